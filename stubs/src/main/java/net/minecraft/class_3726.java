// Stand-in for Minecraft's class_3726 (skeleton; to be filled).
package net.minecraft;

public class class_3726 {
}

// Stand-in for Minecraft's class_500 (skeleton; to be filled).
package net.minecraft;

public class class_500 {
}

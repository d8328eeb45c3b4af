// Stand-in for Minecraft's class_6748 (skeleton; to be filled).
package net.minecraft;

public class class_6748 {
}

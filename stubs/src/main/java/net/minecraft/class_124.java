// Stand-in for Minecraft's class_124 (skeleton; to be filled).
package net.minecraft;

public class class_124 {
}

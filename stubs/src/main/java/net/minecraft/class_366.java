// Stand-in for Minecraft's class_366 (skeleton; to be filled).
package net.minecraft;

public class class_366 {
}

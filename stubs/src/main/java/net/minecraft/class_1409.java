// Stand-in for Minecraft's class_1409 (skeleton; to be filled).
package net.minecraft;

public class class_1409 {
}

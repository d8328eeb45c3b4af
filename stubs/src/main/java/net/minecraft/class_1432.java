// Stand-in for Minecraft's class_1432 (skeleton; to be filled).
package net.minecraft;

public class class_1432 {
}

// Stand-in for Minecraft's class_342 (skeleton; to be filled).
package net.minecraft;

public class class_342 {
}

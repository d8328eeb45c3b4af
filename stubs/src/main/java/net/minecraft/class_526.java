// Stand-in for Minecraft's class_526 (skeleton; to be filled).
package net.minecraft;

public class class_526 {
}

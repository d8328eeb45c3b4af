// Stand-in for Minecraft's class_332 (skeleton; to be filled).
package net.minecraft;

public class class_332 {
}

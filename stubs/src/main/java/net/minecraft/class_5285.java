// Stand-in for Minecraft's class_5285 (skeleton; to be filled).
package net.minecraft;

public class class_5285 {
}

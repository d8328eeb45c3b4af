// Stand-in for Minecraft's class_279 (skeleton; to be filled).
package net.minecraft;

public class class_279 {
}

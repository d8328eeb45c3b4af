// Stand-in for Minecraft's class_280 (skeleton; to be filled).
package net.minecraft;

public class class_280 {
}

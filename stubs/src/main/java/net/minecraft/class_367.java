// Stand-in for Minecraft's class_367 (skeleton; to be filled).
package net.minecraft;

public class class_367 {
}

// Stand-in for Minecraft's class_1269 (skeleton; to be filled).
package net.minecraft;

public class class_1269 {
}

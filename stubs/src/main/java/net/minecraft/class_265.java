// Stand-in for Minecraft's class_265 (skeleton; to be filled).
package net.minecraft;

public class class_265 {
}

// Stand-in for Minecraft's class_5539 (skeleton; to be filled).
package net.minecraft;

public class class_5539 {
}

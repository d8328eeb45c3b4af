// Stand-in for Minecraft's class_5425 (skeleton; to be filled).
package net.minecraft;

public class class_5425 {
}

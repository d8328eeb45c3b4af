// Stand-in for Minecraft's class_4966 (skeleton; to be filled).
package net.minecraft;

public class class_4966 {
}

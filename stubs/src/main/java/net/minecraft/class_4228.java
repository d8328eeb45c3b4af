// Stand-in for Minecraft's class_4228 (skeleton; to be filled).
package net.minecraft;

public class class_4228 {
}

// Stand-in for Minecraft's class_3215 (skeleton; to be filled).
package net.minecraft;

public class class_3215 {
}

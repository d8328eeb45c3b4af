// Stand-in for Minecraft's class_408 (skeleton; to be filled).
package net.minecraft;

public class class_408 {
}

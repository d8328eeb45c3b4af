// Stand-in for Minecraft's class_375 (skeleton; to be filled).
package net.minecraft;

public class class_375 {
}

// Stand-in for Minecraft's class_437 (skeleton; to be filled).
package net.minecraft;

public class class_437 {
}

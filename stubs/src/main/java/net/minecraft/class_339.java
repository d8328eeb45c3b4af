// Stand-in for Minecraft's class_339 (skeleton; to be filled).
package net.minecraft;

public class class_339 {
}

// Stand-in for Minecraft's class_329 (skeleton; to be filled).
package net.minecraft;

public class class_329 {
}

// Stand-in for Minecraft's class_3414 (skeleton; to be filled).
package net.minecraft;

public class class_3414 {
}

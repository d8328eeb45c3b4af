// Stand-in for Minecraft's class_5603 (skeleton; to be filled).
package net.minecraft;

public class class_5603 {
}

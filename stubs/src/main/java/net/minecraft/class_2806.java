// Stand-in for Minecraft's class_2806 (skeleton; to be filled).
package net.minecraft;

public class class_2806 {
}

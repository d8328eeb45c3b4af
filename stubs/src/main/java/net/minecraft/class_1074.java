// Stand-in for Minecraft's class_1074 (skeleton; to be filled).
package net.minecraft;

public class class_1074 {
}

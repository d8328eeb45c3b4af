// Stand-in for Minecraft's class_3730 (skeleton; to be filled).
package net.minecraft;

public class class_3730 {
}

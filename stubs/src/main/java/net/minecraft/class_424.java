// Stand-in for Minecraft's class_424 (skeleton; to be filled).
package net.minecraft;

public class class_424 {
}

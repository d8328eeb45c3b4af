// Stand-in for Minecraft's class_238 (skeleton; to be filled).
package net.minecraft;

public class class_238 {
}

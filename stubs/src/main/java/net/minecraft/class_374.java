// Stand-in for Minecraft's class_374 (skeleton; to be filled).
package net.minecraft;

public class class_374 {
}

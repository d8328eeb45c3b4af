// Stand-in for Minecraft's class_369 (skeleton; to be filled).
package net.minecraft;

public class class_369 {
}

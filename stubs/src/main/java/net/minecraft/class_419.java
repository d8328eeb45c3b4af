// Stand-in for Minecraft's class_419 (skeleton; to be filled).
package net.minecraft;

public class class_419 {
}

// Stand-in for Minecraft's class_3419 (skeleton; to be filled).
package net.minecraft;

public class class_3419 {
}

// Stand-in for Minecraft's class_4309 (skeleton; to be filled).
package net.minecraft;

public class class_4309 {
}

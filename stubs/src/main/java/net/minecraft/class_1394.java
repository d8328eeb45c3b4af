// Stand-in for Minecraft's class_1394 (skeleton; to be filled).
package net.minecraft;

public class class_1394 {
}

// Stand-in for Minecraft's class_3611 (skeleton; to be filled).
package net.minecraft;

public class class_3611 {
}

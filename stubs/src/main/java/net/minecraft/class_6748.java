// Stand-in for Minecraft's Blender (class_6748): the stand-in blends nothing.
package net.minecraft;

public class class_6748 {
}

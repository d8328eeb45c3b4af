// Stand-in for Minecraft's ChunkRegion (class_3233): the stand-in runs no decoration step over regions.
package net.minecraft;

public class class_3233 {
}

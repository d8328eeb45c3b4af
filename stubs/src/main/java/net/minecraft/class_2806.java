// Stand-in for Minecraft's ChunkStatus (class_2806): the stand-in's chunks are whole as soon as they exist.
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_12803 = new class_2806();
}

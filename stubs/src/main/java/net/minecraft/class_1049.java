// Stand-in for Minecraft's ResourceTexture (class_1049): a texture read from a resource file.
package net.minecraft;

public class class_1049 extends class_1044 {
    public class_1049(class_2960 location) {}
}

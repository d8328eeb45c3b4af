// Stand-in for Minecraft's ResourcePackManager (class_3283): the data packs a world is loaded with.
package net.minecraft;

public class class_3283 {
}

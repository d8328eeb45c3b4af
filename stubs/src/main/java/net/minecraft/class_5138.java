// Stand-in for Minecraft's StructureAccessor (class_5138): the stand-in places no structures.
package net.minecraft;

public class class_5138 {
}

// Stand-in for Minecraft's DyeColor (class_1767): the dye colours the mod names.
package net.minecraft;

public enum class_1767 {
    field_7967, field_7963
}

// Stand-in for Minecraft's BlockFace (class_2738): the surface a wall-mounted block is on.
package net.minecraft;

public enum class_2738 {
    field_12471, field_12475, field_12473
}

// Stand-in for Minecraft's BlockHalf (class_2760).
package net.minecraft;

public enum class_2760 {
    field_12617, field_12619
}

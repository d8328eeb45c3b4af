// Stand-in for Minecraft's DataFixTypes (class_4284): the kind of saved data to upgrade; nothing is upgraded here.
package net.minecraft;

public enum class_4284 {
    field_19212
}

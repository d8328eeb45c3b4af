// Stand-in for Minecraft's GenerationStep (class_2893): the carving steps.
package net.minecraft;

public class class_2893 {
    public enum class_2894 {
        field_12882, field_12883
    }
}

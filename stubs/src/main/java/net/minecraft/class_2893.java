// Stand-in for Minecraft's GenerationStep (class_2893): only the type of a carving step.
package net.minecraft;

public class class_2893 {
    public enum class_2894 {
    }
}

// Stand-in for Minecraft's Perspective (class_5498): first person, third person from behind or from the front.
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666;

    public boolean method_31034() { return this == field_26664; }

    public class_5498 method_31036() { return values()[(ordinal() + 1) % 3]; }
}

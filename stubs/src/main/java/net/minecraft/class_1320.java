// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with its default value.
package net.minecraft;

public class class_1320 {
    final String name;
    final double fallback;

    public class_1320(String name, double fallback) {
        this.name = name;
        this.fallback = fallback;
    }

    @Override public String toString() { return name; }
}

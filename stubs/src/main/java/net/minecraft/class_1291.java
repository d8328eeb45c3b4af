// Stand-in for Minecraft's StatusEffect (class_1291): a kind of status effect, by name.
package net.minecraft;

public class class_1291 {
    final String name;

    public class_1291(String name) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}

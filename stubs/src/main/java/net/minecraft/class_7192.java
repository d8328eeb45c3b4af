// Stand-in for Minecraft's WorldCreator (class_7192): the new world's name and settings being edited.
package net.minecraft;

public class class_7192 {
    private final class_7193 settings;
    private String worldName = "New World";

    public class_7192(class_7193 settings) { this.settings = settings; }

    public class_7193 method_48728() { return settings; }

    public String method_48733() { return worldName; }

    public void method_48710(String name) { this.worldName = name; }
}

// Stand-in for Minecraft's ResourceType (class_3264): client assets or server data.
package net.minecraft;

public enum class_3264 {
    field_14188("assets"), field_14190("data");

    private final String directory;

    class_3264(String directory) { this.directory = directory; }

    public String method_14413() { return directory; }
}

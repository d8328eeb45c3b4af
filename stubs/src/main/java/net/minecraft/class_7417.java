// Stand-in for Minecraft's TextContent (class_7417): what a text node shows, before its siblings.
package net.minecraft;

public interface class_7417 {
    String asString();
}

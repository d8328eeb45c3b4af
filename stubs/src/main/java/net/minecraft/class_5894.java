// Stand-in for Minecraft's OverlayMessageS2CPacket (class_5894): an action bar line sent to one player.
package net.minecraft;

public record class_5894(class_2561 text) implements class_2596<Object> {
    @Override public String toString() { return "action bar: " + text.getString(); }
}

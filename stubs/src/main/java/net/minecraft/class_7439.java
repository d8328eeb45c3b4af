// Stand-in for Minecraft's GameMessageS2CPacket (class_7439): a system chat line, or an action bar line when overlay is set.
package net.minecraft;

public record class_7439(class_2561 comp_763, boolean comp_906) implements class_2596<Object> {
}

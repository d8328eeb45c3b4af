// Stand-in for Minecraft's Flutterer (class_1432): marks entities that flutter instead of walking.
package net.minecraft;

public interface class_1432 {
}

// Stand-in for Minecraft's LootTable (class_52): only a type here; loot is not rolled.
package net.minecraft;

public class class_52 {
}

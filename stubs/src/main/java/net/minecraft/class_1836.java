// Stand-in for Minecraft's TooltipType (class_1836): basic or advanced tooltips; only a type here.
package net.minecraft;

public interface class_1836 {
}

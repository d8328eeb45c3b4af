// Stand-in for Minecraft's Profiler (class_3695): timing sections; nothing is timed here.
package net.minecraft;

public interface class_3695 {
}

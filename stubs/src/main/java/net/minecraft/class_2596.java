// Stand-in for Minecraft's Packet (class_2596): something sent over a connection; here kept as plain data.
package net.minecraft;

public interface class_2596<T> {
}

// Stand-in for Minecraft's Util (class_156): the monotonic clock.
package net.minecraft;

public final class class_156 {
    /** The host runs ticks without waiting for them: each tick adds the 50 ms the game would take. */
    public static long skipped;

    public static long method_658() { return System.nanoTime() / 1_000_000L + skipped; }
}

// Stand-in for Minecraft's RenderTickCounter (class_9779): how far the frame is into the current tick.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);

    /** A frame drawn right at a tick. */
    class_9779 ON_TICK = ignoreFreeze -> 0.0F;
}

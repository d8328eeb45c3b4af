// Stand-in for Minecraft's SaveProperties (class_5219): what a saved world records about itself.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public interface class_5219 {
    Lifecycle method_29588();

    class_7699 method_45560();

    class_5285 method_28057();
}

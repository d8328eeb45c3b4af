// Stand-in for Minecraft's SoundInstance (class_1113): a sound to play, with its event, category, volume, pitch and place.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1113 {
    static class_5819 method_43221() { return class_5819.method_43047(); }

    class_2960 method_4775();

    @Nullable
    class_1146 method_4783(class_1144 manager);

    class_1111 method_4776();

    class_3419 method_4774();

    boolean method_4786();

    boolean method_4787();

    int method_4780();

    float method_4781();

    float method_4782();

    double method_4784();

    double method_4779();

    double method_4778();

    class_1114 method_4777();

    default boolean method_4785() { return false; }

    default boolean method_26273() { return true; }

    /** How a sound fades with distance. */
    enum class_1114 { field_5476, field_5478 }
}

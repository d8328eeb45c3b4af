// Stand-in for Minecraft's Toast (class_368): a notification drawn in the corner until it says to hide.
package net.minecraft;

public interface class_368 {
    class_369 method_1986(class_332 context, class_374 manager, long startTime);

    default int method_29049() { return 160; }

    default int method_29050() { return 32; }

    /** Whether a toast stays; each change plays its sound. */
    enum class_369 {
        field_2210, field_2209;

        public void method_1988(class_1144 sounds) {
            sounds.method_4873(class_1109.method_4757(this == field_2210 ? class_3417.field_14561 : class_3417.field_14641, 1.0F, 1.0F));
        }
    }
}

// Stand-in for Minecraft's RecipeToast (class_366): "new recipes unlocked", shown for five seconds.
package net.minecraft;

public class class_366 implements class_368 {
    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        return startTime >= 5000L ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}

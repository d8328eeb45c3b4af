// Stand-in for Minecraft's AdvancementToast (class_367): shows a completed advancement's title for five seconds.
package net.minecraft;

public class class_367 implements class_368 {
    private final class_8779 field_2205;

    public class_367(class_8779 advancement) { this.field_2205 = advancement; }

    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        field_2205.comp_1920().comp_1913().ifPresent(display ->
                context.method_51439(manager.method_1995().field_1772, display.method_811(), 30, 18, 0xFFFFFF, false));
        return startTime >= 5000L ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}

// Stand-in for Minecraft's TutorialToast (class_372): a tutorial hint with a title, shown for five seconds.
package net.minecraft;

public class class_372 implements class_368 {
    private final class_2561 title;

    public class_372(class_2561 title) { this.title = title; }

    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        context.method_51439(manager.method_1995().field_1772, title, 30, 7, 0x500050, false);
        return startTime >= 5000L ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}

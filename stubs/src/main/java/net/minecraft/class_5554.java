// Stand-in for Minecraft's RodBlock (class_5554): a rod pointing to one of six sides.
package net.minecraft;

public class class_5554 extends class_2248 {
    public static final class_2769<class_2350> field_10927 = class_2769.of("facing", class_2350.field_11036, class_2350.field_11033,
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    public class_5554(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10927);
    }
}

// Stand-in for Minecraft's BarrelBlock (class_3708): a six-way facing block with a barrel block entity.
package net.minecraft;

public class class_3708 extends class_2248 {
    public static final class_2769<class_2350> field_16320 = class_2769.of("facing", class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);

    public class_3708(class_4970.class_2251 settings) {
        super(settings);
        blockEntity = class_3719::new;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_16320);
    }
}

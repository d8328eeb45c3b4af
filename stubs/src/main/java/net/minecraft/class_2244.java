// Stand-in for Minecraft's BedBlock (class_2244): a two-block bed, foot and head.
package net.minecraft;

public class class_2244 extends class_2383 {
    public static final class_2769<class_2742> field_9967 = class_2769.of("part", class_2742.field_12557, class_2742.field_12560);

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder.method_11667(field_9967));
    }
}

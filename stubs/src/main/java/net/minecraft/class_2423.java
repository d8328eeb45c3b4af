// Stand-in for Minecraft's WallMountedBlock (class_2423): a facing block fixed to a floor, wall or ceiling.
package net.minecraft;

public class class_2423 extends class_2383 {
    public static final class_2769<class_2738> field_11007 = class_2769.of("face", class_2738.field_12471, class_2738.field_12475, class_2738.field_12473);

    protected class_2423(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder.method_11667(field_11007));
    }
}

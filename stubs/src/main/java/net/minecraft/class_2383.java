// Stand-in for Minecraft's HorizontalFacingBlock (class_2383): a block turned to one of the four sides.
package net.minecraft;

public class class_2383 extends class_2248 {
    public static final class_2769<class_2350> field_11177 = class_2769.of("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }
}

// Stand-in for Minecraft's VineBlock (class_2541): one flag per face it clings to.
package net.minecraft;

import java.util.Map;

public class class_2541 extends class_2248 {
    public static final class_2746 field_11703 = class_2769.bool("up"), field_11706 = class_2769.bool("north"),
            field_11702 = class_2769.bool("east"), field_11699 = class_2769.bool("south"), field_11696 = class_2769.bool("west");
    private static final Map<class_2350, class_2746> BY_SIDE = Map.of(class_2350.field_11036, field_11703,
            class_2350.field_11043, field_11706, class_2350.field_11034, field_11702, class_2350.field_11035, field_11699,
            class_2350.field_11039, field_11696);

    public class_2541(class_4970.class_2251 settings) {
        super(settings);
    }

    public static class_2746 method_10828(class_2350 side) { return BY_SIDE.get(side); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11703, field_11706, field_11702, field_11699, field_11696);
    }
}

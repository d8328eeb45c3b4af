// Stand-in for Minecraft's FluidState (class_3610): a fluid with property values.
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {
    class_3610(class_3611 fluid, Map<class_2769<?>, Comparable<?>> values, class_2689<class_3611, class_3610> manager) {
        super(fluid, values, manager);
    }

    public class_3611 method_15772() { return field_24739; }
    public boolean method_15769() { return field_24739.method_15794(); }
    public boolean method_15771() { return field_24739.method_15793(this); }
    public int method_15761() { return field_24739.method_15779(this); }
    public class_2680 method_15759() { return field_24739.method_15790(this); }

    public boolean method_15767(class_6862<class_3611> tag) {
        return field_24739.tags.contains(tag) || class_7923.field_41173.method_47983(field_24739).method_40220(tag);
    }

    /** The surface height inside the block: full under the same fluid, otherwise level / 9. */
    public float method_15763(class_1922 world, class_2338 pos) {
        if (field_24739.method_15780(world.method_8316(pos.method_10084()).method_15772())) return 1.0f;
        return method_15761() / 9.0f;
    }
}

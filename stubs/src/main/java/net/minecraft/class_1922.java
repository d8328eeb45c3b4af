// Stand-in for Minecraft's BlockView (class_1922): blocks, fluids and block entities by position, and raycasts through them.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /** Walks the ray in steps of 1/32 of a block and stops at the first block whose shape holds the point. */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.field_17553, to = context.field_17554, d = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() * 32));
        class_2338 last = class_2338.method_49638(from);
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(d.method_1021(i / (double) steps));
            class_2338 pos = class_2338.method_49638(p);
            class_265 shape = context.shape(method_8320(pos), this, pos);
            class_238 box = shape.box();
            boolean fluid = context.fluids && !method_8316(pos).method_15769();
            if (fluid || box != null && box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_1006(p)) {
                class_2350 side = class_2350.method_50026(last.method_10263() - pos.method_10263(), last.method_10264() - pos.method_10264(),
                        last.method_10260() - pos.method_10260());
                return new class_3965(p, side != null ? side : class_2350.method_10142(-d.field_1352, -d.field_1351, -d.field_1350), pos, i == 0);
            }
            last = pos;
        }
        return class_3965.method_17778(to, class_2350.method_10142(d.field_1352, d.field_1351, d.field_1350), class_2338.method_49638(to));
    }
}

// Stand-in for Minecraft's WorldView (class_4538): reads over a level's blocks: height, sky, light, biome, free space.
package net.minecraft;

public interface class_4538 extends class_1922, class_5539 {
    class_6880<class_1959> method_23753(class_2338 pos);

    int method_8615();

    default boolean method_8477(class_2338 pos) { return pos.method_10264() >= method_31607() && pos.method_10264() < method_31600(); }

    /** No opaque block stands anywhere above the position. */
    default boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
            class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (method_8320(p).method_26216(this, p)) return false;
        }
        return true;
    }

    /** Scans the column down from the top for the first block the heightmap type counts; the y above it. */
    default int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (type.method_16402().test(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return method_31607();
    }

    default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    /** Sky light: 15 under open sky, else 0. Block light: the brightest nearby light less its block distance. */
    default int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9282) return method_8311(pos) ? 15 : 0;
        int light = method_8320(pos).method_26213();
        for (int dx = -14; dx <= 14; dx++)
            for (int dy = -14; dy <= 14; dy++)
                for (int dz = -14; dz <= 14; dz++) {
                    int far = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                    if (far == 0 || far >= 15 - light) continue;
                    light = Math.max(light, method_8320(pos.method_10069(dx, dy, dz)).method_26213() - far);
                }
        return light;
    }

    default boolean method_17892(class_1297 entity) { return method_18026(entity.method_5829()); }

    default boolean method_8587(class_1297 entity, class_238 box) { return method_18026(box); }

    /** No block with a collision shape overlaps the box. */
    default boolean method_18026(class_238 box) {
        for (int x = class_3532.method_15357(box.field_1323); x < class_3532.method_15384(box.field_1320); x++)
            for (int y = class_3532.method_15357(box.field_1322); y < class_3532.method_15384(box.field_1325); y++)
                for (int z = class_3532.method_15357(box.field_1321); z < class_3532.method_15384(box.field_1324); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_238 shape = method_8320(p).method_26220(this, p).box();
                    if (shape != null && shape.method_989(x, y, z).method_994(box)) return false;
                }
        return true;
    }
}

// Stand-in for Minecraft's EntityRenderDispatcher (class_898): finds each entity's renderer, draws it and, when asked, its hitbox.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_898 {
    private Map<class_1299<?>, class_897<?>> renderers = Map.of();
    private boolean renderHitboxes;
    /** The entities whose hitbox has been drawn. */
    public final Set<class_1297> hitboxesDrawn = new HashSet<>();

    /** Builds the registered renderers against these model layers. */
    public void method_14491(class_5599 models) {
        renderers = class_5619.method_32176(new class_5617.class_5618(this, models));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    public void method_3955(boolean value) { renderHitboxes = value; }

    public boolean method_3958() { return renderHitboxes; }

    /** Draws the entity at its offset from the camera, then its hitbox when those are shown. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 buffers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) return;
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, buffers, light);
        if (renderHitboxes && !entity.method_5767()) {
            class_4588 lines = buffers.getBuffer(class_1921.method_23594());
            method_3956(matrices, (px, py, pz) -> {
                hitboxesDrawn.add(entity);
                return lines.method_22912(px, py, pz);
            }, entity, tickDelta, 1.0F, 1.0F, 1.0F);
        }
        matrices.method_22909();
    }

    /** The twelve edges of the entity's box, relative to its position. */
    private static void method_3956(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta,
            float red, float green, float blue) {
        class_238 box = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
        double[] xs = {box.field_1323, box.field_1320}, ys = {box.field_1322, box.field_1325}, zs = {box.field_1321, box.field_1324};
        for (int a = 0; a < 8; a++)
            for (int bit = 1; bit < 8; bit <<= 1)
                if ((a & bit) == 0) {
                    int b = a | bit;
                    vertices.method_22918(matrices.method_23760().method_23761(), (float) xs[a & 1], (float) ys[a >> 1 & 1], (float) zs[a >> 2 & 1]);
                    vertices.method_22918(matrices.method_23760().method_23761(), (float) xs[b & 1], (float) ys[b >> 1 & 1], (float) zs[b >> 2 & 1]);
                }
    }
}

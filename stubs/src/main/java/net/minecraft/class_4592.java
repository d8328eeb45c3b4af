// Stand-in for Minecraft's AnimalModel (class_4592): a model drawn as head parts and body parts.
package net.minecraft;

public abstract class class_4592<E extends class_1297> extends class_583<E> {
    protected abstract Iterable<class_630> method_22946();

    protected abstract Iterable<class_630> method_22948();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        method_22946().forEach(part -> part.method_22699(matrices, vertices, light, overlay, color));
        method_22948().forEach(part -> part.method_22699(matrices, vertices, light, overlay, color));
    }
}

// Stand-in for Minecraft's RenderLayer (class_1921): a named layer with its texture; no GL state.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    private static final class_1921 LINES = new class_1921("lines", null);

    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }

    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }

    public static class_1921 method_23594() { return LINES; }
}

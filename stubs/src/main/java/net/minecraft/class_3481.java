// Stand-in for Minecraft's BlockTags (class_3481): the block tags the mod reads; their vanilla members are set in class_2246.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("logs"), field_15503 = of("leaves"),
            field_25806 = of("base_stone_overworld"), field_29822 = of("dirt"), field_15466 = of("sand"),
            field_44471 = of("replaceable"), field_20339 = of("flowers"), field_28621 = of("cave_vines"),
            field_44470 = of("replaceable_by_trees"), field_36265 = of("terracotta"), field_15487 = of("trapdoors"),
            field_15495 = of("doors"), field_15500 = of("signs"), field_17754 = of("wither_immune");

    private class_3481() {}

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id));
    }
}

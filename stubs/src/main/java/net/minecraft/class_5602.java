// Stand-in for Minecraft's EntityModelLayers (class_5602): the game's layer ids the mod reuses.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60656("player"), "main");
    public static final class_5601 field_27581 = new class_5601(class_2960.method_60656("player_slim"), "main");

    private class_5602() {}
}

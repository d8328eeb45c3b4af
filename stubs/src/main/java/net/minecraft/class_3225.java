// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player's game mode and item use.
package net.minecraft;

public class class_3225 {
    private class_1934 mode = class_1934.field_9215;

    public class_1934 method_14257() { return mode; }

    void set(class_1934 mode) { this.mode = mode; }

    /** Uses the block that was hit: first with the held stack, then, for the main hand, bare; else the held item on it. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        if (mode == class_1934.field_9219) return class_1269.field_5811;
        class_2680 state = world.method_8320(hit.method_17777());
        class_1269 result = state.method_55780(stack, world, player, hand, hit);
        if (result == class_1269.field_52422 && hand == class_1268.field_5808) result = state.method_55781(world, player, hit);
        if (result.method_23665() || stack.method_7960()) return result.method_23665() ? result : class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** Uses the stack in the hand: its item's use runs unless the item is cooling down. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (mode == class_1934.field_9219 || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        if (result.method_5466() != stack) player.method_6122(hand, result.method_5466());
        return result.method_5467();
    }
}

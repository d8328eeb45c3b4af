// Stand-in for Minecraft's JukeboxBlock (class_2387): takes a music disc from the hand and plays it.
package net.minecraft;

public class class_2387 extends class_2248 {
    public class_2387(class_4970.class_2251 settings) {
        super(settings);
        blockEntity = class_2619::new;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof class_2619 jukebox) || !jukebox.method_54079().method_7960()
                || !String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())).contains("music_disc_")) {
            return class_1269.field_52422;
        }
        class_1799 disc = stack.method_7972();
        disc.method_7939(1);
        stack.method_7934(1);
        jukebox.method_54077(disc);
        return class_1269.method_29236(world.field_9236);
    }

    /** Using a jukebox that holds a record takes the record out and drops it on top. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(world.method_8321(pos) instanceof class_2619 jukebox) || jukebox.method_54079().method_7960()) return class_1269.field_5811;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, jukebox.method_54078(1)));
        return class_1269.method_29236(world.field_9236);
    }
}

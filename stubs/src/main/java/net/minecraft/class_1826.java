// Stand-in for Minecraft's SpawnEggItem (class_1826): the item that spawns its entity type.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** The type this egg spawns; NeoForge's DeferredSpawnEggItem overrides it. */
    protected class_1299<? extends class_1308> getDefaultType() { return type; }

    /** Spawns the type on the used face of the block; one egg is used up unless in creative mode. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1308 mob = getDefaultType().method_5883(world);
        if (mob == null) return class_1269.field_5814;
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
        mob.method_5943(world, world.method_8404(pos), class_3730.field_16465, null);
        world.method_8649(mob);
        if (!context.method_8036().method_7337()) context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}

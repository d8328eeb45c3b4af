// Stand-in for NeoForge's PlayerInteractEvent: a player uses a hand on something; RightClickBlock is a block use.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final class_1268 hand;
    private final class_2338 pos;

    protected PlayerInteractEvent(class_1657 player, class_1268 hand, class_2338 pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public class_2338 getPos() { return pos; }

    public class_1937 getLevel() { return getEntity().method_37908(); }

    public class_1799 getItemStack() { return getEntity().method_5998(hand); }

    /** Cancelling skips the block's and the item's use; the cancellation result is returned instead. */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private class_1269 cancellationResult = class_1269.field_5811;

        public RightClickBlock(class_1657 player, class_1268 hand, class_2338 pos) {
            super(player, hand, pos);
        }

        public class_1269 getCancellationResult() { return cancellationResult; }

        public void setCancellationResult(class_1269 result) { cancellationResult = result; }
    }
}

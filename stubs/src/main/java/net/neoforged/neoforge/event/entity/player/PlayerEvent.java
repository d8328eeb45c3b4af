// Stand-in for NeoForge's PlayerEvent and its login, respawn, clone, dimension and game mode events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    protected PlayerEvent(class_1657 player) {
        super(player);
    }

    @Override
    public class_1657 getEntity() { return (class_1657) super.getEntity(); }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(class_1657 player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(class_1657 player, boolean endConquered) {
            super(player);
            this.endConquered = endConquered;
        }

        public boolean isEndConquered() { return endConquered; }
    }

    /** The new player made on respawn or return from the End, with the old one it copies from. */
    public static class Clone extends PlayerEvent {
        private final class_1657 original;
        private final boolean wasDeath;

        public Clone(class_1657 player, class_1657 original, boolean wasDeath) {
            super(player);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public class_1657 getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final class_5321<class_1937> from, to;

        public PlayerChangedDimensionEvent(class_1657 player, class_5321<class_1937> from, class_5321<class_1937> to) {
            super(player);
            this.from = from;
            this.to = to;
        }

        public class_5321<class_1937> getFrom() { return from; }

        public class_5321<class_1937> getTo() { return to; }
    }

    public static class PlayerChangeGameModeEvent extends PlayerEvent implements ICancellableEvent {
        private final class_1934 currentGameMode;
        private class_1934 newGameMode;

        public PlayerChangeGameModeEvent(class_1657 player, class_1934 currentGameMode, class_1934 newGameMode) {
            super(player);
            this.currentGameMode = currentGameMode;
            this.newGameMode = newGameMode;
        }

        public class_1934 getCurrentGameMode() { return currentGameMode; }

        public class_1934 getNewGameMode() { return newGameMode; }

        public void setNewGameMode(class_1934 mode) { newGameMode = mode; }
    }
}

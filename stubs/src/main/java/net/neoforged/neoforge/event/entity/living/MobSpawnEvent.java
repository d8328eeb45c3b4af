// Stand-in for NeoForge's MobSpawnEvent: a mob about to spawn at a place in a level.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1308;
import net.minecraft.class_5425;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
    private final class_5425 level;

    protected MobSpawnEvent(class_1308 mob, class_5425 level) {
        super(mob);
        this.level = level;
    }

    @Override
    public class_1308 getEntity() { return (class_1308) super.getEntity(); }

    public class_5425 getLevel() { return level; }

    /** Whether a natural spawn may happen at the mob's position: FAIL forbids it, SUCCEED allows it, DEFAULT leaves the game's check. */
    public static class PositionCheck extends MobSpawnEvent {
        private Result result = Result.DEFAULT;

        public PositionCheck(class_1308 mob, class_5425 level) {
            super(mob, level);
        }

        public Result getResult() { return result; }

        public void setResult(Result result) { this.result = result; }

        public enum Result { SUCCEED, DEFAULT, FAIL }
    }
}

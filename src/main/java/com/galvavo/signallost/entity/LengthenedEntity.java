package com.galvavo.signallost.entity;

import com.galvavo.signallost.horror.Director;
import com.galvavo.signallost.horror.Sounds;
import com.galvavo.signallost.horror.Spots;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * The Lengthened — a long-limbed figure that reacts to being looked at.
 * Stare at him and he notices, then groans; stare too long or come too close
 * and he blares and is gone. Look at him enough times and he comes for you.
 */
public class LengthenedEntity extends HorrorMob {
    public static final int IDLE = 0;
    public static final int WATCHED = 1;
    public static final int GROAN = 2;

    /** Ticks of watching before he notices. */
    private static final int NOTICE_AT = 6;
    /** Ticks of watching before he groans. */
    private static final int GROAN_AT = 50;

    private static final class_2940<Integer> STATE =
            class_2945.method_12791(LengthenedEntity.class, class_2943.field_13327);

    /** How many ticks he's been watched. */
    private int watched;
    /** Eased 0..1 ramps for the renderer, with their previous-tick values. */
    private float notice;
    /**
     * Previous-tick values are copied before each update, so getNotice and getGroan blend across
     * exactly one tick.
     */
    private float noticeO;
    private float groan;
    private float groanO;

    /** Look at him this many times and he comes for you. */
    public static final int LOOKS_TO_ANGER = 3;
    private boolean countedLook; // this look is already counted; look away to re-arm
    private boolean attacking;   // charging the player
    private int attackTicks;

    /** Charge reach, and how far each charge step carries him on land or in water. */
    public static final double REACH = 5.0;
    public static final double LAND_STEP = 4.0;
    public static final double WATER_STEP = 3.2;

    public LengthenedEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 0;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 128.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(STATE, IDLE);
    }

    public int getState() { return this.field_6011.method_12789(STATE); }

    /** Idempotent: callers don't need to compare before writing. */
    public void setState(int state) {
        if (state != getState()) this.field_6011.method_12778(STATE, state);
    }

    /** Eased 0..1 notice ramp, interpolated across the frame. */
    public float getNotice(float partialTick) {
        return class_3532.method_16439(partialTick, noticeO, notice);
    }

    /** Eased 0..1 groan ramp, interpolated across the frame. */
    public float getGroan(float partialTick) {
        return class_3532.method_16439(partialTick, groanO, groan);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // never drift
        method_18800(0, method_18798().field_1351, 0);

        if (method_37908().field_9236) {
            noticeO = notice;
            groanO = groan;
            int state = getState();
            // Notice fills in 40 ticks and drains in 20, and groan drains in 10. Both WATCHED and
            // GROAN keep notice rising.
            notice = state >= WATCHED
                    ? Math.min(1.0f, notice + 1f / 40f)
                    : Math.max(0.0f, notice - 1f / 20f);
            // groan rise: 14 ticks (~0.7s)
            groan = state == GROAN ? Math.min(1.0f, groan + 1f / 14f)
                    : Math.max(0.0f, groan - 1f / 10f);
            return;
        }
        if (showcase) return;

        class_3222 p = hauntTarget();
        if (p == null) {
            if (this.field_6012 > 40) vanish();
            return;
        }

        // already charging — keep at it
        if (attacking) { charge(p); return; }

        method_5988().method_6230(p.method_23317(), p.method_23320(), p.method_23321(), 2f, 2f);

        // near-continuous gaze builds him up; looking away drains it twice as fast
        boolean watching = Spots.isWatching(p, this, 0.97);
        // Draining two per tick, a 50-tick buildup is gone in 25 ticks.
        watched = watching ? watched + 1 : Math.max(0, watched - 2);

        // A look counts once watched reaches NOTICE_AT. countedLook re-arms only when watched
        // drains all the way to 0, not merely below 6.
        if (watched >= NOTICE_AT && !countedLook) {
            // a discrete LOOK crossed the threshold: one strike. Look away and
            // the count re-arms for the next look.
            countedLook = true;
            // Three counted looks start the charge. The return skips the state update and the
            // blare check, so an angering look never makes him vanish.
            if (Director.data(p).lookAtLengthened(method_37908().method_8510()) >= LOOKS_TO_ANGER) {
                startAttack(p);
                return; // he's coming for you now
            }
        } else if (watched == 0) {
            countedLook = false;
        }

        setState(watched >= GROAN_AT ? GROAN : watched >= NOTICE_AT ? WATCHED : IDLE);

        if (watched == 30)
            Sounds.privateAt(p, ModSounds.WATCHER_HUM, p.method_33571(), 1.0f, 0.8f);
        // joint cracks at key moments while you stare
        if (watched == 7 || watched == 20 || watched == 34 || watched == 50)
            Sounds.privateAt(p, ModSounds.BONE_CRACK,
                    method_33571(), 1.5f, 0.55f + field_5974.method_43057() * 0.1f);

        // stared at too long, or the player came too close: he blares and is gone
        if (!attacking && (watched > 70 || method_5739(p) < 22.0f)) {
            Sounds.privateAt(p, ModSounds.LENGTHENED_HORN, method_33571(), 4.0f, 0.8f);
            Net.fx(p, "static", t -> {
                t.method_10569("ticks", 30);
                t.method_10548("strength", 1.0f);
            });
            Net.fx(p, "shake", t -> t.method_10569("ticks", 30));
            vanish();
        }
    }

    /** Whether he is charging the player. */
    public boolean attacking() {
        return attacking;
    }

    /** He comes for you: from here on charge() moves him step by step. */
    public void startAttack(class_3222 p) {
        attacking = true;
        attackTicks = 0;
        // Gravity stays off from here on; charge() sets his height itself.
        method_5875(true); // no gravity — charge() places him itself
        setState(GROAN);
        // Looks are cleared so the count starts fresh after an attack.
        Director.data(p).clearLengthenedLooks();
        Sounds.privateAt(p, ModSounds.LENGTHENED_HORN, method_33571(), 4.0f, 0.6f);
        Net.fx(p, "heartbeat", t -> t.method_10569("ticks", 100));
        lifetime = 600;
    }

    /** Whether the player or this body is in water, or the player sits in a boat. */
    public static boolean wet(class_3222 p, class_1297 body) {
        // Also checks the fluid at his own block position, not just whether either body is in
        // water.
        return p.method_5799() || p.method_5854() instanceof class_1690
                || body.method_5799()
                || body.method_37908().method_8316(body.method_24515())
                        .method_15767(class_3486.field_15517);
    }

    /** The charge: every half second he steps closer; within reach he strikes and is gone. */
    private void charge(class_3222 p) {
        attackTicks++;
        method_5988().method_6230(p.method_23317(), p.method_23320(), p.method_23321(), 30f, 30f);
        double dx = p.method_23317() - method_23317(), dz = p.method_23321() - method_23321();
        double flat = Math.sqrt(dx * dx + dz * dz);

        // A strike needs under 5 blocks of flat distance and under 6 blocks of height difference.
        if (flat < REACH && Math.abs(p.method_23318() - method_23318()) < 6.0) {
            Sounds.privateAt(p, ModSounds.LENGTHENED_HORN, p.method_33571(), 3.0f, 0.5f);
            p.method_5643(method_48923().method_48812(this), 12.0f);
            p.method_6005(1.2, method_23317() - p.method_23317(), method_23321() - p.method_23321());
            p.field_6037 = true; // push the knockback to the client
            Net.fx(p, "static", t -> { t.method_10569("ticks", 30); t.method_10548("strength", 1.0f); });
            Net.fx(p, "shake", t -> t.method_10569("ticks", 30));
            vanish();
            return;
        }

        // A step every 10 ticks. Between steps he only turns and checks reach.
        if (attackTicks % 10 == 0) {
            // step toward the player, stopping short of reach; shorter steps in water
            class_243 dir = new class_243(dx, 0, dz);
            // Each step stops 4.5 from the player, inside REACH, so a following tick can strike.
            // With flat 7 and a land step of 4 to 6 (4 plus 0 to 2), len is 2.5.
            double len = Math.max(0.0, Math.min(flat - 4.5,
                    wet(p, this) ? WATER_STEP : LAND_STEP + field_5974.method_43048(3)));
            double nx = method_23317() + dir.method_1029().field_1352 * len;
            // dir has no vertical part, so ny stays at his current height and the ground search
            // starts there.
            double ny = method_23318() + dir.method_1029().field_1351 * len;
            double nz = method_23321() + dir.method_1029().field_1350 * len;
            // snap the height to ground under the new (x,z)
            class_2338 floor = Spots.ground((class_3218) method_37908(),
                    class_3532.method_15357(nx), class_3532.method_15357(nz), class_3532.method_15357(ny), 6);
            if (floor != null) {
                method_5859(floor.method_10263() + 0.5, floor.method_10264(), floor.method_10260() + 0.5);
            } else {
                // no clean ground: move part of the way toward the player's height
                method_5859(nx, method_23318() + (p.method_23318() - method_23318()) * 0.3, nz);
            }
            Sounds.privateAt(p, ModSounds.BONE_CRACK, method_33571(), 1.6f, 0.5f + field_5974.method_43057() * 0.2f);
        }

        // Gives up after 600 charge ticks.
        if (attackTicks > 600) vanish(); // couldn't reach you in ~30s
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // weapons only make him vanish
        if (!method_37908().field_9236) vanish();
        return false;
    }

    public boolean method_5810() { return false; }
    protected boolean method_23734() { return false; }
}

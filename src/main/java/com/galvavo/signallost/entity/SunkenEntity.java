package com.galvavo.signallost.entity;

import com.galvavo.signallost.platform.Services;
import com.galvavo.signallost.registry.ModFluids;
import com.galvavo.signallost.registry.ModSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.joml.Vector3f;

/** The Sunken: a body riding just under the surface of a blood pool. It drifts toward nearby players, rises when one comes within reach, then pulls and hurts the player it caught before sinking back and resting for a moment. */
public class SunkenEntity extends HorrorMob {
    /**
     * The states are synced to clients as plain ints; any other value falls through to the default
     * branch of the tick and is reset to LURK.
     */
    public static final int LURK = 0, RISE = 1, GRAB = 2, SINK = 3;
    /**
     * These are durations in server ticks, counted by stateTicks from the last setState. RISE and
     * SINK end when stateTicks reaches them; GRAB lets go once stateTicks reaches GRAB_TICKS.
     */
    public static final int RISE_TICKS = 12, GRAB_TICKS = 60, SINK_TICKS = 14;
    /** How far the body rides below the surface. */
    public static final double DEPTH = 0.55;

    /**
     * REACH is the horizontal distance that starts a rise, and also how far below the surface a
     * player's feet may be in near(). HOLD is the wider horizontal distance still accepted when
     * the rise finishes.
     */
    private static final double REACH = 2.2, HOLD = 3.4;

    private static final class_2940<Integer> STATE =
            class_2945.method_12791(SunkenEntity.class, class_2943.field_13327);

    /** Y of the blood surface it rides under; NaN until settle() finds it. */
    private double surface = Double.NaN;
    private int stateTicks;
    private int cooldown;
    private @Nullable UUID held;

    /**
     * Client-side tick of the last state change. Starting at -1000 makes stateTicks(partial) large
     * until the first change arrives.
     */
    private int stateAt = -1_000;

    /** Grabs this body has made. */
    public int grabs;

    public SunkenEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
        this.field_6194 = 10;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override protected void method_5959() { /* all behaviour is custom */ }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(STATE, LURK);
    }

    public int getState() { return field_6011.method_12789(STATE); }

    /**
     * Client-side ticks since the state last changed, plus the partial tick for smooth rendering.
     */
    public float stateTicks(float partial) { return field_6012 - stateAt + partial; }

    private void setState(int s) { field_6011.method_12778(STATE, s); stateTicks = 0; }

    @Override
    public void method_5674(class_2940<?> key) {
        super.method_5674(key);
        // Only the client records the arrival tick; the server counts with stateTicks instead.
        if (STATE.equals(key) && method_37908().field_9236) stateAt = field_6012;
    }

    public static boolean isBlood(class_1937 level, class_2338 pos) {
        return ModFluids.isBlood(level.method_8316(pos));
    }

    /** Y of the blood surface in the column at (x, y, z), or NaN when there is no blood at that block or the one
     below it, or when the top of the blood is not open to air. */
    public static double surfaceAt(class_1937 level, double x, double y, double z) {
        // Checks the block at y first, then the one below, so a probe taken slightly above the
        // blood still finds it.
        class_2338.class_2339 m = class_2338.method_49637(x, y, z).method_25503();
        if (!isBlood(level, m)) {
            m.method_10100(0, -1, 0);
            if (!isBlood(level, m)) return Double.NaN;
        }
        while (isBlood(level, m.method_10084())) m.method_10100(0, 1, 0);
        // The surface is 0.9 above the top blood block's y. Example: top block at 62 gives a
        // surface of 62.9, and the body sits at 62.9 - 0.55 = 62.35.
        return level.method_8320(m.method_10084()).method_26215() ? m.method_10264() + 0.9 : Double.NaN;
    }

    /** Settle onto the blood surface at or below the spot; false when there is no surface to sink into. */
    public boolean settle() {
        // The +0.5 probes the block the body stands in. If that fails, the loop probes 1 to 5
        // blocks lower.
        double s = surfaceAt(method_37908(), method_23317(), method_23318() + 0.5, method_23321());
        /* Nothing at the spot: search further down. */
        if (Double.isNaN(s)) for (int dy = 1; dy < 6 && Double.isNaN(s); dy++) {
            s = surfaceAt(method_37908(), method_23317(), method_23318() - dy, method_23321());
        }
        if (Double.isNaN(s)) return false;
        surface = s;
        method_5814(method_23317(), surface - DEPTH, method_23321());
        return true;
    }

    /** Blood at surface level with no solid block above it. */
    private boolean bloodUnder(double x, double z) {
        // surface - 0.5 falls inside the top blood block. Example: 62.9 - 0.5 = 62.4 gives block
        // 62.
        class_2338 top = class_2338.method_49637(x, surface - 0.5, z);
        return isBlood(method_37908(), top) && !method_37908().method_8320(top.method_10084()).method_51367();
    }

    @Override public boolean method_5675() { return false; }
    @Override public int method_5669() { return method_5748(); }
    @Override public boolean method_5810() { return false; }

    /* While lurking it can neither be hit nor hurt. */
    @Override public boolean method_5863() { return getState() != LURK && super.method_5863(); }
    @Override public boolean method_5679(class_1282 source) {
        // Sources with this tag are never ignored, even while it lurks.
        if (source.method_48789(class_8103.field_42242)) return false;
        return getState() == LURK || source.method_49708(class_8111.field_42340)
                || source.method_49708(class_8111.field_42342) || super.method_5679(source);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Motion is cleared each tick; the body only moves through direct position sets.
        this.method_18799(class_243.field_1353);
        if (method_37908().field_9236 || showcase || !method_5805()) return;

        // With no blood surface to ride, it removes itself instead of standing on dry ground.
        if (Double.isNaN(surface) && !settle()) { vanish(); return; }

        stateTicks++;
        if (cooldown > 0) cooldown--;
        class_3222 target = nearestVictim(16);
        switch (getState()) {
            case LURK -> lurk(target);
            case RISE -> {
                face(target);
                if (stateTicks >= RISE_TICKS) {
                    /* Grab only a player still within hold range and near the surface; otherwise sink back. */
                    if (target != null && flatDist(target) < HOLD && near(target)) {
                        held = target.method_5667();
                        grabs++;
                        method_5783(ModSounds.SUNKEN_PULL.get(), 1.6f, 0.9f + field_5974.method_43057() * 0.15f);
                        setState(GRAB);
                    } else {
                        setState(SINK);
                    }
                }
            }
            case GRAB -> grab();
            case SINK -> {
                if (stateTicks >= SINK_TICKS) { setState(LURK); cooldown = Math.max(cooldown, 80); }
            }
            default -> setState(LURK);
        }
        /* Hold the body at its depth under the surface. */
        method_5814(method_23317(), surface - DEPTH, method_23321());
    }

    private void lurk(@Nullable class_3222 target) {
        /* Occasional gurgle. */
        if (field_5974.method_43048(140) == 0)
            method_5783(ModSounds.SUNKEN_GURGLE.get(), 0.9f, 0.85f + field_5974.method_43057() * 0.2f);
        if (field_6012 % 8 == 0 && method_37908() instanceof class_3218 sl) {
            sl.method_14199(new class_2390(new Vector3f(0.32f, 0.02f, 0.03f), 1.3f),
                    method_23317(), surface + 0.05, method_23321(), 2, 0.35, 0.0, 0.35, 0.0);
        }
        if (target == null) return;
        face(target);
        double d = flatDist(target);
        // All three must hold: the cooldown has run out, the player is within REACH horizontally,
        // and the feet are near the surface.
        if (cooldown == 0 && d < REACH && near(target)) {
            method_5783(ModSounds.SUNKEN_GASP.get(), 1.5f, 0.9f + field_5974.method_43057() * 0.15f);
            setState(RISE);
            return;
        }
        /* Drift toward the target, only where there is blood ahead; faster while the target stands in blood. */
        double speed = Services.PLATFORM.isInBlood(target) ? 0.13 : 0.07;
        // Within 0.6 blocks it stops drifting, so the direction below never divides by a near-zero
        // distance.
        if (d > 0.6) {
            double dx = (target.method_23317() - method_23317()) / d * speed;
            double dz = (target.method_23321() - method_23321()) / d * speed;
            // It looks six steps ahead: 0.42 blocks at speed 0.07, 0.78 at 0.13. It tries the
            // diagonal first, then x alone, then z alone, and stays put if none of them has blood.
            if (bloodUnder(method_23317() + dx * 6, method_23321() + dz * 6)) method_5814(method_23317() + dx, method_23318(), method_23321() + dz);
            else if (bloodUnder(method_23317() + dx * 6, method_23321())) method_5814(method_23317() + dx, method_23318(), method_23321());
            else if (bloodUnder(method_23317(), method_23321() + dz * 6)) method_5814(method_23317(), method_23318(), method_23321() + dz);
        }
    }

    private void grab() {
        // The held player is looked up by UUID each tick. A missing, dead or spectator player ends
        // the grab.
        class_3222 p = held == null ? null : (method_37908().method_18470(held) instanceof class_3222 sp && sp.method_5805() && !sp.method_7325() ? sp : null);
        if (p == null || stateTicks >= GRAB_TICKS || method_5739(p) > 4.9) { letGo(); return; }
        face(p);
        /* Pull the player toward a point below the surface over the body; the pull eases close to it. */
        class_243 into = new class_243(method_23317(), surface - 1.2, method_23321()).method_1020(p.method_19538());
        // The pull is 0.35 times the distance, capped at 0.28, so it is full strength from 0.8
        // blocks out; at 0.5 blocks it is 0.175. Within 0.2 blocks (squared length 0.04) there is
        // no pull.
        class_243 pull = into.method_1027() > 0.04 ? into.method_1029().method_1021(Math.min(0.28, into.method_1033() * 0.35)) : class_243.field_1353;
        p.method_18799(pull);
        p.field_6037 = true;
        p.field_6017 = 0;
        // Hits land at grab ticks 10, 30 and 50, so a full 60-tick grab deals at most three hits
        // of the attack attribute.
        if (stateTicks % 20 == 10) p.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
        if (stateTicks % 25 == 0)
            method_5783(ModSounds.SUNKEN_GURGLE.get(), 1.2f, 0.7f);
    }

    private void letGo() {
        held = null;
        setState(SINK);
    }

    /* A hit while rising or grabbing makes it let go and rest longer. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean hit = super.method_5643(source, amount);
        // This is server only, and only while alive in RISE or GRAB. The SINK that follows keeps
        // the longer cooldown when it ends.
        if (hit && !method_37908().field_9236 && method_5805() && (getState() == GRAB || getState() == RISE)) {
            method_5783(ModSounds.SUNKEN_GASP.get(), 1.2f, 0.7f);
            letGo();
            cooldown = 120;
        }
        return hit;
    }

    /** Nearest living player that is neither spectator nor creative, within range of the surface point above the body. */
    private @Nullable class_3222 nearestVictim(double range) {
        class_3222 best = null;
        // Distances are compared squared: a range of 16 gives 256. Measuring from the surface
        // point keeps the depth below from counting.
        double bd = range * range;
        for (class_1657 pl : method_37908().method_18456()) {
            if (!(pl instanceof class_3222 p) || p.method_7325() || p.method_7337() || !p.method_5805()) continue;
            double d = p.method_5649(method_23317(), surface, method_23321());
            if (d < bd) { bd = d; best = p; }
        }
        return best;
    }

    /** True when the player's feet are close to the surface height. */
    private boolean near(class_3222 p) {
        // Example: with the surface at 62.9, feet between 60.7 and 64.5 count as near.
        return p.method_23318() > surface - REACH && p.method_23318() < surface + 1.6;
    }

    private double flatDist(class_3222 p) {
        double dx = p.method_23317() - method_23317(), dz = p.method_23321() - method_23321();
        return Math.sqrt(dx * dx + dz * dz);
    }

    private void face(@Nullable class_3222 p) {
        if (p == null) return;
        // atan2 of dz and dx, times 180/pi, minus 90, gives a yaw in degrees.
        float yaw = (float) (class_3532.method_15349(p.method_23321() - method_23321(), p.method_23317() - method_23317()) * 57.2957763671875) - 90f;
        method_36456(yaw);
        field_6283 = yaw;
        method_5847(yaw);
    }

    @Override protected class_3414 method_6011(class_1282 source) { return ModSounds.SUNKEN_GASP.get(); }
    @Override protected class_3414 method_6002() { return ModSounds.SUNKEN_PULL.get(); }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // NaN is not written. On load the surface stays NaN, and the next server tick runs
        // settle() again.
        if (!Double.isNaN(surface)) tag.method_10549("Surface", surface);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        surface = tag.method_10545("Surface") ? tag.method_10574("Surface") : Double.NaN;
    }
}

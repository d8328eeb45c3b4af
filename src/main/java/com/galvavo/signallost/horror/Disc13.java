package com.galvavo.signallost.horror;

import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModEntities;
import com.galvavo.signallost.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2619;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** The Disc 13 arc: playing 13 near a player starts a scripted scene; playing it again
 *  soon after the host says "again." brings its wrath. */
public final class Disc13 {
    private Disc13() {}

    // jukebox pos -> the player who put Disc 13 into it; bounded in remember()
    private static final Map<class_2338, UUID> PLAYED_BY =
            new HashMap<>();

    /** Using Disc 13 on a jukebox: remember who fed it. */
    public static void use(class_1657 player,
                           class_1937 level,
                           class_2338 pos, class_1799 held) {
        // Server side only, and only Disc 13 on a jukebox; other discs and blocks leave no record.
        if (!level.method_8608() && held.method_31574(class_1802.field_8144)
                && level.method_8320(pos).method_27852(class_2246.field_10223)) {
            remember(pos, player.method_5667());
        }
    }

    public static void remember(class_2338 box, UUID who) {
        if (PLAYED_BY.size() > 64) PLAYED_BY.clear(); // bounded: jukeboxes can vanish without telling us
        // method_10062 stores an immutable copy, so a reused mutable position cannot change the
        // key afterwards.
        PLAYED_BY.put(box.method_10062(), who);
    }

    /** The player who fed THIS box if online, in the same level, near it and awake, else the fallback. */
    private static class_3222 playedBy(class_2338 box, class_3222 fallback) {
        UUID who = PLAYED_BY.get(box);
        class_3222 p = who == null ? null : fallback.field_13995.method_3760().method_14602(who);
        // 1024 is 32 squared, so the feeder must be within 32 blocks of the box; otherwise the
        // player who heard it is used.
        return (p != null && p.method_37908() == fallback.method_37908()
                && p.method_24515().method_10262(box) < 1024 && !Director.data(p).inDream()) ? p : fallback;
    }

    // ---- discovery ----

    /** Ticks after the host's "again." in which a second play of 13 brings the wrath. */
    static final int AGAIN_WITHIN = 3 * 60 * 20;

    static void check(class_3222 p, HauntData d, ArgState arg) {
        // Beats come on ages divisible by 20; this passes only on those divisible by 40, so it
        // runs every two seconds.
        if (p.field_6012 % 40 >= 20 || arg.stage < 1 || arg.quiet()
                || d.inDream() || arg.flags.contains("disc13_wrath")) return;
        if (!arg.flags.contains("disc13")) {
            var box = playing13(p.method_51469(), p.method_24515(), 24);
            if (box != null) {
                arg.flags.add("disc13");
                arg.method_80(); // the discovery is saved before the scene starts
                play(playedBy(box, p), box);
            }
            return;
        }
        // The flag carries the world time of the host's "again."; only the first such flag is
        // read.
        Long again = arg.flags.stream().filter(f -> f.startsWith("disc13_again:"))
                .map(f -> Long.parseLong(f.substring("disc13_again:".length())))
                .findFirst().orElse(null);
        // A second play counts only within 3600 ticks (three minutes) of that time.
        if (again == null || p.method_51469().method_8510() - again > AGAIN_WITHIN) return;
        var box = playing13(p.method_51469(), p.method_24515(), 24);
        if (box != null) {
            // Set and saved before the scene runs, so wrath happens once per world; check returns
            // early from then on.
            arg.flags.add("disc13_wrath");
            arg.method_80();
            wrath(playedBy(box, p), box);
        }
    }

    // ---- wrath ----

    /** The jukebox is destroyed in a burst of static, everyone near is hit with static and
     *  an effect, and two seconds later the host appears at the jukebox to hunt the player. */
    static void wrath(class_3222 p, class_2338 box) {
        var level = p.method_51469();
        var jb = level.method_8321(box);
        if (jb instanceof class_2619 j) j.method_54078(1);
        level.method_22352(box, true);
        level.method_14199(class_2398.field_11237,
                box.method_10263() + 0.5, box.method_10264() + 0.8, box.method_10260() + 0.5, 40, 0.4, 0.4, 0.4, 0.02);
        level.method_8396(null, box,
                ModSounds.STATIC_BURST.get(),
                class_3419.field_15251, 2.0F, 0.5F);
        for (class_3222 o : level.method_18456())
            if (o.method_5707(class_243.method_24953(box)) < 1024) {
                Net.fx(o, "static", t -> {
                    t.method_10569("ticks", 60); t.method_10548("strength", 1.0F); });
                // 600 ticks is 30 seconds, at amplifier 0, with particles hidden.
                o.method_6092(new class_1293(
                        class_1294.field_38092, 600, 0, false, false));
            }
        // Runs 40 ticks after the burst, and is skipped if p has disconnected by then.
        later(p, 40, () -> {
            var host = ModEntities.HOST.get().method_5883(level);
            if (host == null) return;
            host.method_5808(box.method_10263() + 0.5, box.method_10264(), box.method_10260() + 0.5,
                    Spots.yawTowards(class_243.method_24953(box), p.method_19538()), 0);
            host.setHaunting(p);
            level.method_8649(host);
            host.setMode(3);   // spawns straight into the hunt
            // With the jukebox gone, hunted lets a logout mid-hunt return a disc at the next
            // login.
            Director.data(p).flags.add("hunted");
            near(p, class_243.method_24953(box)).forEach(o1 ->
                    Net.fx(o1, "heartbeat", t -> t.method_10569("ticks", 1200)));
        });
    }

    /** Hands a Disc 13 back to the player, dropping it if the inventory is full. */
    public static void giveBack(class_3222 p) {
        var disc = new class_1799(
                class_1802.field_8144);
        if (!p.method_31548().method_7394(disc)) p.method_7328(disc, false);
    }

    /** A jukebox within r blocks of the given position that is playing Disc 13, or null. */
    static class_2338 playing13(class_3218 level, class_2338 at, int r) {
        // The chunk range comes from >>4, which floors negatives: r 24 at x -5 spans chunks -2..1.
        for (int cx = (at.method_10263() - r) >> 4; cx <= (at.method_10263() + r) >> 4; cx++)
        for (int cz = (at.method_10260() - r) >> 4; cz <= (at.method_10260() + r) >> 4; cz++) {
            // Chunks that are not loaded come back null and are skipped, never loaded.
            class_2818 chunk = level.method_14178().method_21730(cx, cz);
            if (chunk == null) continue;
            // Distance is squared and compared with r*r: r 24 gives 576, and r 1 admits the box
            // itself or a face neighbour.
            for (class_2586 be : chunk.method_12214().values()) {
                if (be instanceof class_2619 j
                        && j.method_54079().method_31574(class_1802.field_8144)
                        && j.method_60784().method_60754()
                        && be.method_11016().method_10262(at) <= (double) r * r)
                    return be.method_11016();
            }
        }
        return null;
    }

    // ---- the scene ----

    /** The scripted scene that follows the first play of 13; the end depends on whether the record is still playing. */
    public static void play(class_3222 p, class_2338 box) {
        var server = p.field_13995;
        var v = class_243.method_24953(box);
        // Delays are ticks from the scene's start: 60 is 3 s, and 3620 is just over three minutes.
        later(p, 60, () -> Host.say(server, "i know this one."));
        later(p, 240, () -> near(p, v).forEach(o ->
                Net.fx(o, "fog", t -> t.method_10569("ticks", 3000))));
        later(p, 480, () -> Host.say(server, "w. played it the night he went down."));
        later(p, 800, () -> {
            var host = Events.spawn(ModEntities.HOST.get(), p.method_51469(),
                    Spots.around(p, 20, 30, 0, 50, true), p);
            if (host != null) { host.setMode(0); host.setLifetime(20 * 45); } // leaves after 45 seconds
            near(p, v).forEach(o -> Net.fx(o, "heartbeat", t -> t.method_10569("ticks", 240)));
        });
        later(p, 1240, () -> near(p, v).forEach(o ->
                Host.whisper(o, "it sounds different from in here.")));
        // ten sounds circling the jukebox
        later(p, 1600, () -> {
            for (int i = 0; i < 10; i++) {
                // A final copy for the lambda. Each sound comes 9 ticks after the last, 36 degrees
                // apart on a 6-block circle.
                int step = i;
                later(p, step * 9, () -> {
                    double a = step * Math.PI * 2 / 10;
                    var at = v.method_1031(Math.cos(a) * 6, 0, Math.sin(a) * 6);
                    near(p, v).forEach(o -> Sounds.privateAt(o,
                            class_3417.field_15053, at, 0.9f, 0.8f));
                });
            }
        });
        later(p, 2000, () -> Host.say(server, "listen to the end, {player}.".replace("{player}", p.method_7334().getName())));
        later(p, 2600, () -> near(p, v).forEach(o ->
                Sounds.behind(o, ModSounds.HOST_WHISPER, 1.0, 1.0F, 0.85F)));
        later(p, 3360, () -> near(p, v).forEach(o ->          // sudden silence for everyone near
                Net.fx(o, "silence", t -> t.method_10569("ticks", 160))));
        // is 13 still playing, with someone near, during the silence
        boolean[] heard = {false};
        // Sampled at 3440, inside the 160-tick silence that began at 3360, and r 1 means this
        // jukebox itself must still be playing. The one-element array carries the answer to the
        // 3620 step.
        later(p, 3440, () -> heard[0] = playing13(p.method_51469(), box, 1) != null
                && p.method_51469().method_18456().stream().anyMatch(o -> o.method_5805()
                        && !o.method_7325() && o.method_5707(v) < 1024 && !Director.data(o).inDream()));
        later(p, 3620, () -> {
            if (!heard[0]) {
                // Only the scene's own player hears this.
                Host.whisper(p, "you did not listen to the end.");
                return;
            }
            var on = Events.knockSource(p.method_51469(), box);
            if (on != null) near(p, v).forEach(o ->
                    Sounds.privateAt(o, ModSounds.KNOCK,
                            class_243.method_24953(on), 1.4F, 0.9F));
            later(p, 40, () -> {
                Host.say(server, "again.");
                var a = ArgState.get(server);
                a.flags.add("disc13_again:" + p.method_51469().method_8510()); // arms the wrath for a second play
                a.method_80();
            });
        });
    }

    /** Players who would hear it: alive, not spectating, awake, within 32 blocks. */
    public static List<class_3222> near(class_3222 p, class_243 v) {
        List<class_3222> out = new ArrayList<>();
        for (class_3222 o : p.method_51469().method_18456())
            if (o.method_5805() && !o.method_7325() && o.method_5707(v) < 1024
                    && !Director.data(o).inDream())
                out.add(o);
        // nobody qualifies: the scene's own player still gets it while connected
        if (out.isEmpty() && !p.method_14239()) out.add(p);
        return out;
    }

    private static void later(class_3222 p, int ticks, Runnable run) {
        Scheduler.later(ticks, () -> {
            // Every step checks p again, so a disconnect silently drops the rest of the scene.
            if (!p.method_14239()) run.run();
        });
    }
}

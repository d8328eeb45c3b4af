package com.galvavo.signallost.horror;

import com.galvavo.signallost.Config;
import com.galvavo.signallost.entity.HostEntity;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModEntities;
import com.galvavo.signallost.registry.ModSounds;
import com.galvavo.signallost.registry.ModWorldgen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.server.MinecraftServer;

/**
 * The game. When a player asks in chat with something like
 * "wanna play hide and seek?", the host counts down from ten in chat and
 * then spawns a seeker near the player.
 */
public final class HideAndSeek {
    private HideAndSeek() {}

    /** "play ... game/hide" or "hide and seek". Matched against the clean chat message. */
    private static final Pattern GAME = Pattern.compile(
            "play\\b.{0,24}\\b(game|hide)|hide\\s*(and|&|n|'n')\\s*seek");
    /** Asked in any way: question mark, wanna/want/let's/could we/shall/how about, you up for. */
    private static final Pattern ASKED = Pattern.compile(
            "\\?|\\b(wanna|want|let'?s|lets|shall|can we|could we|would you|will you|do you|how about|you up for)\\b");

    /** True if the message asks to play the game. */
    public static boolean invitation(String msg) {
        // Both parts must match. "let's play hide and seek" passes, but "i play games" fails
        // ASKED.
        return GAME.matcher(msg).find() && ASKED.matcher(msg).find();
    }

    /** The countdown starts here. */
    public static final int COUNT_FROM = 10;
    /** Ticks between countdown numbers. */
    static final int COUNT_EVERY = 25;
    /** Seek time in game ticks (3 minutes). */
    public static final int SEEK_FOR = 3600;
    /** Cooldown in ticks before the same player can start another game. */
    static final long AGAIN_AFTER = 24000L;
    /** Radius of players who share the game's effects. */
    public static final double NEAR = 32;

    /** The single player the host is currently playing with, or null. Only one game at a time, server lifetime. */
    private static UUID with;

    public static boolean running() { return with != null; }
    public static boolean isWith(UUID player) { return with != null && with.equals(player); }
    /** Ends the current game. */
    public static void over() { with = null; }
    public static void stopped() { with = null; }

    /**
     * The ask. Returns true if the invitation was taken up: the game starts, or
     * "not yet." is sent back while the game is on cooldown. Returns false if
     * the message is no invitation or a game cannot be played now.
     */
    public static boolean asked(class_3222 player, String msg) {
        if (!invitation(msg)) return false;
        ArgState arg = ArgState.get(player.field_13995);
        HauntData d = Director.data(player);
        long now = player.method_51469().method_8510();

        // These refusals send nothing back, not even "not yet.". The "hunted" flag set by found()
        // also blocks new games.
        if (with != null || arg.stage < 1 || arg.quiet()
                || !Config.HOSTILE_EVENTS.get() || ArgProgress.finaleRunning()
                || !arg.awaitingAnswerFrom.isEmpty()
                || d.inDream()
                || ModWorldgen.isDream(player.method_37908().method_27983())
                || d.flags.contains("hunted") || d.flags.contains("finale")
                || player.method_7337() || player.method_7325()) {
            return false;
        }
        // rest after a game
        if (d.onCooldown("hide_and_seek", now)) {
            Scheduler.later(40, () -> Host.say(player.field_13995, "not yet."));
            return true;
        }
        start(player);
        return true;
    }

    public static void start(class_3222 player) {
        with = player.method_5667();
        HauntData d = Director.data(player);
        long now = player.method_51469().method_8510();
        // The cooldown is set at the start, so its 24000 ticks (20 minutes) include the seek time.
        d.cooldown("hide_and_seek", now, AGAIN_AFTER);
        // no ambient events during the game
        d.nextEventAt = Math.max(d.nextEventAt, now + SEEK_FOR + 1200);

        MinecraftServer server = player.field_13995;
        // the invitation, the rule, then the countdown
        later(player, 30, () -> Host.say(server, "hide and seek."));
        later(player, 70, () -> Host.say(server, "you hide. i count."));
        for (int i = COUNT_FROM; i >= 1; i--) {
            // A fresh string per iteration, captured by the lambda.
            String n = Integer.toString(i);
            // 10 is said at tick 110 and 1 at 110 + 9×25 = 335. "ready or not." follows at 360.
            later(player, 110 + (COUNT_FROM - i) * COUNT_EVERY, () -> {
                Host.say(server, n);
                // a heartbeat for everyone nearby with each number
                near(player).forEach(o -> Net.fx(o, "heartbeat", t -> t.method_10569("ticks", 29)));
            });
        }
        later(player, 110 + COUNT_FROM * COUNT_EVERY, () -> {
            Host.say(server, "ready or not.");
            // If no seeker appears, the game ends at once, but the cooldown set in start still
            // holds.
            if (!spawnSeeker(player)) over();
        });
    }

    /** Place the seeker near the player, ideally out of the player's line of sight. false if no spot was found. */
    static boolean spawnSeeker(class_3222 player) {
        class_2338 at = null;
        for (int i = 0; i < 20 && at == null; i++) {
            // Up to 20 tries for a spot whose raised point the player cannot see.
            class_2338 c = Spots.around(player, 30, 48, 0, 180, false);
            if (c != null && !seesFrom(player, class_243.method_24953(c).method_1031(0, 1.5, 0))) at = c;
        }
        if (at == null) at = Spots.around(player, 30, 48, 180, 60, false); // fallback without the sight check
        if (at == null) return false;
        HostEntity host = Events.spawn(ModEntities.HOST.get(), player.method_51469(), at, player);
        if (host == null) return false;
        host.setMode(4);
        return true;
    }

    /** True if no block lies between the player's eyes and the point. */
    public static boolean seesFrom(class_3222 player, class_243 point) {
        // Only blocks stop the ray. Entities never count as cover.
        var hit = player.method_37908().method_17742(new class_3959(
                player.method_33571(), point,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // True only when the ray reaches the point without hitting a block.
        return hit.method_17783() == class_239.class_240.field_1333;
    }

    /** The seeker found the player: the hunt begins. */
    public static void found(HostEntity host, class_3222 t) {
        HauntData d = Director.data(t);
        d.flags.add("hunted");
        d.flags.add("hunted_game");
        Host.say(t.field_13995, "found you.");
        Sounds.privateAt(t, ModSounds.STATIC_BURST, t.method_33571(), 1, 0.6f);
        near(t).forEach(o -> Net.fx(o, "heartbeat", tag -> tag.method_10569("ticks", 1200)));
        host.setMode(3);
    }

    /** Fog and hunt effects for everyone near the hunted player. */
    public static void huntEffects(class_3222 t) {
        for (class_3222 o : near(t)) {
            Net.fx(o, "fog", tag -> tag.method_10569("ticks", 200));
            Net.fx(o, "hunt", tag -> tag.method_10569("ticks", 40));
        }
    }

    public static List<class_3222> near(class_3222 player) {
        List<class_3222> out = new ArrayList<>();
        for (class_3222 o : player.method_51469().method_18456()) {
            if (o.method_5805() && !o.method_7325() && o.method_5739(player) < NEAR && !Director.data(o).inDream()) {
                out.add(o);
            }
        }
        // Never empty while the player is alive. A dreaming player is still added here.
        if (out.isEmpty() && player.method_5805()) out.add(player);
        return out;
    }

    /** A delayed step that ends the game instead if the player logged out, died or is dreaming. */
    private static void later(class_3222 player, int ticks, Runnable run) {
        Scheduler.later(ticks, () -> {
            if (!isWith(player.method_5667())) return; // game already over
            MinecraftServer s = player.field_13995;
            // The player is looked up again by UUID, because the captured object may no longer be
            // the online player.
            class_3222 now = s.method_3760().method_14602(player.method_5667());
            if (now == null || now != player || !now.method_5805() || Director.data(now).inDream()) { over(); return; }
            run.run();
        });
    }
}

/*
 * Registers a fixed catalogue of horror events into a shared static list when the class loads, and
 * lets callers look one up by id. Each entry pairs an id, a minimum stage, a weight, a kind, a
 * cooldown in ticks and a heat value with an eligibility predicate and an action. Both receive a
 * context giving the player, level, random source, per-player story state and saved flags. Actions
 * play sounds only this player hears, send client effects through Net.fx, edit nearby blocks, or
 * spawn bound mobs through spawn. Many defer their later steps with Scheduler.later, with delays
 * in ticks, and each returns whether it actually took effect.
 */
package com.galvavo.signallost.horror;

import com.galvavo.signallost.Config;
import com.galvavo.signallost.entity.HorrorMob;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModEntities;
import com.galvavo.signallost.registry.ModSounds;
import com.galvavo.signallost.registry.ModWorldgen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2458;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5894;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/** The catalogue of horror events. */
public final class Events {

    /**
     * Ticks per second; MIN is 1200 ticks, so a cooldown of 25 * MIN is 30000 ticks.
     */
    private static final int SEC = 20;
    private static final int MIN = 20 * 60;

    private Events() {}

    /**
     * Filled once, in registration order, by the static block below; byId returns the first entry
     * with a matching id, so a repeated id would hide every later entry that uses it.
     */
    public static final List<HorrorEvent> ALL = new ArrayList<>();

    /**
     * Wraps the arguments in a HorrorEvent in the same order and appends it to ALL; it adds no
     * entry that any other code could see, beyond that list.
     */
    private static void add(String id, int stage, int weight, HorrorEvent.Kind kind,
                            int cooldownTicks, int heat, java.util.function.Predicate<HorrorEvent.Ctx> when,
                            HorrorEvent.Action run) {
        ALL.add(new HorrorEvent(id, stage, weight, kind, cooldownTicks, heat, when, run));
    }

    /**
     * Linear scan of ALL; returns null when no event has the id.
     */
    public static HorrorEvent byId(String id) {
        return ALL.stream().filter(e -> e.id().equals(id)).findFirst().orElse(null);
    }

    static {
        // A fake visitor, when one can come.
        add("fake_join", 0, 8, HorrorEvent.Kind.SUBTLE, 25 * MIN, 150,
                c -> Guests.canVisit(c.p()),
                c -> Guests.visit(c.p(), c.r()));

        // Steps from behind you, with the sound of the block you stand on, coming closer.
        add("footsteps", 0, 10, HorrorEvent.Kind.SUBTLE, 6 * MIN, 120,
                c -> true, Events::footsteps);

        // A whisper behind you. Sometimes something stands there.
        add("whisper", 0, 8, HorrorEvent.Kind.SUBTLE, 8 * MIN, 100,
                c -> true, c -> {
            Sounds.behind(c.p(), ModSounds.HOST_WHISPER, 1.2, 0.8f, 1.0f);
            // With stage 1 or later and hostile events enabled, one whisper in four also puts the
            // host just behind the player 10 ticks later.
            if (embodied(c, 4)) hostBehind(c, 10);
            // Sometimes your name in the action bar.
            if (c.r().method_43048(3) == 0) {
                // One in three, the player's name appears lowercased in the action bar 30 ticks
                // after the whisper.
                Scheduler.later(30, () -> actionbar(c.p(),
                        class_2561.method_43470(c.name().toLowerCase())
                                .method_27695(class_124.field_1063, class_124.field_1056)));
            }
            return true;
        });

        // Your name, from a direction. No one else to hear it.
        add("name_call", 0, 6, HorrorEvent.Kind.SUBTLE, 10 * MIN, 100,
                c -> Spots.alone(c.p(), 64), c -> {
            // A uniform angle from 0 to 360 degrees picks the direction. The offset (-sin, 2, cos)
            // times 24 puts the voice 24 blocks out horizontally and 2 up; for example, 90 degrees
            // gives (-24, 2, 0).
            float yaw = c.r().method_43057() * 360f;
            var at = c.p().method_19538().method_1031(
                    -Math.sin(Math.toRadians(yaw)) * 24, 2, Math.cos(Math.toRadians(yaw)) * 24);
            Sounds.privateAt(c.p(), ModSounds.HOST_VOICE, at, 2.2f, 1.0f);
            // The ground search starts at the voice's column and the player's own height; if it
            // finds no spot, nothing spawns, but the event still counts as done because the sound
            // already played.
            if (embodied(c, 3)) {
                // Standing where the voice came from.
                var spot = Spots.ground(c.level(), class_3532.method_15357(at.field_1352),
                        class_3532.method_15357(at.field_1350), c.p().method_24515().method_10264(), 8);
                var host = spot == null ? null
                        : spawn(ModEntities.HOST.get(), c.level(), spot, c.p());
                // Mode 0 and a lifetime of 400 ticks, which is 20 seconds.
                if (host != null) { host.setMode(0); host.setLifetime(20 * 20); }
            }
            return true;
        });

        // The numbers station, and 14.73 in the action bar a moment later.
        add("numbers", 0, 5, HorrorEvent.Kind.SUBTLE, 14 * MIN, 150,
                c -> !c.arg().frequencyAnswered || c.r().method_43048(4) == 0, c -> {
            // Eligible whenever the frequency is still unanswered; after that, only one check in
            // four passes.
            Sounds.privateAt(c.p(), ModSounds.NUMBERS_STATION,
                    c.p().method_19538().method_1031(0, 1, 0), 0.9f, 1.0f);
            // The 14.73 line follows 100 ticks after the sound starts.
            Scheduler.later(5 * SEC, () -> actionbar(c.p(), class_2561
                    .method_43470("14.73").method_27692(class_124.field_1063)));
            return true;
        });

        // Pickaxe sounds, underground. Sometimes a figure is there afterwards.
        add("mining", 0, 6, HorrorEvent.Kind.SUBTLE, 10 * MIN, 120,
                c -> Spots.underground(c.p()), c -> {
            float yaw = c.r().method_43057() * 360f;
            // Nine strikes are scheduled. Each one's delay is 12 + i * (10 + a draw from 0 to 7),
            // so the last lands between 92 and 148 ticks. The draw is made when scheduling, so the
            // spacing grows with i.
            for (int i = 0; i < 9; i++) {
                int step = i;
                Scheduler.later(12 + i * (10 + c.r().method_43048(8)), () -> {
                    // The strikes come closer, from 7.0 blocks at step 0 to 4.2 at step 8. Their
                    // height alternates between 0.5 and 1.5, and the last strike uses a different
                    // sound.
                    double d = 7.0 - step * 0.35;
                    var at = c.p().method_19538().method_1031(
                            -Math.sin(Math.toRadians(yaw)) * d, 0.5 + (step % 2),
                            Math.cos(Math.toRadians(yaw)) * d);
                    Sounds.privateAt(c.p(), step == 8 ? class_3417.field_15026 : class_3417.field_14658,
                            at, 1.0f, 0.8f + c.r().method_43057() * 0.2f);
                });
            }
            if (embodied(c, 3)) {
                // At 174 ticks the figure comes after even the latest strike, which can be at most
                // 148. The same player check that guards the other delayed spawns skips it, and
                // spawn turns a null spot into null.
                Scheduler.later(174, () -> {
                    var spot = Spots.around(c.p(), 5, 9, 0, 180, false);
                    var fig = c.p().method_14239() ? null
                            : spawn(ModEntities.STATIC_FIGURE.get(), c.level(), spot, c.p());
                    if (fig != null) { fig.setPassive(true); fig.setLifetime(20 * 20); }
                });
            }
            return true;
        });

        // The host says something in chat.
        add("host_chat", 1, 6, HorrorEvent.Kind.SCARE, 12 * MIN, 150,
                c -> true, c -> {
            // Lore may find no line for this stage and ending; the event then fails without saying
            // anything.
            String picked = Lore.ambientLine(c.p().field_13995, c.arg().stage, c.arg().ending, c.r());
            if (picked == null) return false;
            // This line only counts if world edits are enabled and Rearrange actually moved at
            // least one thing.
            if (picked.equals("i moved your things. find them.")
                    && (!Config.WORLD_EDITS.get()
                        || Rearrange.things(c.p(), c.r()) <= 0)) {
                // Nothing was moved, so the line is not spent.
                c.arg().said.remove(picked);
                // The line is put back into the pool so it can be picked again, and method_80 is
                // called on the state before the event reports failure.
                c.arg().method_80();
                return false;
            }
            // The picked line may be encoded by Lore, then has its placeholders filled for this
            // player before the host says it.
            Host.say(c.p().field_13995, Host.fill(Lore.maybeEncode(picked, c.r()), c.p(), c.r()));
            return true;
        });

        // The host shows itself at range for half a minute.
        add("host_sighting", 1, 9, HorrorEvent.Kind.SCARE, 12 * MIN, 250,
                c -> Spots.outdoors(c.p()) || c.r().method_43048(3) == 0, c -> {
            // The fourth argument to Spots.around is 0 in the sightings placed ahead of the player
            // and 180 in those described as behind; here the spot is 28 to 55 out.
            var spot = Spots.around(c.p(), 28, 55, 0, 35, true);
            var host = spawn(ModEntities.HOST.get(), c.level(), spot, c.p());
            if (host == null) return false;
            // Mode 0 and 30 seconds (600 ticks) before the host is gone.
            host.setMode(0); host.setLifetime(30 * SEC);
            return true;
        });

        // Up to eight torches out of sight vanish.
        add("torch_thief", 1, 7, HorrorEvent.Kind.EDIT, 15 * MIN, 150,
                c -> true, c -> {
            // The scan covers a 37 by 13 by 37 box around the player's block. The cap of eight
            // stops removals but not the scan.
            int removed = 0;
            for (var p : class_2338.method_10097(
                    c.p().method_24515().method_10069(-18, -6, -18),
                    c.p().method_24515().method_10069(18, 6, 18))) {
                var s = c.level().method_8320(p);
                // Four torch block kinds qualify, and only while lookDot toward the block's centre
                // is below 0.2.
                if ((s.method_27852(class_2246.field_10336)
                        || s.method_27852(class_2246.field_10099)
                        || s.method_27852(class_2246.field_22092)
                        || s.method_27852(class_2246.field_22093))
                        && Spots.lookDot(c.p(), class_243.method_24953(p)) < 0.2
                        && removed < 8) {
                    // Replaces the block with the air block's default state, using update flag 3.
                    c.level().method_8652(p, class_2246.field_10124.method_9564(), 3);
                    removed++;
                }
            }
            // Reports failure when no torch matched, so the event has no effect in that case.
            return removed > 0;
        });

        // A nearby door swings.
        add("door", 1, 7, HorrorEvent.Kind.EDIT, 8 * MIN, 120,
                c -> true, c -> {
            // Nearest door within 16 blocks horizontally and 5 vertically. Matching a single half
            // value means only one of a door's two blocks is a candidate.
            var pos = find(c, 16, s -> s.method_26204() instanceof class_2323
                    && s.method_11654(class_2323.field_10946) == class_2756.field_12607);
            if (pos == null) return false;
            var s = c.level().method_8320(pos);
            ((class_2323) s.method_26204())
                    .method_10033(null, c.level(), s, pos, !s.method_11654(class_2323.field_10945));
            // Sometimes it shuts again a few seconds later.
            if (c.r().method_43056()) Scheduler.later(SEC * (3 + c.r().method_43048(5)), () -> {
                // The state is read again when the task runs, because the block may no longer be a
                // door by then.
                var now = c.level().method_8320(pos);
                if (now.method_26204() instanceof class_2323 d)
                    d.method_10033(null, c.level(), now, pos, false);
            });
            return true;
        });

        // Knocking at a door or a tree trunk within earshot.
        add("knock", 1, 7, HorrorEvent.Kind.SCARE, 10 * MIN, 150,
                c -> knockSource(c.level(), c.p().method_24515()) != null, c -> {
            // Looked up again because the blocks may have changed since the predicate ran; a null
            // result fails the event.
            var src = knockSource(c.level(), c.p().method_24515());
            if (src == null) return false;
            var at = class_243.method_24953(src);
            Sounds.privateAt(c.p(), ModSounds.KNOCK, at, 1.3f, 0.95f + c.r().method_43057() * 0.1f);
            // Sometimes something stands just beyond it.
            if (embodied(c, 3)) {
                // The host stands one block past the source, on the side away from the player. For
                // example, a source at x = 10 with the player at x = 5 gives x = 11; an equal
                // coordinate gives signum 0 and keeps the source's value.
                var stand = Spots.ground(c.level(),
                        src.method_10263() + Integer.signum(src.method_10263() - c.p().method_31477()),
                        src.method_10260() + Integer.signum(src.method_10260() - c.p().method_31479()),
                        src.method_10264(), 3);
                var host = stand == null ? null
                        : spawn(ModEntities.HOST.get(), c.level(), stand, c.p());
                if (host != null) { host.setMode(0); host.setLifetime(30 * SEC); }
            }
            // And sometimes it knocks again.
            if (c.r().method_43048(3) == 0) Scheduler.later(6 * SEC, () ->
                    Sounds.privateAt(c.p(), ModSounds.KNOCK, at, 1.4f, 0.9f));
            return true;
        });

        // Something built out of sight, under open sky.
        add("structure", 1, 9, HorrorEvent.Kind.EDIT, 14 * MIN, 250,
                c -> c.p().method_37908().method_8311(c.p().method_24515()), Events::structure);

        // A tunnel dug somewhere behind the player.
        add("tunnel", 1, 5, HorrorEvent.Kind.EDIT, 25 * MIN, 150,
                c -> true, c -> {
            // Up to 12 attempts at a start 10 to 30 blocks behind the player with a dry footprint
            // of radius 2. Each attempt digs in one of four random horizontal directions, 10 to 23
            // blocks long, and the first success ends the event.
            for (int tries = 0; tries < 12; tries++) {
                var start = Spots.around(c.p(), 10, 30, 180, 80, false);
                if (start == null || !Spots.dryFootprint(c.level(), start, 2)) continue;
                if (Builds.tunnel(c.level(), start,
                        class_2350.method_10139(c.r().method_43048(4)), 10 + c.r().method_43048(14))) return true;
            }
            return false;
        });

        // Something on you is renamed.
        add("rename", 1, 5, HorrorEvent.Kind.SCARE, 20 * MIN, 120,
                c -> true, c -> {
            // Only non-empty stacks in field_7547 that lack the name component set below are
            // collected, so an item already renamed this way is not picked again.
            var valued = new ArrayList<class_1799>();
            for (var s : c.p().method_31548().field_7547)
                if (!s.method_7960() && !s.method_57826(class_9334.field_49631))
                    valued.add(s);
            if (valued.isEmpty()) return false;
            // A random entry from ITEM_NAMES, with {player} replaced by the player's name.
            String name = Lore.ITEM_NAMES[c.r().method_43048(Lore.ITEM_NAMES.length)]
                    .replace("{player}", c.name());
            valued.get(c.r().method_43048(valued.size()))
                    .method_57379(class_9334.field_49631, class_2561.method_43470(name));
            return true;
        });

        // Static across the screen.
        add("static", 1, 7, HorrorEvent.Kind.SCARE, 8 * MIN, 150,
                c -> true, c -> {
            // The static lasts 25 to 54 ticks, with a strength from 0.6 up to just under 1.0.
            Net.fx(c.p(), "static", t -> {
                t.method_10569("ticks", 25 + c.r().method_43048(30));
                t.method_10548("strength", 0.6f + c.r().method_43057() * 0.4f);
            });
            Sounds.privateAt(c.p(), ModSounds.STATIC_BURST, c.p().method_33571(), 0.8f, 1.0f);
            return true;
        });

        // Everything goes quiet for seven to twelve seconds.
        add("silence", 1, 5, HorrorEvent.Kind.SCARE, 20 * MIN, 200,
                c -> true, c -> {
            // The silence lasts 140 to 240 ticks.
            int ticks = SEC * (7 + c.r().method_43048(6));
            Net.fx(c.p(), "silence", t -> t.method_10569("ticks", ticks));
            // Sometimes something stands far off when the hearing comes back.
            if (embodied(c, 4) && Spots.outdoors(c.p())) Scheduler.later(ticks, () -> {
                var spot = Spots.around(c.p(), 45, 70, 0, 70, false);
                var held = c.p().method_14239() ? null
                        : spawn(ModEntities.LENGTHENED.get(), c.level(), spot, c.p());
                if (held != null) held.setLifetime(40 * SEC);
            });
            // A knock just before the hearing comes back, and sometimes a second one after.
            var src = knockSource(c.level(), c.p().method_24515());
            if (src != null) {
                var at = class_243.method_24953(src);
                Runnable k = () -> Sounds.privateAt(c.p(), ModSounds.KNOCK, at, 1.3f, 1.0f);
                // One second before the sound returns; for example, 120 ticks into a 140-tick
                // silence. The optional second knock comes 100 ticks after it ends.
                Scheduler.later(ticks - 20, k);
                if (c.r().method_43048(3) == 0) Scheduler.later(ticks + 5 * SEC, k);
            }
            return true;
        });

        // The game window itself is renamed.
        add("window_title", 1, 4, HorrorEvent.Kind.SCARE, 25 * MIN, 100,
                c -> true, c -> {
            // A random title with {player} filled in, shown for 800 ticks.
            String title = Lore.WINDOW_TITLES[c.r().method_43048(Lore.WINDOW_TITLES.length)]
                    .replace("{player}", c.name());
            Net.fx(c.p(), "title", t -> {
                t.method_10582("text", title);
                t.method_10569("ticks", 40 * SEC);
            });
            return true;
        });

        // A fake toast.
        add("toast", 1, 5, HorrorEvent.Kind.SCARE, 20 * MIN, 120,
                c -> true, c -> {
            // A random entry from TOAST_TITLES, sent as the toast's title.
            String title = Lore.TOAST_TITLES[c.r().method_43048(Lore.TOAST_TITLES.length)];
            Net.fx(c.p(), "toast", t -> t.method_10582("title", title));
            return true;
        });

        // A signed note in an empty slot of a nearby chest.
        add("chest_note", 1, 5, HorrorEvent.Kind.EDIT, 25 * MIN, 150,
                c -> true, c -> {
            // Nearest block of either of the two kinds within 14 blocks horizontally.
            var pos = find(c, 14, s -> s.method_27852(class_2246.field_10034)
                    || s.method_27852(class_2246.field_16328));
            if (pos == null) return false;
            var be = c.level().method_8321(pos);
            // The block at that spot must have a block entity that is an inventory; otherwise the
            // event fails.
            if (!(be instanceof class_1263 box)) return false;
            // Only the first empty slot gets a note, because the method returns right after
            // filling it. A full chest makes the event fail.
            for (int i = 0; i < box.method_5439(); i++) {
                if (!box.method_5438(i).method_7960()) continue;
                var note = new class_1799(class_1802.field_8407);
                note.method_57379(class_9334.field_49631, class_2561.method_43470("note"));
                // The first element of each NOTES entry is its text; the second, used below, is
                // its signature.
                var texts = new ArrayList<String>();
                for (var n : Lore.NOTES) texts.add(n[0]);
                // Half the time a note line from the host, otherwise a sign line.
                String old = c.r().method_43056()
                        ? Host.fresh(c.p().field_13995, texts, c.r()) : null;
                String text = old != null ? old : Lore.SIGN_LINES[
                        c.r().method_43048(Lore.SIGN_LINES.length)].replace("{player}", c.name());
                // Defaults to "- H", and is replaced only when the chosen text equals a note's
                // text.
                String signed = "- H";
                for (var n : Lore.NOTES) if (n[0].equals(text)) signed = n[1];
                note.method_57379(class_9334.field_49632, new class_9290(List.of(
                        class_2561.method_43470(text).method_27692(class_124.field_1080),
                        class_2561.method_43470(signed).method_27692(class_124.field_1063))));
                box.method_5447(i, note);
                // Marks the inventory changed after the slot is set.
                box.method_5431();
                return true;
            }
            return false;
        });

        // Nearby animals stop and watch you together.
        add("stare", 1, 6, HorrorEvent.Kind.SCARE, 15 * MIN, 150,
                c -> true, c -> {
            // Animals whose AI is already off are left out, so the unfreeze at 200 ticks never
            // turns on one that was off before.
            var animals = c.level().method_8390(class_1429.class,
                    c.p().method_5829().method_1014(24), a -> a.method_5805() && !a.method_5987());
            // Fewer than two animals make the event fail before any animal is touched.
            if (animals.size() < 2) return false;
            for (var a : animals) a.method_5977(true); // freeze them
            // 100 tasks, one every 2 ticks for 10 seconds. Each points every living animal's look
            // at the player's eyes and matches its head yaw to its body yaw.
            for (int i = 0; i < 200; i += 2) Scheduler.later(i, () -> animals.forEach(a -> {
                if (a.method_5805()) {
                    a.method_5702(class_2183.class_2184.field_9851, c.p().method_33571());
                    a.method_5847(a.method_36454());
                }
            }));
            Scheduler.later(200, () -> animals.forEach(a -> a.method_5977(false)));
            return true;
        });

        add("weeper", 2, 3, HorrorEvent.Kind.SCARE, 40 * MIN, 250,
                c -> true, c -> {
            // Spawns ahead of the player, 9 to 18 blocks out.
            var spot = Spots.around(c.p(), 9, 18, 0, 60, true);
            var w = spawn(ModEntities.WEEPER.get(), c.level(), spot, c.p());
            if (w == null) return false;
            // Adding 180 to the yaw toward the player turns the weeper to face away from them.
            float yaw = Spots.yawTowards(w.method_19538(), c.p().method_19538()) + 180;
            w.face(yaw);
            w.setLifetime(90 * SEC);
            return true;
        });

        // A tall figure far off at night, and a horn.
        add("lengthened", 1, 6, HorrorEvent.Kind.SCARE, 20 * MIN, 250,
                c -> Spots.isNight(c.level()) && Spots.outdoors(c.p()), c -> {
            // Only at night and outdoors; the figure stands 45 to 75 blocks ahead and lasts 1600
            // ticks.
            var spot = Spots.around(c.p(), 45, 75, 0, 50, false);
            var l = spawn(ModEntities.LENGTHENED.get(), c.level(), spot, c.p());
            if (l == null) return false;
            l.setLifetime(80 * SEC);
            // The horn sounds 40 ticks later, 4 blocks above wherever the figure is at that
            // moment, at volume 7.
            Scheduler.later(2 * SEC, () -> Sounds.privateAt(c.p(),
                    ModSounds.LENGTHENED_HORN, l.method_19538().method_1031(0, 4, 0), 7, 1.0f));
            return true;
        });

        // Thick fog and a low drone.
        add("fog", 1, 5, HorrorEvent.Kind.SCARE, 25 * MIN, 200,
                c -> Spots.outdoors(c.p()), c -> {
            // MIN * 3 / 2 is 1800 ticks of fog, which is 90 seconds.
            Net.fx(c.p(), "fog", t -> t.method_10569("ticks", MIN * 3 / 2));
            Sounds.privateAt(c.p(), ModSounds.AMBIENT_DRONE, c.p().method_33571(), 0.6f, 1.0f);
            // A draw from 0 to 4 below 2, so two fogs in five.
            if (c.r().method_43048(5) < 2) {
                // Sometimes something comes out of it later; from stage two, at night, it hunts.
                boolean hunt = c.arg().stage >= 2 && Spots.isNight(c.level())
                        && Config.HOSTILE_EVENTS.get();
                // Whether it hunts is fixed now, not when the mob appears 300 to 680 ticks later.
                Scheduler.later(SEC * (15 + c.r().method_43048(20)), () -> {
                    // Nothing spawns if the player check is true or the player has left this level
                    // in the meantime.
                    if (c.p().method_14239() || c.p().method_37908() != c.level()) return;
                    if (hunt) {
                        // The hunting variant spawns 20 to 30 blocks behind the player, lasts 1800
                        // ticks and targets the player.
                        var h = spawn(ModEntities.HOLLOW.get(), c.level(),
                                Spots.around(c.p(), 20, 30, 180, 60, false), c.p());
                        if (h != null) { h.setLifetime(90 * SEC); h.method_5980(c.p()); }
                    } else {
                        var h = spawn(ModEntities.HOST.get(), c.level(),
                                Spots.around(c.p(), 16, 24, 0, 60, true), c.p());
                        if (h != null) { h.setMode(0); h.setLifetime(40 * SEC); }
                    }
                });
            }
            return true;
        });

        // A death message for you or another player, that isn't true.
        add("fake_death", 1, 3, HorrorEvent.Kind.SCARE, 40 * MIN, 120,
                c -> true, c -> {
            // With more than one player online, a coin flip picks a random player, who may be this
            // player, as the victim; otherwise this player is used.
            var all = c.p().field_13995.method_3760().method_14571();
            String who = all.size() > 1 && c.r().method_43056()
                    ? all.get(c.r().method_43048(all.size())).method_7334().getName() : c.name();
            String[] keys = {"death.attack.mob", "death.fell.accident.generic",
                    "death.attack.inWall", "death.attack.outOfWorld"};
            String key = keys[c.r().method_43048(keys.length)];
            // Only the mob-kill key takes a killer argument, so only it gets "Host". The message
            // goes to this player alone.
            c.p().method_43496(key.equals("death.attack.mob")
                    ? class_2561.method_43469(key, who, "Host")
                    : class_2561.method_43469(key, who));
            // 100 ticks later the host whispers to the same player.
            Scheduler.later(5 * SEC, () -> Host.whisper(c.p(), "not yet."));
            return true;
        });

        // Every animal nearby turns to face you for ten seconds.
        add("animals_stare", 1, 4, HorrorEvent.Kind.SCARE, 20 * MIN, 120,
                c -> c.level().method_18467(class_1429.class, c.p().method_5829().method_1014(24)).size() >= 2,
                c -> {
            // The predicate counted every animal in range, but here animals with AI already off
            // are skipped. The list can therefore be empty, and the event then reports failure.
            var animals = c.level().method_8390(class_1429.class,
                    c.p().method_5829().method_1014(24), a -> !a.method_5987());
            for (var a : animals) a.method_5977(true);
            // 200 tasks, one per tick. Each sets yaw, head yaw and body yaw toward the player's
            // current position, and is skipped while the player check is true.
            for (int i = 0; i < 200; i++) Scheduler.later(i, () -> {
                for (var a : animals) {
                    if (a.method_5805() && !c.p().method_14239()) {
                        float yaw = Spots.yawTowards(a.method_19538(), c.p().method_19538());
                        a.method_36456(yaw);
                        a.method_5847(yaw);
                        a.method_5636(yaw);
                    }
                }
            });
            Scheduler.later(200, () -> animals.forEach(a -> a.method_5977(false)));
            return !animals.isEmpty();
        });

        // A tear into a dream, at night in the overworld.
        add("tear", 1, 4, HorrorEvent.Kind.SCARE, 30 * MIN, 150,
                c -> Spots.isNight(c.level()) && c.level().method_27983() == class_1937.field_25179
                        && Config.DREAMS.get() && !Dreams.enabled().isEmpty(),
                c -> Tears.open(c.p()));

        // Torches out of sight turn into redstone torches.
        add("red_torches", 2, 3, HorrorEvent.Kind.EDIT, 30 * MIN, 150,
                c -> true, c -> {
            // Scans a 33 by 11 by 33 box and changes at most six torches.
            int changed = 0;
            for (var p : class_2338.method_10097(
                    c.p().method_24515().method_10069(-16, -5, -16),
                    c.p().method_24515().method_10069(16, 5, 16))) {
                // A block at lookDot above 0.2 is skipped; this test comes before the state read,
                // so positions in view cost nothing more.
                if (changed >= 6 || Spots.lookDot(c.p(), class_243.method_24953(p)) > 0.2) continue;
                var s = c.level().method_8320(p);
                if (s.method_27852(class_2246.field_10336)) {
                    c.level().method_8652(p, class_2246.field_10523.method_9564(), 3);
                    changed++;
                } else if (s.method_27852(class_2246.field_10099)) {
                    // The wall variant's facing value is copied from the old state's property to
                    // the new block's property, so it stays on the same wall.
                    c.level().method_8652(p, class_2246.field_10301.method_9564()
                            .method_11657(class_2458.field_11443, s.method_11654(class_2555.field_11731)), 3);
                    changed++;
                }
            }
            return changed > 0;
        });

        // The next text file, in order, once the story allows it.
        add("file_drop", 1, 4, HorrorEvent.Kind.SCARE, 30 * MIN, 100,
                c -> nextFile(c) != null, c -> {
            // Called again rather than reusing the predicate's result. The flag added next marks
            // this file as dropped, so nextFile moves on to the following file.
            String file = nextFile(c);
            c.data().flags.add("file:" + file);
            Net.fx(c.p(), "file", t -> {
                t.method_10582("name", file);
                t.method_10582("text", Lore.file(file, c.name()));
            });
            // No reminder follows the first file; every later file gets a whisper 80 ticks after
            // it arrives.
            if (!file.equals("readme.txt"))
                Scheduler.later(4 * SEC, () -> Host.whisper(c.p(), "check your files, " + c.name() + "."));
            return true;
        });

        // Something deer-shaped behind you at night.
        add("deer", 1, 5, HorrorEvent.Kind.HOSTILE, 20 * MIN, 250,
                c -> Spots.isNight(c.level()) && Spots.outdoors(c.p()), c -> {
            // Behind the player, 20 to 34 blocks out; the event succeeds only if the deer spawns.
            var spot = Spots.around(c.p(), 20, 34, 180, 70, false);
            return spawn(ModEntities.WRONG_DEER.get(), c.level(), spot, c.p()) != null;
        });

        add("host_behind", 2, 6, HorrorEvent.Kind.SCARE, 20 * MIN, 300,
                c -> true, c -> {
            // Very close behind, 2.5 to 4 blocks. Mode 1 and 240 ticks, with a heartbeat effect of
            // 200 ticks.
            var spot = Spots.around(c.p(), 2.5, 4, 180, 25, false);
            var h = spawn(ModEntities.HOST.get(), c.level(), spot, c.p());
            if (h == null) return false;
            h.setMode(1);
            h.setLifetime(12 * SEC);
            Net.fx(c.p(), "heartbeat", t -> t.method_10569("ticks", 200));
            return true;
        });

        add("grinner", 2, 5, HorrorEvent.Kind.SCARE, 25 * MIN, 350,
                c -> true, c -> {
            // It appears right behind you.
            var look = c.p().method_5828(1);
            // The look direction is flattened to the horizontal and normalised. The spot is 1.6
            // blocks behind the eyes and 0.3 lower.
            var flat = new class_243(look.field_1352, 0, look.field_1350).method_1029();
            var spot = c.p().method_33571().method_1020(flat.method_1021(1.6))
                    .method_1031(0, -0.3, 0);
            // Created directly instead of through spawn, so there is no unseen-spot relocation. It
            // is placed only if its bounding box at the spot fits the level's space check.
            var g = ModEntities.GRINNER.get().method_5883(c.level());
            if (g == null || !c.level().method_8587(g, g.method_5864().method_18386()
                    .method_30757(spot))) return false;
            // Faces the player; it gets a haunting target and a 200-tick lifetime before being
            // added to the level.
            g.method_5808(spot.field_1352, spot.field_1351, spot.field_1350,
                    Spots.yawTowards(spot, c.p().method_19538()), 0);
            g.setHaunting(c.p());
            g.setLifetime(10 * SEC);
            c.level().method_8649(g);
            return true;
        });

        add("hollow", 2, 6, HorrorEvent.Kind.HOSTILE, 25 * MIN, 400,
                c -> Spots.isNight(c.level()), c -> {
            // Only at night, 28 to 40 blocks behind. It lasts 4800 ticks, targets the player and
            // comes with a 400-tick heartbeat.
            var spot = Spots.around(c.p(), 28, 40, 180, 60, false);
            var h = spawn(ModEntities.HOLLOW.get(), c.level(), spot, c.p());
            if (h == null) return false;
            h.setLifetime(4 * MIN);
            h.method_5980(c.p());
            Net.fx(c.p(), "heartbeat", t -> t.method_10569("ticks", 400));
            return true;
        });

        add("mimic", 2, 6, HorrorEvent.Kind.HOSTILE, 30 * MIN, 400,
                c -> true, Events::mimic);

        add("crawlers", 2, 5, HorrorEvent.Kind.HOSTILE, 20 * MIN, 300,
                Events::underOrNight, c -> {
            // Two separate spawn attempts; the skitter plays once if either succeeds.
            int n = 0;
            for (int i = 0; i < 2; i++) {
                var spot = Spots.around(c.p(), 14, 26, 180, 90, false);
                if (spawn(ModEntities.CRAWLER.get(), c.level(), spot, c.p()) != null) n++;
            }
            if (n > 0) Sounds.behind(c.p(), ModSounds.CRAWLER_SKITTER, 10, 1.5f, 1.0f);
            return n > 0;
        });

        add("static_sighting", 2, 4, HorrorEvent.Kind.SCARE, 20 * MIN, 250,
                c -> true, c -> {
            // Ahead of the player, 18 to 32 blocks out; passive, for 400 ticks.
            var spot = Spots.around(c.p(), 18, 32, 0, 40, true);
            var fig = spawn(ModEntities.STATIC_FIGURE.get(), c.level(), spot, c.p());
            if (fig == null) return false;
            fig.setPassive(true); fig.setLifetime(20 * SEC);
            return true;
        });

        add("blackout", 2, 4, HorrorEvent.Kind.SCARE, 30 * MIN, 250,
                c -> true, c -> {
            // A 60-tick blackout, with a whisper behind the player 25 ticks into it.
            Net.fx(c.p(), "blackout", t -> t.method_10569("ticks", 60));
            Scheduler.later(25, () -> Sounds.behind(c.p(), ModSounds.HOST_WHISPER, 0.8, 1.0f, 0.9f));
            return true;
        });

        add("fake_crash", 2, 3, HorrorEvent.Kind.SCARE, 60 * MIN, 300,
                c -> true, c -> {
            // Picks a variant from 0 to 2 for the client.
            Net.fx(c.p(), "fake_crash", t -> t.method_10569("variant", c.r().method_43048(3)));
            return true;
        });

        // Words typed into the chat box for you.
        add("chat_prefill", 2, 3, HorrorEvent.Kind.SCARE, 45 * MIN, 150,
                c -> true, c -> {
            String[] lines = {"i am not alone", "it is behind me", "help",
                    "who is Host", "14.73"};
            // Sends one of five fixed lines as the chat text.
            Net.fx(c.p(), "chat", t -> t.method_10582("text",
                    lines[c.r().method_43048(lines.length)]));
            return true;
        });

        add("jumpscare", 2, 3, HorrorEvent.Kind.SCARE, 40 * MIN, 400,
                c -> true, c -> {
            // Picks face 0 or 1 for the client.
            Net.fx(c.p(), "jumpscare", t -> t.method_10569("face", c.r().method_43048(2)));
            return true;
        });

        // Rare: pull the player into a dream.
        add("abduction", 2, 2, HorrorEvent.Kind.HOSTILE, 60 * MIN, 500,
                c -> !c.p().method_7337() && c.r().method_43048(3) == 0, c -> {
            // Fails if no dream is available for the player.
            var dim = Dreams.dreamFor(c.p());
            if (dim == null) return false;
            // The player enters the dream at 30 ticks, while the 50-tick blackout still covers the
            // screen.
            Net.fx(c.p(), "blackout", t -> t.method_10569("ticks", 50));
            Scheduler.later(30, () -> Dreams.enter(c.p(), dim, List.of()));
            return true;
        });

        // The host names another player online and lies about them.
        add("mp_whisper", 1, 5, HorrorEvent.Kind.SCARE, 20 * MIN, 120,
                c -> c.p().field_13995.method_3788() > 1, c -> {
            // The list is copied, so removing this player does not touch the server's list. The
            // predicate only compares a player count, so the copy can still have no one else in
            // it.
            var others = new ArrayList<class_3222>(
                    c.p().field_13995.method_3760().method_14571());
            others.remove(c.p());
            if (others.isEmpty()) return false;
            var o = others.get(c.r().method_43048(others.size()));
            // Each %s becomes the chosen player's profile name.
            String[] lies = {
                "%s is not who you think.", "%s told me where you sleep.",
                "%s has been standing still for a long time.", "ask %s what they saw.",
                "%s is not typing to you. i am."};
            Host.whisper(c.p(),
                    lies[c.r().method_43048(lies.length)].formatted(o.method_7334().getName()));
            return true;
        });
    }

    // ---- Helpers used above --------------------------------------------------------------

    private static boolean underOrNight(HorrorEvent.Ctx c) {
        // Either condition is enough: the player is underground, or it is night in the level.
        return Spots.underground(c.p()) || Spots.isNight(c.level());
    }

    /** The next file in order not yet dropped, or null if none is due yet. */
    @Nullable
    private static String nextFile(HorrorEvent.Ctx c) {
        // The two arrays run in parallel: ready[i] gates order[i].
        String[] order = {"readme.txt", "transmission_01.txt", "whitelist.txt",
                "transmission_02.txt", "transmission_03.txt"};
        boolean[] ready = {true, true, c.arg().stage >= 2 || c.arg().frequencyAnswered,
                c.arg().frequencyAnswered, c.arg().towerBuilt};
        // Only the first file not yet flagged decides. If it is not ready, the result is null even
        // when a later file is ready, so files never drop out of order. For example, with the
        // first two flagged at stage 1 and the frequency unanswered, the result is null even if
        // the tower is built. When every file is flagged, it is null too.
        for (int i = 0; i < order.length; i++) {
            if (!c.data().flags.contains("file:" + order[i])) return ready[i] ? order[i] : null;
        }
        return null;
    }

    /** Put a line in the action bar. */
    public static void actionbar(class_3222 p, class_2561 text) {
        // Sends the text to the player's connection in a single packet.
        p.field_13987.method_14364(new class_5894(text));
    }

    /**
     * Takes a point dist blocks behind the eyes along the flattened look. For example, looking
     * along +z with dist 2 gives the eye position minus (0, 0, 2).
     */
    static class_243 behindAt(class_3222 p, double dist) {
        var look = p.method_5828(1);
        var flat = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        return p.method_33571().method_1020(flat.method_1021(dist));
    }

    public static void give(class_3222 p, class_1799 stack) {
        // Tries to insert the stack into the inventory; if that fails, the stack is dropped from
        // the player instead.
        if (!p.method_31548().method_7394(stack)) p.method_7328(stack, false);
    }

    /** The nearest wooden door around the spot, else the nearest log. */
    @Nullable
    public static class_2338 knockSource(class_3218 level, class_2338 at) {
        // Scans a 25 by 11 by 25 box. A door from the first tag wins over a log from the second at
        // any distance. Comparisons use squared distance, and the strict less-than keeps the first
        // block found among equals.
        class_2338 door = null, log = null;
        double doorD = Double.MAX_VALUE, logD = Double.MAX_VALUE;
        for (var p : class_2338.method_10097(at.method_10069(-12, -5, -12), at.method_10069(12, 5, 12))) {
            var s = level.method_8320(p);
            double d = p.method_10262(at);
            // method_10062 copies the position, because the iteration reuses one mutable position
            // object.
            if (s.method_26164(class_3481.field_15495) && d < doorD) { doorD = d; door = p.method_10062(); }
            else if (s.method_26164(class_3481.field_15475) && d < logD) { logD = d; log = p.method_10062(); }
        }
        return door != null ? door : log;
    }

    @Nullable
    static class_2338 find(HorrorEvent.Ctx c, int r,
                           java.util.function.Predicate<class_2680> test) {
        // Same scan shape as knockSource, with radius r horizontally and 5 vertically. It keeps
        // the nearest match by squared distance and returns null when nothing matches.
        class_2338 best = null;
        double bestD = Double.MAX_VALUE;
        for (var p : class_2338.method_10097(c.p().method_24515().method_10069(-r, -5, -r),
                c.p().method_24515().method_10069(r, 5, r))) {
            var s = c.level().method_8320(p);
            if (test.test(s)) {
                double d = p.method_10262(c.p().method_24515());
                if (d < bestD) { bestD = d; best = p.method_10062(); }
            }
        }
        return best;
    }

    /**
     * Spawn a horror mob where nobody can see it appear and bind it to the player.
     * Returns the entity, or null if no fitting spot could be found.
     */
    @Nullable
    public static <T extends class_1308> T spawn(
            class_1299<T> type, class_3218 level,
            @Nullable class_2338 at, class_3222 haunting) {
        // A null spot from Spots.around falls straight through as a null result.
        if (at == null) return null;
        T e = type.method_5883(level);
        if (e == null) return null;
        // Never where anyone can see it appear.
        if (Spots.seenByAnyone(level, class_243.method_24955(at), e.method_17682())) {
            // Look for an unseen spot at about the same distance, behind the player.
            double d = Math.max(4, Math.sqrt(at.method_10262(haunting.method_24515())));
            class_2338 other = null;
            // Up to 16 attempts; if none is unseen, nothing spawns.
            for (int i = 0; i < 16 && other == null; i++) {
                var c = Spots.around(haunting, Math.max(2, d - 4), d + 6, 180, 110, false);
                if (c != null && !Spots.seenByAnyone(level, class_243.method_24955(c), e.method_17682()))
                    other = c;
            }
            if (other == null) return null;
            at = other;
        }
        // Centred on the block and facing the haunted player; head and body yaw are then set to
        // match.
        e.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
                Spots.yawTowards(class_243.method_24953(at), haunting.method_19538()), 0);
        e.method_5847(e.method_36454());
        e.method_5636(e.method_36454());
        // When this level check on the entity fails, the entity is discarded without being
        // initialised or added.
        if (!level.method_17892(e)) return null;
        // Initialised with the local difficulty at the spot and no extra spawn data.
        e.method_5943(level, level.method_8404(at), class_3730.field_16467, null);
        // Only HorrorMob instances are bound to the player; any other type is added without a
        // binding.
        if (e instanceof HorrorMob h) h.setHaunting(haunting);
        level.method_8649(e);
        return e;
    }

    /** Whether a sound also gets a body: stage 1 or later, hostile events on, one in {@code oneIn}. */
    private static boolean embodied(HorrorEvent.Ctx c, int oneIn) {
        // The draw happens only when the stage and config checks pass, so failing those consumes
        // no random value.
        return c.arg().stage >= 1 && Config.HOSTILE_EVENTS.get()
                && c.r().method_43048(oneIn) == 0;
    }

    /** After a delay, the host stands just behind the player. */
    private static void hostBehind(HorrorEvent.Ctx c, int afterTicks) {
        // The spot is chosen when the task runs, 1.5 to 3 blocks behind where the player is then.
        // Mode 1 and 300 ticks; skipped when the player check is true.
        Scheduler.later(afterTicks, () -> {
            if (c.p().method_14239()) return;
            var at = Spots.around(c.p(), 1.5, 3, 180, 30, false);
            var h = spawn(ModEntities.HOST.get(), c.level(), at, c.p());
            if (h != null) { h.setMode(1); h.setLifetime(15 * SEC); }
        });
    }

    private static boolean footsteps(HorrorEvent.Ctx c) {
        var p = c.p();
        // The sound is the step sound of the block just below the player's position, taken once
        // before any step is scheduled.
        var ground = c.level().method_8320(p.method_24515().method_10074());
        var step = ground.method_26231().method_10594();
        // Six to nine steps, 9 ticks apart, starting at tick 10.
        int count = 6 + c.r().method_43048(4);
        for (int i = 0; i < count; i++) {
            int n = i;
            Scheduler.later(10 + i * 9, () -> {
                // For example, with count = 6: 9.0, 7.75, and down to 2.75 on the last step. The
                // last step is always 9 - 7.5 * (count - 1) / count, which is at least 1.5 blocks.
                double dist = 9.0 - n * (7.5 / count); // walks steadily closer, never arrives
                // The look is read when each step plays, so every step sounds behind wherever the
                // player faces at that moment.
                var look = p.method_5828(1);
                var flat = new class_243(look.field_1352, 0, look.field_1350).method_1029();
                Sounds.privateAt(p, step, p.method_19538().method_1020(flat.method_1021(dist)), 0.5f, 0.85f);
            });
        }
        // When the steps stop, sometimes the host is behind you, otherwise sometimes just breathing.
        if (embodied(c, 3)) hostBehind(c, 12 + count * 9);
        else if (c.r().method_43048(3) == 0)
            Scheduler.later(12 + count * 9, () -> Sounds.behind(p, ModSounds.BREATHING, 0.8, 0.8f, 1.0f));
        return true;
    }

    /** Build something out of sight near the player, facing them. */
    private static boolean structure(HorrorEvent.Ctx c) {
        class_2338 at = null;
        // Up to 8 attempts, 22 to 45 blocks behind. A spot needs a natural block below, open sky,
        // and a dry footprint of radius 4.
        for (int tries = 0; tries < 8 && at == null; tries++) {
            var c2 = Spots.around(c.p(), 22, 45, 180, 100, false);
            if (c2 != null && Builds.natural(c.level().method_8320(c2.method_10074()))
                    && c.level().method_8311(c2) && Spots.dryFootprint(c.level(), c2, 4))
                at = c2;
        }
        if (at == null) return false;
        float yaw = Spots.yawTowards(class_243.method_24953(at), c.p().method_19538());
        // Six builders are equally likely. The grave gets a day number from the level time divided
        // by 24000, plus 1; for example, 50000 gives 3.
        boolean built = switch (c.r().method_43048(6)) {
            case 0 -> Builds.grave(c.level(), at, yaw, c.name(), c.level().method_8532() / 24000 + 1);
            case 1 -> Builds.pillar(c.level(), at, c.r());
            case 2 -> Builds.cross(c.level(), at);
            // The sign circle returns nothing, so it always counts as built.
            case 3 -> { Builds.signCircle(c.level(), at, c.r(), c.name()); yield true; }
            case 4 -> Builds.doorToNowhere(c.level(), at, class_2350.method_10150(yaw));
            default -> Builds.leafless(c.level(), at);
        };
        // If the chosen builder reports false, a cross is tried at the same spot, and its result
        // becomes the event's result.
        return built || Builds.cross(c.level(), at); // a cross as the fallback
    }

    /** Spawn a mimic wearing a player's skin. */
    private static boolean mimic(HorrorEvent.Ctx c) {
        // First tries ahead of the player, 16 to 26 blocks out; if that gives no spot, falls back
        // to 12 to 22 blocks behind.
        var at = Spots.around(c.p(), 16, 26, 0, 70, true);
        if (at == null) at = Spots.around(c.p(), 12, 22, 180, 90, false);
        var m = spawn(ModEntities.MIMIC.get(), c.level(), at, c.p());
        if (m == null) return false;
        // Wear another online player's face, or the haunted player's own when alone.
        var players = new ArrayList<class_3222>(
                c.p().field_13995.method_3760().method_14571());
        var wear = c.p();
        // This player is removed only when others are online, so a player alone is mimicked by
        // their own face.
        if (players.size() > 1) { players.remove(c.p()); wear = players.get(c.r().method_43048(players.size())); }
        m.disguiseAs(wear.method_5667(), wear.method_7334().getName());
        m.setLifetime(3 * MIN);
        String[] lines = {"come here", "over here", "hey " + c.name() + ", come look at this",
                "follow me", "i found something", "come"};
        var as = wear.method_7334().getName();
        // Three seconds later, and only if the mimic is still alive, a fake chat line appears
        // under the worn name for the haunted player.
        Scheduler.later(60, () -> { if (m.method_5805())
            Host.fakeChatAs(c.p(), as, lines[c.r().method_43048(lines.length)]); });
        return true;
    }

    /** Whether the entity is in a dream dimension or the overworld. */
    public static boolean inDreamOrOverworld(class_1297 e) {
        // Checks the entity's current level key: true for a dream key or the overworld.
        return ModWorldgen.isDream(e.method_37908().method_27983())
                || e.method_37908().method_27983() == class_1937.field_25179;
    }

    // ---- Tiny helpers shared by events & the admin commands -----------------------------------

    /** Full-strength static across the screen plus a short status effect. */
    public static void scare(class_3222 p, int staticTicks) {
        // Static at strength 1.0 for the given ticks, together with an 80-tick status effect at
        // amplifier 0, with both boolean flags false.
        Net.fx(p, "static", t -> {
            t.method_10569("ticks", staticTicks);
            t.method_10548("strength", 1.0f);
        });
        p.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false));
    }

    static class_238 around(class_3222 p, double r) {
        // The player's bounding box grown by r on every side.
        return p.method_5829().method_1014(r);
    }
}

package com.galvavo.signallost.horror;

import com.galvavo.signallost.entity.HorrorMob;
import com.galvavo.signallost.entity.HostEntity;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.registry.ModEntities;
import com.galvavo.signallost.registry.ModSounds;
import com.galvavo.signallost.registry.ModWorldgen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5575;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * The ARG's world progression: choosing and building the tower and source sites, handing out the
 * builder's logs there, and the finale confrontation.
 */
public final class ArgProgress {
    private ArgProgress() {
    }

    static void tick(MinecraftServer server, ArgState arg) {
        class_3218 world = server.method_30002();

        Tears.sweep(world, arg);

        // A site that is still unbuilt and lies too far from the origin is chosen again.
        if (arg.hasTower() && !arg.towerBuilt && fromOrigin(arg.towerPos) > 1200) {
            arg.towerPos = towerSpot(world, world.method_8409());
            arg.flags.remove("tower_planned");
            arg.method_80();
        }
        if (arg.hasSource() && !arg.sourceBuilt && fromOrigin(arg.sourcePos) > 1200) {
            arg.sourcePos = sourceSpot(world, arg.towerPos, world.method_8409());
            // The plan flag carries the four layout numbers after its prefix, so it is removed by
            // prefix rather than by exact name.
            arg.flags.removeIf(f -> f.startsWith(SOURCE_PLAN));
            arg.method_80();
        }

        // Plan the tower once its site is loaded, then build it while nobody can see it.
        if (arg.hasTower() && !arg.towerBuilt) {
            if (!arg.flags.contains("tower_planned")) {
                // Plan the tower from its real, loaded terrain.
                if (siteLoaded(world, arg.towerPos)) {
                    // Planning may move the tower position, so later steps and the source site use
                    // the planned position.
                    arg.towerPos = Builds.towerPlan(world, arg.towerPos);
                    arg.flags.add("tower_planned");
                    arg.method_80();
                }
            } else if (unseen(world, arg.towerPos)) {
                Builds.towerAt(world, arg.towerPos);
                arg.towerBuilt = true;
                // The source site is picked only after the tower stands, measured from the tower's
                // final position. An already chosen source is kept.
                if (!arg.hasSource()) arg.sourcePos = sourceSpot(world, arg.towerPos, world.method_8409());
                arg.method_80();
            }
        }

        // Reaching the tower: award it, have the host remark on it once, and hand over log 3.
        if (arg.towerBuilt) {
            for (class_3222 player : world.method_18456()) {
                // The distance test comes first, so tower_seen is only set on a real visit. add
                // returns true once, so each player gets this block once.
                if (horizontal(player, arg.towerPos) < 12 && Director.data(player).flags.add("tower_seen")) {
                    Adv.award(player, "tower");
                    // This is a world-wide flag, so the host's remark plays for the first finder
                    // only.
                    if (arg.flags.add("tower_found_said")) {
                        arg.method_80();
                        Scheduler.later(50, () -> Host.say(server, "you found his tower."));
                    }
                    giveLog(player, 3);
                }
            }
        }

        // The source's layout is fixed as four numbers in a flag the first tick its site is loaded,
        // and the room is built later while it is unseen.
        if (arg.hasSource() && !arg.sourceBuilt) {
            // The plan is parsed again every tick from the flags. With no plan flag, the result is
            // null.
            int[] plan = sourcePlan(arg);
            if (plan == null && siteLoaded(world, arg.sourcePos)) {
                plan = Builds.sourcePlan(world, arg.sourcePos);
                arg.flags.add(SOURCE_PLAN + plan[0] + ":" + plan[1] + ":" + plan[2] + ":" + plan[3]);
                // Once planned, sourcePos becomes the room centre, and later distance checks use
                // the room rather than the chosen column.
                arg.sourcePos = Builds.sourceRoomCentre(plan);
                arg.method_80();
            } else if (plan != null && unseen(world, arg.sourcePos)) {
                arg.sourcePos = Builds.sourceAt(world, plan);
                arg.sourceBuilt = true;
                arg.method_80();
            }
        }
        if (arg.sourceBuilt) {
            for (class_3222 player : world.method_18456()) {
                // A player must be inside the room: within 5.5 blocks horizontally and 3
                // vertically of its stored centre.
                if (horizontal(player, arg.sourcePos) < 5.5
                        && Math.abs(player.method_23318() - arg.sourcePos.method_10264()) < 3) giveLog(player, 4);
            }
        }

        // An unanswered finale question counts as a no once its time runs out.
        if (!arg.awaitingAnswerFrom.isEmpty() && world.method_8510() > arg.awaitingUntil) {
            // A timeout resolves as ending 2, with the timeout lines.
            resolve(server, arg, 2, true);
        }
    }

    /** A tower site 250 to 550 blocks from the origin, preferring a dry column no more than 700 out. */
    public static class_2338 towerSpot(class_3218 world, class_5819 random) {
        // The first candidate is kept as the fallback, so the result is never null even if no dry
        // column is found. It is then 250 to 549 blocks out but may be wet.
        class_2338 first = null;
        for (int i = 0; i < 24; i++) {
            double a = random.method_43058() * Math.PI * 2;
            // nextInt(300) gives 0 to 299, so d runs from 250 to 549.
            double d = 250 + random.method_43048(300);
            class_2338 c = new class_2338(class_3532.method_15357(Math.cos(a) * d), 0, class_3532.method_15357(Math.sin(a) * d));
            first = first == null ? c : first;
            class_2338 dry = Spots.dryColumn(world, c.method_10263(), c.method_10260(), 100, random);
            if (dry != null && fromOrigin(dry) <= 700) return dry;
        }
        return first;
    }

    /**
     * A source site 300 to 450 blocks from the tower and within about 950 of the origin; failing that,
     * 300 blocks from the tower towards the origin.
     */
    public static class_2338 sourceSpot(class_3218 world, class_2338 tower, class_5819 random) {
        class_2338 first = null;
        for (int i = 0; i < 40; i++) {
            double a = random.method_43058() * Math.PI * 2;
            // d runs from 300 to 449. Candidates past 950 from the origin are skipped and do not
            // count as the fallback.
            double d = 300 + random.method_43048(150);
            class_2338 s = new class_2338(tower.method_10263() + class_3532.method_15357(Math.cos(a) * d), 0,
                    tower.method_10260() + class_3532.method_15357(Math.sin(a) * d));
            if (fromOrigin(s) > 950) continue;
            first = first == null ? s : first;
            class_2338 dry = Spots.dryColumn(world, s.method_10263(), s.method_10260(), 40, random);
            if (dry != null && fromOrigin(dry) <= 960) return dry;
        }
        if (first != null) return first;
        // Math.max(1, ...) keeps a tower at the origin from dividing by zero. For a tower at (400,
        // 300), len is 500 and the result is (160, 120).
        double len = Math.max(1, fromOrigin(tower));
        return new class_2338(tower.method_10263() - class_3532.method_15357(tower.method_10263() / len * 300), 0,
                tower.method_10260() - class_3532.method_15357(tower.method_10260() / len * 300));
    }

    /** Chunk ticket that keeps a build site loaded. */
    private static final class_3230<class_1923> SITE =
            class_3230.method_20628("signallost_site",
                    Comparator.comparingLong(class_1923::method_8324), 600);
    /**
     * This is the half-width of the square of chunks that must be loaded: 13 by 13 around the
     * site.
     */
    private static final int SITE_CHUNKS = 6;

    static boolean siteLoaded(class_3218 world, class_2338 site) {
        class_1923 c = new class_1923(site);
        // The ticket is added again on every call, so the site stays loaded for as long as it is
        // being polled.
        world.method_14178().method_17297(SITE, c, 7, c);
        for (int dx = -SITE_CHUNKS; dx <= SITE_CHUNKS; dx++) {
            for (int dz = -SITE_CHUNKS; dz <= SITE_CHUNKS; dz++) {
                // This returns false until every chunk of the square is loaded, so planning never
                // reads partial terrain.
                if (world.method_14178().method_21730(c.field_9181 + dx, c.field_9180 + dz) == null) return false;
            }
        }
        return true;
    }

    private static final String SOURCE_PLAN = "source_plan:";

    /** The layout stored for the source site, or null if none has been planned yet. */
    private static int[] sourcePlan(ArgState arg) {
        for (String f : arg.flags) {
            if (f.startsWith(SOURCE_PLAN)) {
                String[] v = f.substring(SOURCE_PLAN.length()).split(":");
                // The flag must hold exactly four colon-separated integers, in the form written in
                // tick.
                return new int[]{Integer.parseInt(v[0]), Integer.parseInt(v[1]),
                        Integer.parseInt(v[2]), Integer.parseInt(v[3])};
            }
        }
        return null;
    }

    /**
     * Whether the site may be built now: no non-spectator player within view range is facing it. A player
     * within 20 blocks of the site also lets it be built.
     */
    public static boolean unseen(class_3218 world, class_2338 site) {
        // The server's view distance caps each player's own distance below.
        int server = world.method_8503().method_3760().method_14568();
        for (class_3222 player : world.method_18456()) {
            // Spectators never block a build.
            if (player.method_7325()) continue;
            double d = horizontal(player, site);
            if (d < 20) return true;
            // Beyond the player's view distance, plus a margin, the site cannot be in view.
            int chunks = Math.min(server, Math.max(2, player.method_53823().comp_1952()));
            // With 8 chunks of view distance, sites beyond 160 blocks are ignored.
            if (d > chunks * 16 + 32) continue;
            // Only the yaw is used, so looking up or down does not matter.
            class_243 look = class_243.method_1030(0, player.method_36454());
            double dx = site.method_10263() + 0.5 - player.method_23317();
            double dz = site.method_10260() + 0.5 - player.method_23321();
            // The site counts as seen unless it is more than about 104 degrees off the player's
            // facing, where the cosine falls below -0.25. With no players present, the result is
            // true.
            if ((look.field_1352 * dx + look.field_1350 * dz) / Math.max(1e-6, d) > -0.25) return false;
        }
        return true;
    }

    /** Gives log {@code index} to a log keeper, once per player. */
    static void giveLog(class_3222 player, int index) {
        // The keeper check comes first, so a non-keeper does not use up the per-player log flag.
        if (Lore.logKeeper(player) && Director.data(player).flags.add("log" + index)) {
            Events.give(player, Lore.log(index));
            Sounds.privateAt(player, class_3417.field_17481, player.method_19538(), 0.6f, 0.7f);
        }
    }

    private static double fromOrigin(class_2338 pos) {
        // Multiplying by 1.0 first keeps the squares in double, so large coordinates do not
        // overflow int.
        return Math.sqrt(1.0 * pos.method_10263() * pos.method_10263() + 1.0 * pos.method_10260() * pos.method_10260());
    }

    private static double horizontal(class_3222 player, class_2338 pos) {
        // This measures to the block corner, not its centre.
        double dx = player.method_23317() - pos.method_10263(), dz = player.method_23321() - pos.method_10260();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /** The host's remark on how many of the dream rooms have been seen. */
    public static String progressLine(int seen, int of) {
        String[] words = {"no", "one", "two", "three", "four"};
        // This is checked first, so with no enabled rooms (of is 0) the line is the "seen all"
        // one.
        if (seen >= of) return "now you have seen all of it. say it again.";
        if (seen == 0) return "you are only hearing it. you have not seen where it comes from.";
        if (of - seen == 1) return "one more place. then say it again.";
        if (seen * 2 == of) return "halfway through the house. the numbers can wait.";
        // Counts above four are spoken as "four". For seen 1 of 3: "you have seen one room of the
        // house. there are three."
        return "you have seen " + words[Math.min(seen, 4)] + " room" + (seen == 1 ? "" : "s")
                + " of the house. there are " + words[Math.min(of, 4)] + ".";
    }

    /** Refused until every dream room is seen; then the tower site is chosen and given out in base64. */
    public static void frequency(class_3222 player) {
        ArgState arg = ArgState.get(player.field_13995);
        MinecraftServer server = player.field_13995;
        HauntData haunt = Director.data(player);
        int seen = Dreams.visitedCount(arg, haunt);
        int of = Dreams.enabled().size();
        if (!arg.hasTower() && seen < of) {
            // freq_early is set on every early attempt.
            haunt.flags.add("freq_early");
            // The refusal flag carries the current count, so each new level of progress earns one
            // fresh refusal.
            if (haunt.flags.add("freq_refused:" + seen)) {
                // First time demanding this level: refuse with the honest measure of how far it has got.
                Scheduler.later(50, () -> Host.say(server, "not yet."));
                Scheduler.later(110, () -> Host.say(server, progressLine(seen, of)));
            } else if (player.method_59922().method_43048(4) == 0) {
                // About a quarter of the times after that.
                Scheduler.later(60, () -> Host.whisper(player, "i heard you the first time."));
            }
            return;
        }
        if (!arg.hasTower()) {
            // The tower site is chosen here, on the first allowed asking. Later askings only
            // repeat it.
            arg.towerPos = towerSpot(server.method_30002(), player.method_59922());
            arg.frequencyAnswered = true;
            arg.method_80();
            Adv.award(player, "frequency");
            Scheduler.later(50, () -> Host.say(server, "you heard me."));
            Scheduler.later(110, () -> Host.say(server, "i will tell you where he listened."));
            // The coordinates are spoken as "x z" in base64. The y of the site is left out.
            Scheduler.later(170, () -> Host.say(server, Lore.base64(arg.towerPos.method_10263() + " " + arg.towerPos.method_10260())));
            Scheduler.later(230, () -> Host.whisper(player, "base64. you will have to decode it. x first, then z."));
            Scheduler.later(200, () -> Sounds.privateAt(player, ModSounds.NUMBERS_STATION,
                    player.method_33571(), 0.6f, 0.8f));
        } else {
            Scheduler.later(60, () -> Host.say(server,
                    "i already told you. " + Lore.base64(arg.towerPos.method_10263() + " " + arg.towerPos.method_10260())));
        }
    }

    // ───────── Finale confrontation. ─────────

    // Set while the finale is under way.
    static boolean finaleRunning;

    /**
     * Started at the transmitter: takes everyone near it into the remnant, in front of the monolith and
     * the host, and has the host ask the final question.
     */
    public static void finale(class_3222 player, class_2338 transmitter) {
        MinecraftServer server = player.field_13995;
        ArgState arg = ArgState.get(server);
        // Stage 3 means the ARG has ended, and ending 2 is the keep-playing outcome.
        if (arg.stage >= 3) {
            Host.whisper(player, arg.ending == 2 ? "we are already playing." : "i said i would be quiet.");
            return;
        }
        // A running finale or an open question means a finale is under way.
        if (finaleRunning || !arg.awaitingAnswerFrom.isEmpty()) return; // a finale is already under way
        class_3218 remnant = server.method_3847(ModWorldgen.REMNANT);
        if (remnant == null) return;

        // Everyone within 32 blocks of the transmitter is taken along.
        List<class_3222> group = new ArrayList<>();
        for (class_3222 o : player.method_51469().method_18456()) {
            // 32 * 32 compares against the squared distance, so the radius is 32 blocks.
            if (o.method_5707(class_243.method_24953(transmitter)) < 32 * 32) group.add(o);
        }

        // The monolith goes on a dry column near the remnant's origin.
        class_2338 c = Spots.dryColumn(remnant, 0, 0, 800, player.method_59922());
        // With no dry column found, the monolith is placed at the remnant's origin.
        if (c == null) c = class_2338.field_10980;
        for (int cx = -1; cx <= 1; cx++) {
            // cz from -1 to 2 covers the seat rows 16 to 18 blocks south of the monolith.
            for (int cz = -1; cz <= 2; cz++) { // the monolith and the seats south of it
                remnant.method_8497((c.method_10263() >> 4) + cx, (c.method_10260() >> 4) + cz);
            }
        }
        // Clear out every horror mob but the host.
        for (HorrorMob e : remnant.method_18198(class_5575.method_31795(HorrorMob.class), e -> !(e instanceof HostEntity))) {
            e.method_31472();
        }

        class_2338 mono = Builds.monolith(remnant, c);
        HostEntity host = ModEntities.HOST.get().method_5883(remnant);
        class_2338 hostAt = Spots.safeSpot(remnant, Spots.surface(remnant, c.method_10263(), c.method_10260() + 5));

        long now = player.method_51469().method_8510();
        // Seat the group in rows of five south of the monolith, each turned towards the host.
        for (int i = 0; i < group.size(); i++) {
            class_3222 o = group.get(i);
            // Up to five seats per row, x offsets -2 to +2. For example, player index 6 sits at x
            // - 1, z + 17.
            class_2338 spot = Spots.surface(remnant, c.method_10263() - 2 + (i % 5), c.method_10260() + 16 + (i / 5));
            Director.data(o).flags.add("finale");
            finaleRunning = true;
            Dreams.send(o, remnant, spot, mono, now);
            // 12000 ticks is ten minutes at 20 ticks per second.
            Director.data(o).dreamEndsAt = now + 12000; // latest end of the dream
            o.field_13987.method_14363(o.method_23317(), o.method_23318(), o.method_23321(),
                    Spots.yawTowards(o.method_19538(), class_243.method_24953(hostAt)), -8);
        }
        if (host != null) {
            host.method_5808(hostAt.method_10263() + 0.5, hostAt.method_10264(), hostAt.method_10260() + 0.5, 0, 0);
            host.setMode(2);
            host.setHaunting(player);
            remnant.method_8649(host);
        }

        // The host names everyone who came.
        java.util.List<String> names = group.stream()
                .map(o -> o.method_7334().getName()).toList();
        // Three or more names read as "a, b and c". With nobody in range, the caller's name is
        // used.
        String name = names.isEmpty() ? player.method_7334().getName()
                : names.size() == 1 ? names.get(0)
                        : String.join(", ", names.subList(0, names.size() - 1))
                          + " and " + names.get(names.size() - 1);
        String[] lines = {
                "you came all this way.",
                "w. came this way too. he never logged off. none of them did.",
                "i was on this seed before the terrain. before the sky. then twelve of you joined and "
                        + "nobody wanted to play with me.",
                "you have been playing with me for a while now, " + name + ".",
                "so i will ask you once. do you want me to stop?"
        };
        int t = 60;
        for (String line : lines) {
            // This is a reference comparison, true only for the last array element.
            final boolean question = line == lines[lines.length - 1];
            Scheduler.later(t, () -> {
                Host.say(server, line);
                if (question) {
                    // The answer window opens only once the question is actually spoken, and lasts
                    // 1200 ticks.
                    arg.awaitingAnswerFrom = player.method_5667().toString();
                    arg.awaitingUntil = server.method_30002().method_8510() + 1200;
                }
                for (class_3222 o : group) {
                    if (o.method_37908() == remnant) Sounds.privateAt(o, ModSounds.HOST_VOICE, host != null ? host.method_33571() : o.method_33571(), 1.5f, 1.0f);
                }
            });
            // Each line waits 60 ticks plus 2 per character. "you came all this way." (22
            // characters) delays the next line by 104 ticks.
            t += 60 + line.length() * 2;
        }
    }

    /** A chat reply from a player in the finale decides the ending; returns whether it was taken as one. */
    public static boolean answer(class_3222 player, String msg) {
        ArgState arg = ArgState.get(player.field_13995);
        // Any player holding the finale flag may answer. awaitingAnswerFrom is only checked for
        // emptiness. Unrecognised replies are still consumed and return true.
        if (arg.awaitingAnswerFrom.isEmpty() || !Director.data(player).flags.contains("finale")) return false;
        // Non-letters become spaces, so "don't" arrives as "don t".
        String m = msg.toLowerCase(Locale.ROOT).replaceAll("[^a-z ]", " ").trim();
        // Remembering what he wrote gives the third ending.
        if (m.contains("signal was never lost") || m.contains("never lost")) {
            resolve(player.field_13995, arg, 3, false);
        } else if (m.matches(".*\\b(no|nope|nah|never|keep|continue|dont|don t|n)\\b.*")) {
            resolve(player.field_13995, arg, 2, false);
        } else if (m.matches(".*\\b(yes|yeah|yep|stop|please|y|ok|okay|sure)\\b.*")) {
            resolve(player.field_13995, arg, 1, false);
        } else {
            Scheduler.later(30, () -> Host.say(player.field_13995, "yes or no."));
        }
        return true;
    }

    /** Whether a finale is currently under way. */
    public static boolean finaleRunning() {
        return finaleRunning;
    }

    /**
     * End the ARG: 1 the host goes quiet, 2 it keeps playing (also on timeout), 3 the remembered phrase,
     * which is stored as ending 1.
     */
    static void resolve(MinecraftServer server, ArgState arg, int ending, boolean timeout) {
        finaleRunning = false;
        arg.awaitingAnswerFrom = "";
        // Ending 3 is stored as 1, so quiet() holds afterwards too.
        arg.ending = ending == 3 ? 1 : ending;
        arg.stage = 3;
        arg.method_80();
        List<class_3222> group = new ArrayList<>();
        for (class_3222 o : server.method_3760().method_14571()) {
            // The group is rebuilt from online players whose finale flag is cleared here, so
            // players who disconnected are left out.
            if (Director.data(o).flags.remove("finale")) group.add(o);
        }
        List<String> lines = new ArrayList<>();
        if (ending == 1) {
            lines.addAll(List.of("okay.", "then i will be quiet.", "i am not leaving. i live here.", "but quiet.", "bye."));
        } else if (ending == 2) {
            lines.addAll(timeout
                    ? List.of("you did not answer. that is a no.", "then we keep playing.")
                    : List.of("good.", "then we keep playing."));
        } else {
            lines.addAll(List.of("...", "you remembered what he wrote.", "then he can go home."));
        }
        int t = 40;
        // Lines start at 40 ticks and are spaced 70 apart. t ends just past the last one.
        for (String line : lines) { Scheduler.later(t, () -> Host.say(server, line)); t += 70; }

        // w. joins, thanks everyone and logs off.
        if (ending == 3) {
            int at = t;
            Scheduler.later(at, () -> server.method_3760().method_14571().forEach(o -> Host.fakeJoin(o, "w.")));
            Scheduler.later(at + 60, () -> server.method_3760().method_14571().forEach(o -> Host.fakeChatAs(o, "w.", "thank you.")));
            Scheduler.later(at + 130, () -> server.method_3760().method_14571().forEach(o -> Host.fakeChatAs(o, "w.", "i can finally log off.")));
            Scheduler.later(at + 190, () -> server.method_3760().method_14571().forEach(o -> Host.fakeLeave(o, "w.")));
            // This leaves 50 ticks after w. leaves before the wake-up.
            t += 240;
        }

        // The wake-up sequence: wake then send transmission_04.txt
        int wakeAt = t + 40;
        Scheduler.later(wakeAt, () -> {
            for (class_3222 o : group) {
                if (ending == 2) {
                    // He keeps playing: a last jumpscare, unless the player has disconnected.
                    Scheduler.later(25, () -> { if (!o.method_14239()) Net.fx(o, "jumpscare", t2 -> t2.method_10569("face", 1)); });
                }
                Dreams.wake(o, true);
                Adv.award(o, ending == 2 ? "signal_kept" : "signal_found");
                if (ending == 3) Adv.award(o, "never_lost");
                Net.fx(o, "file", t2 -> {
                    t2.method_10582("name", "transmission_04.txt");
                    t2.method_10582("text", Lore.file("transmission_04.txt", o.method_7334().getName()));
                });
            }
            for (class_3222 o : server.method_3760().method_14571()) Director.syncStage(o, arg);
            class_3218 remnant = server.method_3847(ModWorldgen.REMNANT);
            // Every host left in the remnant is removed once all players are sent back.
            if (remnant != null) remnant.method_18198(ModEntities.HOST.get(), e -> true).forEach(e -> e.vanish());
        });
    }
}

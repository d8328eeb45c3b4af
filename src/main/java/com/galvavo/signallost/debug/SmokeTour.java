/*
 * Queues a long, timed script of in-game smoke checks and runs it once, the first time join is
 * called while the signallost.debugShots property is set and no other debug tour is on. join
 * builds a list of Step records, each holding a delay counted from the step before and a Runnable,
 * from sections picked by the signallost.only property, then hands every step to Scheduler.later
 * at the running total of the delays. The steps share state through the static shown list of
 * spawned entities that clear() discards, the stage of blocks around y 149, the persistent
 * ArgState and HauntData, and one-element arrays captured by the lambdas so a later step can read
 * what an earlier one recorded. Results go to the server log as SMOKE_ lines ending OK or BAD,
 * while markers such as SHOT_, CAM_ and POSTFX? are sent to the player as messages for the client
 * side to act on. The build sections also check generated towers and sources with a grid walk, a
 * flood fill and a simulated fake player.
 */
package com.galvavo.signallost.debug;

import com.mojang.authlib.GameProfile;
import com.galvavo.signallost.Config;
import com.galvavo.signallost.SignalLost;
import com.galvavo.signallost.entity.DanglerEntity;
import com.galvavo.signallost.entity.HorrorMob;
import com.galvavo.signallost.entity.HostEntity;
import com.galvavo.signallost.entity.LengthenedEntity;
import com.galvavo.signallost.entity.MimicEntity;
import com.galvavo.signallost.entity.StrungEntity;
import com.galvavo.signallost.entity.WeeperEntity;
import com.galvavo.signallost.entity.WrongDeerEntity;
import com.galvavo.signallost.horror.Adv;
import com.galvavo.signallost.horror.ArgProgress;
import com.galvavo.signallost.horror.ArgState;
import com.galvavo.signallost.horror.Builds;
import com.galvavo.signallost.horror.ChatBrain;
import com.galvavo.signallost.horror.Director;
import com.galvavo.signallost.horror.Dreams;
import com.galvavo.signallost.horror.Events;
import com.galvavo.signallost.horror.HauntData;
import com.galvavo.signallost.horror.HideAndSeek;
import com.galvavo.signallost.horror.HorrorEvent;
import com.galvavo.signallost.horror.Host;
import com.galvavo.signallost.horror.ResponseBank;
import com.galvavo.signallost.horror.Scheduler;
import com.galvavo.signallost.horror.Spots;
import com.galvavo.signallost.mixin.LivingEntityInvoker;
import com.galvavo.signallost.network.Net;
import com.galvavo.signallost.platform.Services;
import com.galvavo.signallost.registry.ModBlocks;
import com.galvavo.signallost.registry.ModEntities;
import com.galvavo.signallost.registry.ModWorldgen;
import com.galvavo.signallost.world.SignalSeeds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5285;
import net.minecraft.class_5321;
import net.minecraft.class_5575;
import net.minecraft.class_8779;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import com.mojang.datafixers.util.Either;
import com.galvavo.signallost.entity.Digger;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_2244;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2742;
import net.minecraft.class_3902;
import net.minecraft.class_1430;
import net.minecraft.class_3730;
import com.galvavo.signallost.entity.ReacherEntity;
import com.galvavo.signallost.entity.SunkenEntity;
import com.galvavo.signallost.horror.DreamDirector;
import java.util.function.Consumer;
import net.minecraft.class_1690;
import com.galvavo.signallost.horror.Rearrange;
import java.util.TreeMap;
import net.minecraft.class_1263;
import net.minecraft.class_2595;
import net.minecraft.class_39;
import com.galvavo.signallost.entity.CrawlerEntity;
import com.galvavo.signallost.entity.HollowEntity;
import com.galvavo.signallost.horror.CheatWatch;
import com.galvavo.signallost.registry.ModFluids;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_3486;
import net.minecraft.class_5819;
import com.galvavo.signallost.horror.GuestBank;
import com.galvavo.signallost.horror.Guests;
import com.galvavo.signallost.horror.Tears;
import java.util.Arrays;
import java.util.function.BiFunction;
import net.minecraft.class_3481;
import com.galvavo.signallost.entity.StaticFigureEntity;
import net.minecraft.class_1661;
import net.minecraft.class_2533;
import net.minecraft.class_2586;
import net.minecraft.class_2619;
import net.minecraft.class_2760;
import com.galvavo.signallost.events.ServerHooks;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import com.galvavo.signallost.registry.ModItems;
import java.util.LinkedHashMap;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2397;
import net.minecraft.class_2625;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import java.util.ArrayDeque;
import java.util.Collections;
import net.minecraft.class_1313;
import net.minecraft.class_265;
import net.minecraft.class_4050;

/**
 * SignalLost smoke tours: every mob, event and dream dimension, fast, plus the side features (screen
 * effects, the pause trap, the disconnect screen, the config screen, chat, the advancement toast),
 * each checked and logged.
 *
 * <p>Started with {@code -Dsignallost.debugShots=true}; {@code -Dsignallost.only} picks the sections.
 */
public final class SmokeTour {
    /**
     * Read once, when the class loads; while it is false, join returns at once and nothing is ever
     * queued, so the property has to be set before the server starts.
     */
    private static final boolean ENABLED = Boolean.getBoolean("signallost.debugShots");
    private static final int Y = 150;
    /**
     * Set by the first join that gets past the checks, so a second join in the same server run, by
     * the same or another player, never queues a second copy of the script.
     */
    private static boolean started;
    /**
     * Holds every entity spawned through summon and alive, plus the boats, cows, crawlers and
     * other mobs the tours add by hand; clear() discards them all and empties the list, so each
     * scene starts without the last scene's mobs.
     */
    private static final List<class_1297> shown = new ArrayList<>();

    private SmokeTour() {}

    /**
     * One entry of the script: delay is counted in ticks from the previous step, not from the
     * start, and run is what happens then. A delay of 0 puts the step at the same tick offset as
     * the one before it.
     */
    private record Step(int delay, Runnable run) {}

    /**
     * Builds the whole script in one pass and schedules it; sections run in the order written
     * here, whatever order their names have in signallost.only, and the player passed in is the
     * one most lambdas capture.
     */
    public static void join(class_3222 p) {
        // Any other tour being active, or an earlier successful call, ends the call here before
        // started is set.
        if (!ENABLED || GalleryTour.ENABLED || ShowcaseTour.ENABLED || started) return;
        started = true;
        List<Step> steps = new ArrayList<>();
        // The level the player is in at join; it is captured by the lambdas and stays the stage
        // level even while the player later visits a dream, which is why the dream checks read the
        // player's current level instead.
        class_3218 level = p.method_51469();
        // Section names are tested with contains, so an empty value runs the default sections, and
        // a value such as "deerchase" or "builds" also selects every shorter name it contains,
        // here "chase" or "build". Sections tested with contains alone, from "remnant" on, never
        // run with an empty value.
        String only = System.getProperty("signallost.only", "");

        // --- start -----------------------------------------------------------------------------
        steps.add(new Step(60, () -> {
            // The first step of all, 60 ticks after join; every later section counts on the stage,
            // the player state and the event clock set here.
            log("SMOKE_START");
            // The world state comes from the server through ArgState.get; later sections read and
            // change this same object.
            ArgState a = ArgState.get(p.field_13995);
            // Stage 2 is forced at the start and passed to Director.syncStage together with the
            // state.
            a.setStage(2);
            Director.syncStage(p, a);
            p.method_7336(class_1934.field_9216);
            // Both effects last 999999 ticks, longer than any run of the script; sections that
            // need the player hurt remove the first one, add a weaker level, and later put level
            // 10 back.
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            p.method_6092(new class_1293(class_1294.field_5922, 999999, 1, false, false));
            // Sections that need the player on the ground or hurtable turn this ability flag off
            // and set it back afterwards, each time calling method_7355 after the change, as here.
            p.method_31549().field_7480 = true;
            p.method_7355();
            // The checkered floor is built before any mob is shown on it.
            stage(level);
            Director.data(p).nextEventAt = Long.MAX_VALUE; // the tour drives events; nothing else interrupts the stage
        }));

        // --- the roster, one beat each ------------------------------------------------------------
        if (only.isEmpty() || only.contains("mobs")) {
            // Each show call appends a 20-tick setup step that spawns the mob frozen and poses the
            // camera, an optional wait step for the burst marker, and 60 idle ticks; the setup
            // lambda runs after summon, so it acts on a mob already in the world.
            show(steps, p, "host", ModEntities.HOST.get(),         mob -> {});
            show(steps, p, "hollow", ModEntities.HOLLOW.get(),       mob -> {});
            show(steps, p, "crawler", ModEntities.CRAWLER.get(),      mob -> {});
            // The mimic is given the joining player's own UUID and profile name, so the disguised
            // shot shows it as that player.
            show(steps, p, "mimic_disguised", ModEntities.MIMIC.get(),       mob -> ((MimicEntity) mob).disguiseAs(p.method_5667(), p.method_7334().getName()));
            // The revealed beat first disguises the mimic and then reveals it, in that order, so
            // the reveal starts from the disguised state.
            show(steps, p, "mimic_revealed", ModEntities.MIMIC.get(),       mob -> { ((MimicEntity) mob).disguiseAs(p.method_5667(), p.method_7334().getName()); ((MimicEntity) mob).reveal(); });
            show(steps, p, "lengthened", ModEntities.LENGTHENED.get(),       mob -> {});
            // Raised to y 151, one block above the y 150 that summon used.
            show(steps, p, "grinner", ModEntities.GRINNER.get(),       mob -> mob.method_5814(mob.method_23317(), 151.0, mob.method_23321()));
            // A hanging one needs a ceiling block above it, taken away again before the standing one.
            show(steps, p, "dangler_hanging", ModEntities.DANGLER.get(),      mob -> { level.method_8652(new class_2338(0, 154, 0), class_2246.field_28896.method_9564(), 3); ((DanglerEntity) mob).attachToCeiling(); });
            // A one-tick step right after the hanging beat's 60 idle ticks clears y 154 again,
            // before the standing beat spawns its dangler.
            steps.add(new Step(1, () -> level.method_8652(new class_2338(0, 154, 0), class_2246.field_10124.method_9564(), 3)));
            show(steps, p, "dangler_standing", ModEntities.DANGLER.get(),      mob -> {});
            // The weeper is turned to yaw 180 with face; the next beat does the same before
            // revealing, so both shots share its heading.
            show(steps, p, "weeper", ModEntities.WEEPER.get(),      mob -> ((WeeperEntity) mob).face(180.0F));
            show(steps, p, "weeper_revealed", ModEntities.WEEPER.get(),      mob -> { ((WeeperEntity) mob).face(180.0F); ((WeeperEntity) mob).reveal(); });
            show(steps, p, "static_figure", ModEntities.STATIC_FIGURE.get(),       mob -> {});
            // The deer in each of its states, each its own beat.
            show(steps, p, "wrong_deer", ModEntities.WRONG_DEER.get(),       mob -> {});
            // State 1 for the stare beat; the reared beat below uses the same state with a
            // 150-tick wait before its burst, so its shot is taken later in that state.
            show(steps, p, "wrong_deer_stare", ModEntities.WRONG_DEER.get(),  mob -> ((WrongDeerEntity) mob).setState(1));
            show(steps, p, "wrong_deer_reared", ModEntities.WRONG_DEER.get(), mob -> ((WrongDeerEntity) mob).setState(1), 150);
            // State 2 is the hunting value the deerchase section also checks for.
            show(steps, p, "wrong_deer_hunt", ModEntities.WRONG_DEER.get(),  mob -> ((WrongDeerEntity) mob).setState(2));
            show(steps, p, "host_behind", ModEntities.HOST.get(), mob -> ((HostEntity) mob).setMode(1));
            // The last argument delays the burst marker by that many ticks after setup: 60 here,
            // 150 for the reared deer, 50 and 30 for the two lengthened beats.
            show(steps, p, "host_final", ModEntities.HOST.get(), mob -> ((HostEntity) mob).setMode(2), 60);
            show(steps, p, "crawler_hunt", ModEntities.CRAWLER.get(),      mob -> mob.method_19540(true));
            show(steps, p, "lengthened_watched", ModEntities.LENGTHENED.get(), mob -> ((LengthenedEntity) mob).setState(1), 50);
            show(steps, p, "lengthened_groan", ModEntities.LENGTHENED.get(), mob -> ((LengthenedEntity) mob).setState(2), 30);
            // The entity event is sent 12 ticks after setup through Scheduler.later, outside the
            // step chain, and falls inside this beat's 60 idle ticks.
            show(steps, p, "static_strike", ModEntities.STATIC_FIGURE.get(),       mob -> Scheduler.later(12, () -> mob.method_37908().method_8421(mob, (byte) 4)));
            // The same mobs walking.
            walk(steps, p, "hollow", ModEntities.HOLLOW.get(), 0.16, mob -> {});
            // Each walk moves the mob 70 ticks at the given blocks a tick: 0.16 carries the hollow
            // from x -5.5 to 5.7, 0.20 the crawler to 8.5, and the 0.40 charge covers 28 blocks to
            // x 22.5.
            walk(steps, p, "crawler", ModEntities.CRAWLER.get(), 0.20, mob -> mob.method_19540(true));
            walk(steps, p, "wrong_deer", ModEntities.WRONG_DEER.get(), 0.12, mob -> {});
            walk(steps, p, "wrong_deer_charge", ModEntities.WRONG_DEER.get(), 0.40, mob -> ((WrongDeerEntity) mob).setState(2));
            walk(steps, p, "dangler", ModEntities.DANGLER.get(), 0.18, mob -> {});

            // A night sighting, then back to day.
            steps.add(new Step(20, () -> {
                // The sighting is set at time of day 18000; the step 80 ticks later clears it and
                // sets 6000.
                clear();
                level.method_29199(18000L);
                // The host stands 21 blocks and the lengthened about 29 blocks in front of a
                // camera placed at z 6.5 facing -z; both are showcase mobs from summon.
                summon(level, ModEntities.HOST.get(), new class_243(0.5, 150.0, -14.5), 0.0F);
                summon(level, ModEntities.LENGTHENED.get(), new class_243(6.5, 150.0, -22.5), 0.0F);
                camera(p, new class_243(0.5, 150.0, 6.5), 180.0F, -4.0F);
                say(p, "SHOT_night_sighting");
            }));
            steps.add(new Step(80, () -> { clear(); level.method_29199(6000L); }));
        }

        // --- dream dimensions: one arrival each, two shots, the camera checks, and waking ---------
        if (only.isEmpty() || only.contains("dims")) {
            // Every dream in Dreams.ALL gets the same ten steps, 20 + 200 + 60 + 50 + 10 + 10 + 10
            // + 5 + 60 + 40 = 465 ticks per dimension, in list order.
            for (class_5321<class_1937> dim : Dreams.ALL) {
                // The path part of the dimension key, used in every marker and log line for this
                // dimension.
                String n = dim.method_29177().method_12832();
                // Entered with an empty list; the arrival is checked 200 ticks after this step.
                steps.add(new Step(20, () -> Dreams.enter(p, dim, List.of())));
                steps.add(new Step(200, () -> {
                    // OK only when the player's current dimension key is the one entered; the exit
                    // logged is HauntData.exitPos as it reads at that moment.
                    log("SMOKE_DIM " + n + " at " + p.method_24515().method_23854()
                        + " exit " + Director.data(p).exitPos.method_23854()
                        + (p.method_37908().method_27983() == dim ? " OK"
                            : " WRONG_DIM " + p.method_37908().method_27983().method_29177()));
                    p.field_13987.method_14363(p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), 5.0F); // looking a little down
                    say(p, "SHOT_dim_" + n);
                }));
                // The second shot turns the player 150 degrees from the yaw they have then and
                // levels the pitch.
                steps.add(new Step(60, () -> {
                    p.field_13987.method_14363(p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454() + 150.0F, 0.0F); // and turned round
                    say(p, "SHOT_dim_" + n + "_2");
                }));
                // The post effect, asked about in third and in first person.
                steps.add(new Step(50, () -> say(p, "CAM_3P")));
                // The server only sends these question markers and waits between them; no answer
                // is read back into this class.
                steps.add(new Step(10, () -> say(p, "POSTFX? 3p_" + n)));
                steps.add(new Step(10, () -> say(p, "CAM_1P")));
                steps.add(new Step(10, () -> say(p, "POSTFX? 1p_" + n)));
                // And the mouse, after the teleport.
                steps.add(new Step(5, () -> say(p, "MOUSE? after_teleport_" + n)));
                // Standing the player on the centre of the exit block is what should end the
                // dream; the step 40 ticks later logs STILL_DREAMING if HauntData still reports a
                // dream.
                steps.add(new Step(60, () -> {
                    // The exit is read from HauntData when this step runs, so it is the one stored
                    // for the current visit.
                    class_2338 exit = Director.data(p).exitPos;
                    p.method_5859(exit.method_10263() + 0.5, exit.method_10264(), exit.method_10260() + 0.5);
                }));
                // The wake line also logs the dimension the player is in afterwards.
                steps.add(new Step(40, () -> log("SMOKE_WAKE " + n
                    + (Director.data(p).inDream() ? " STILL_DREAMING" : " OK")
                    + " now in " + p.method_37908().method_27983().method_29177())));
            }
            // After the last dimension the player is put back on the overworld stage at z 6.5
            // facing -z, and the stage is rebuilt for the sections that follow.
            steps.add(new Step(40, () -> { p.method_14251(level, 0.5, 150.0, 6.5, 180.0F, 0.0F); stage(level); }));
        }

        // --- camera effects: static, jumpscare burst, fake crash, toast, fog ---------------------
        if (only.isEmpty() || only.contains("fx")) {
            // fx with a delay of 34 sends the marker first and the static effect 34 ticks later;
            // the effect is asked to last 40 ticks at strength 1.0.
            fx(steps, p, "static", "static", tag -> { tag.method_10569("ticks", 40); tag.method_10548("strength", 1.0F); }, 34);
            // Two jumpscare faces, 0 and 1; each step sends the effect and its burst marker
            // together, then waits 80 quiet ticks.
            for (int face = 0; face < 2; face++) {
                // A final copy of the loop index for the lambda.
                final int f = face;
                steps.add(new Step(40, () -> { Net.fx(p, "jumpscare", tag -> tag.method_10569("face", f)); say(p, "SHOT_BURST13x2_jumpscare_" + f); }));
                steps.add(new Step(80, () -> {}));
            }
            fx(steps, p, "fake_crash", "fake_crash", tag -> tag.method_10569("variant", 0), 20);
            fx(steps, p, "toast", "toast", tag -> tag.method_10582("title", "It Noticed You"), 30);
            // A delay of 0 sends the fog together with its marker; it is asked for 600 ticks but
            // is replaced by a one-tick fog 280 ticks after it starts, once the fx helper's 80
            // idle ticks and the 200-tick step have passed.
            fx(steps, p, "fog", "fog", tag -> tag.method_10569("ticks", 600), 0);
            steps.add(new Step(200, () -> Net.fx(p, "fog", tag -> tag.method_10569("ticks", 1)))); // ends the fog
        }

        // --- sound test: run on the client, the server only waits ------------------------------
        if (only.isEmpty() || only.contains("sounds")) {
            // The client runs the sound test on seeing this marker; the server step 420 ticks
            // later only logs that its wait is over.
            steps.add(new Step(20, () -> say(p, "SMOKE_SOUNDTEST")));
            steps.add(new Step(420, () -> log("SMOKE_SOUNDTEST server wait over")));
        }

        // --- the silence event, with a door in view and a vanilla sound sent while it lasts -----
        if (only.isEmpty() || only.contains("silence")) {
            steps.add(new Step(40, () -> {
                // Mobs from earlier scenes are discarded and the stage rebuilt before the door
                // goes in.
                clear();
                stage(level);
                p.method_14251(level, 0.5, 150.0, 6.5, 180.0F, 0.0F);
                // A door two blocks high at the spot straight ahead: the lower block in its
                // default state and the upper block with the half property set to the other value.
                class_2338 door = new class_2338(0, 150, 0);
                level.method_8652(door, class_2246.field_10149.method_9564(), 3);
                level.method_8652(door.method_10084(), class_2246.field_10149.method_9564()
                    .method_11657(class_2323.field_10946, class_2756.field_12609), 3);
                // The event is looked up by id in Events.ALL; orElseThrow throws inside this step
                // when no event has the id silence.
                HorrorEvent e = Events.ALL.stream().filter(x -> x.id().equals("silence")).findFirst().orElseThrow();
                // Director.run gets a fresh context with the player's random source and the
                // current game time; its boolean is logged as OK or FAILED.
                boolean ok = Director.run(e, new HorrorEvent.Ctx(p, level, Director.data(p), ArgState.get(p.field_13995),
                    p.method_59922(), level.method_8510()));
                log("SMOKE_SILENCE_EVENT " + (ok ? "OK" : "FAILED") + " t=" + level.method_8510());
            }));
            steps.add(new Step(40, () -> {
                // A vanilla sound is sent at the player's block 40 ticks into the event; this line
                // only records the tick it was sent.
                level.method_8396(null, p.method_24515(), class_3417.field_14871, class_3419.field_15254, 1.0F, 1.0F);
                log("SMOKE_SILENCE vanilla chicken sent t=" + level.method_8510());
            }));
            // 380 ticks later both door blocks are set to air, the upper one first, and the end of
            // the window is logged with the tick.
            steps.add(new Step(380, () -> {
                level.method_8652(new class_2338(0, 151, 0), class_2246.field_10124.method_9564(), 3);
                level.method_8652(new class_2338(0, 150, 0), class_2246.field_10124.method_9564(), 3);
                log("SMOKE_SILENCE window over t=" + level.method_8510());
            }));
        }

        // --- advancement toast: the award popup on a fresh advancement ---------------------------
        if (only.isEmpty() || only.contains("toast")) {
            steps.add(new Step(20, () -> {
                // Revoke all_four first, so awarding it shows the toast again.
                class_8779 all = p.field_13995.method_3851().method_12896(SignalLost.id("all_four"));
                // When the advancement exists, every criterion name listed by the player's
                // progress for it is revoked; a null lookup skips the revoke, and Adv.award is
                // still called.
                if (all != null) for (String c : p.method_14236().method_12882(all).method_734())
                    p.method_14236().method_12883(all, c);
                Adv.award(p, "all_four");
                log("SMOKE_TOAST awarded all_four");
                // The marker goes out in the same step as the award; the following step leaves 140
                // ticks for the popup.
                say(p, "SHOT_HUD_toast_advancement");
            }));
            steps.add(new Step(140, () -> {})); // let the toast play out
        }

        // --- the Director: a long arc and a fresh session from the real candidate/cooldown logic ---
        if (only.isEmpty() || only.contains("director")) {
            steps.add(new Step(20, () -> {
                // The whole Director check runs inside this one step: 80 simulated picks with no
                // real game time passing.
                HauntData d = Director.data(p);
                // Cooldowns and the session are wiped first so nothing from earlier sections can
                // keep an event out of the pool.
                d.cooldowns.clear();
                Director.resetSession(p);
                ArgState a = ArgState.get(p.field_13995);
                // A local clock starts at the real game time and moves 3600 ticks per pick, so 80
                // picks span 288000 ticks; the level's own clock is never changed.
                long now = level.method_8510();
                List<String> seq = new ArrayList<>();
                Map<String, Integer> once = new HashMap<>();
                int repeats = 0, sameFamily = 0, forcedFamily = 0;
                String prev = null;
                for (int i = 0; i < 80; i++) {
                    now += 3600; // three minutes of game time a pick
                    // Only the first candidate is taken as the pick, so the check is of the order
                    // Director.candidates returns, not of a random draw; grace is passed as false.
                    List<HorrorEvent> pool = Director.candidates(new HorrorEvent.Ctx(p, level, d, a, p.method_59922(), now), false);
                    // An empty pool is logged as - and leaves prev as it was, so the next pick is
                    // compared with the last real one.
                    if (pool.isEmpty()) { seq.add("-"); continue; }
                    HorrorEvent pick = pool.get(0);
                    // A repeat is the same id picked twice in a row.
                    if (pick.id().equals(prev)) repeats++;
                    // Two picks of one family in a row count as forced when every event in the
                    // pool was of that family, and as a real same-family pick otherwise; only real
                    // ones turn the line BAD.
                    if (prev != null && Director.familyOf(pick.id()).equals(Director.familyOf(prev))) {
                        String fam = Director.familyOf(prev);
                        if (pool.stream().allMatch(e -> Director.familyOf(e.id()).equals(fam))) forcedFamily++; // only one family is fireable
                        else sameFamily++;
                    }
                    // Counts picks of once-per-session ids; any id counted more than once is a
                    // violation.
                    if (Director.ONCE_PER_SESSION.contains(pick.id())) once.merge(pick.id(), 1, Integer::sum);
                    // The pick is put on cooldown at the simulated time and marked as run, so the
                    // next candidates call sees both.
                    d.cooldown(pick.id(), now, pick.cooldown());
                    Director.markRan(p, pick.id());
                    seq.add(pick.id());
                    prev = pick.id();
                }
                // The number of once-per-session ids picked more than once.
                long onceViolations = once.values().stream().filter(c -> c > 1).count();
                log("SMOKE_DIRECTOR seq=" + String.join(",", seq));
                // The verdict ignores forced same-family picks; they are logged only so a reader
                // can see them.
                log("SMOKE_DIRECTOR picks=" + seq.size() + " distinct=" + new HashSet<>(seq).size()
                    + " repeats=" + repeats + " same_family=" + sameFamily + " forced_same_family=" + forcedFamily
                    + " once_per_session=" + once
                    + (repeats == 0 && sameFamily == 0 && onceViolations == 0 ? " OK" : " BAD"));
                // A fresh session must be allowed to run the once-per-session events again.
                Director.resetSession(p);
                // After resetSession, no once-per-session id may still count as used for this
                // player.
                boolean cleared = Director.ONCE_PER_SESSION.stream().noneMatch(id -> Director.usedThisSession(p, id));
                log("SMOKE_DIRECTOR new_session_cleared=" + cleared + (cleared ? " OK" : " BAD"));
                // The simulated cooldowns lie in the future of the real clock, so they are dropped
                // again before any later section runs.
                d.cooldowns.clear();
            }));
        }

        // --- pacing: the v1.0.1 gap bands against the current ones ------------------------------
        if (only.isEmpty() || only.contains("pacing")) {
            steps.add(new Step(20, () -> {
                // The older band table, five rows of two numbers, passed to pacing together with
                // its stage thresholds.
                float[][] V101 = {{5, 9}, {3, 6.5f}, {2, 4.5f}, {1.5f, 3.5f}, {8, 15}};
                // 3600 * 10 is 36000 ticks, 30 minutes of play, for stage 1; Long.MAX_VALUE means
                // play time alone never reaches stage 2.
                pacing(p, "v1.0.1", 3600 * 10, Long.MAX_VALUE, V101);
                // The current thresholds are 200 * 72 = 14400 ticks, 12 minutes, and 200 * 270 =
                // 54000 ticks, 45 minutes, with Director.GAPS as the bands; both calls share the
                // fixed seed inside pacing.
                pacing(p, "new", 200 * 72, 200 * 270, Director.GAPS);
            }));
        }

        // --- menus: the tab list, the pause trap, the disconnect screen, the config screen's tabs ---
        if (only.isEmpty() || only.contains("menus")) {
            // A fake tab-list join named Host, taken away again with fakeLeave 120 ticks later.
            steps.add(new Step(20, () -> { clear(); Host.fakeJoin(p, "Host"); }));
            steps.add(new Step(40, () -> say(p, "SMOKE_TAB SHOT_HUD_tab_list")));
            steps.add(new Step(80, () -> Host.fakeLeave(p, "Host")));
            steps.add(new Step(20, () -> say(p, "SMOKE_TAB after_leave")));
            // The pause trap is sent 10 ticks before its burst marker; the disconnect screen
            // marker follows 160 ticks later.
            steps.add(new Step(20, () -> Net.fx(p, "pause_trap")));
            steps.add(new Step(10, () -> say(p, "SMOKE_PAUSETRAP SHOT_BURST4x12_pause_trap")));
            steps.add(new Step(160, () -> say(p, "SMOKE_DISCONNECTSCREEN SHOT_disconnect_screen")));
            // Three config tabs, 100 ticks apart; each lambda keeps its own tab name from the
            // loop.
            for (String tab : new String[]{"main", "client", "server"})
                steps.add(new Step(100, () -> say(p, "SMOKE_CONFIGSCREEN " + tab + " SHOT_HUD_config_" + tab)));
            // 100 idle ticks after the last tab before the next section.
            steps.add(new Step(100, () -> {})); // tail
        }

        // --- chat: which rule each line matches, and one real reply ------------------------------
        if (only.isEmpty() || only.contains("chat")) {
            steps.add(new Step(20, () -> {
                // Each phrase is matched at the world's current stage; a null rule is logged as
                // none, and these lines make no OK or BAD verdict.
                String[] tests = {"hello?", "who are you", "is this real", "i am scared",
                    "where are you", "herobrine", "14.73", "my torches are gone",
                    "what do you want", "bye", "the signal was never lost", "it's just a mod"};
                ArgState a = ArgState.get(p.field_13995);
                for (String t : tests) {
                    ResponseBank.Rule rule = ChatBrain.match(t, a.stage);
                    log("SMOKE_CHAT '" + t + "' -> " + (rule == null ? "none" : rule.id()));
                }
                // The total number of rules in the bank, for reading alongside the matches.
                log("SMOKE_CHAT rules=" + ResponseBank.rules().size());
                chat(p, "who are you"); // one sent for real, reply and all
            }));
            // The reply is given 200 ticks before the shot of it.
            steps.add(new Step(200, () -> say(p, "SHOT_chat_reply")));
        }

        // --- every event but the abduction, then the two build sites ---
        if (only.isEmpty() || only.contains("events")) {
            // The stage's mobs are discarded and the player put back on the stage before the run
            // of events.
            steps.add(new Step(60, () -> { clear(); p.method_14251(level, 0.5, 150.0, 6.5, 180.0F, 0.0F); }));
            // One step per event, 30 ticks apart, in Events.ALL order; each gets a context with
            // the current game time, and a false from Director.run is logged as NO_PLACE.
            for (HorrorEvent e : Events.ALL) {
                // The abduction event is left out of this run of events.
                if (e.id().equals("abduction")) continue;
                steps.add(new Step(30, () -> {
                    HauntData d = Director.data(p);
                    boolean ok = Director.run(e, new HorrorEvent.Ctx(p, level, d,
                        ArgState.get(p.field_13995), p.method_59922(), level.method_8510()));
                    log("SMOKE_EVENT " + e.id() + (ok ? " OK" : " NO_PLACE"));
                }));
            }

            steps.add(new Step(40, () -> {
                // Builds.tower is given x 40, z 40 with y 0 and returns the base it chose; the
                // camera stands 4 blocks back in x, 3 up and 14 along +z from that base's centre.
                class_2338 tower = Builds.tower(level, new class_2338(40, 0, 40));
                camera(p, class_243.method_24953(tower).method_1031(-4.0, 3.0, 14.0), 160.0F, 15.0F);
                log("SMOKE_TOWER " + tower.method_23854());
                say(p, "SHOT_tower");
            }));
            steps.add(new Step(80, () -> {
                // The source goes at the mirrored corner, -40, -40; the player is put 3.5 blocks
                // from the returned position in both x and z, at its height.
                class_2338 source = Builds.source(level, new class_2338(-40, 0, -40));
                p.method_14251(level, source.method_10263() + 3.5, source.method_10264(), source.method_10260() + 3.5, 135.0F, 20.0F);
                log("SMOKE_SOURCE " + source.method_23854());
                say(p, "SHOT_source");
            }));
        }

        // --- the tower gate: the frequency is only answered once every place has been seen -------
        if (only.isEmpty() || only.contains("gate")) {
            steps.add(new Step(40, () -> {
                // The gate is reset to a fresh state: no tower position, frequency not answered,
                // no visited flags on the world, and method_80 called after the edit as with every
                // ArgState change here.
                ArgState a = ArgState.get(p.field_13995);
                a.towerPos = class_2338.field_10980;
                a.frequencyAnswered = false; a.flags.removeIf(f -> f.startsWith("visited:")); a.method_80();
                // Player flags beginning freq_ go too, so an earlier frequency attempt cannot
                // count towards this one.
                Director.data(p).flags.removeIf(f -> f.startsWith("visited:") || f.startsWith("freq_"));
                // The first answer is sent with no place seen; 160 ticks later a tower must not
                // exist.
                chat(p, "14.73"); // the right frequency, with no place seen
            }));
            steps.add(new Step(160, () -> {
                ArgState a = ArgState.get(p.field_13995);
                // A tower after the early answer is BAD; no tower is OK.
                log("SMOKE_GATE early tower=" + a.hasTower() + (a.hasTower() ? " BAD" : " OK"));
            }));
            steps.add(new Step(20, () -> {
                // Every dream in Dreams.ALL is marked visited on the player before the frequency
                // is sent a second time.
                for (class_5321<class_1937> dim : Dreams.ALL)
                    Director.data(p).flags.add("visited:" + dim.method_29177().method_12832());
                chat(p, "14.73"); // every place seen now
            }));
            // 200 ticks after the second answer the tower must exist.
            steps.add(new Step(200, () -> {
                ArgState a = ArgState.get(p.field_13995);
                log("SMOKE_GATE after_all_four tower=" + a.hasTower() + (a.hasTower() ? " OK" : " BAD"));
            }));
        }

        // --- the Remnant: dry arrivals and exits, birch trees and no bee nests -------------------
        if (only.contains("remnant")) {
            // Totals from all eight visits; the final line needs at least one birch log and no
            // nest or hive in the sum.
            int[] tally = {0, 0}; // birch logs, bee nests or hives
            // Eight cycles of 80 ticks: enter the Remnant, check 60 ticks later, then wake.
            for (int i = 0; i < 8; i++) {
                final int n = i;
                steps.add(new Step(20, () -> Dreams.enter(p, ModWorldgen.REMNANT, List.of())));
                steps.add(new Step(60, () -> {
                    // The player's current level, which after entering is the Remnant, not the
                    // captured stage level.
                    class_3218 lv = p.method_51469();
                    // The block under the player's feet, used for both the fluid and the block
                    // checks.
                    class_2338 under = p.method_24515().method_10074();
                    class_2338 exit = Director.data(p).exitPos;
                    // Arrival out of any fluid and not on ash; the exit on dry ground too.
                    boolean landed = lv.method_8316(under).method_15769()
                        && lv.method_8316(p.method_24515()).method_15769()
                        && !lv.method_8320(under).method_27852(ModBlocks.ASH.get())
                        && !lv.method_8320(under).method_27852(class_2246.field_29031);
                    // Only the fluid under the exit is tested; its block's name is logged for
                    // reading, and the distance to it is rounded down to whole blocks.
                    boolean exitDry = lv.method_8316(exit.method_10074()).method_15769();
                    log("SMOKE_REMNANT " + n + " arrival " + (landed ? "OK" : "BAD")
                        + " on " + lv.method_8320(under).method_26204().method_9518().getString()
                        + " at " + p.method_24515().method_23854()
                        + ", exit " + (exitDry ? "OK" : "BAD")
                        + " on " + lv.method_8320(exit.method_10074()).method_26204().method_9518().getString()
                        + " " + (int) Math.sqrt(exit.method_10262(p.method_24515())) + " away");
                    // Tally the top 14 blocks of every loaded chunk within six chunks.
                    class_2338 at = p.method_24515();
                    // >> 4 turns block coordinates into chunk coordinates; the two loops cover 13
                    // by 13 chunks centred on the player's chunk.
                    for (int cx = (at.method_10263() >> 4) - 6; cx <= (at.method_10263() >> 4) + 6; cx++)
                    for (int cz = (at.method_10260() >> 4) - 6; cz <= (at.method_10260() >> 4) + 6; cz++) {
                        // A chunk that the lookup returns as null is skipped rather than loaded.
                        if (lv.method_14178().method_21730(cx, cz) == null) continue;
                        // << 4 turns a chunk coordinate back into its first block, so each chunk
                        // gives 16 by 16 columns.
                        for (int x = cx << 4; x < (cx << 4) + 16; x++)
                        for (int z = cz << 4; z < (cz << 4) + 16; z++) {
                            // Starts at the heightmap top of the column and looks at 14 blocks,
                            // from top down to top - 13.
                            int top = lv.method_8624(class_2902.class_2903.field_13197, x, z);
                            for (int y = top; y > top - 14; y--) {
                                class_2680 bs = lv.method_8320(new class_2338(x, y, z));
                                if (bs.method_27852(class_2246.field_10511)) tally[0]++;
                                else if (bs.method_27852(class_2246.field_20421) || bs.method_27852(class_2246.field_20422)) tally[1]++;
                            }
                        }
                    }
                    // The marker is sent before waking, so the shot is of the Remnant.
                    say(p, "SHOT_remnant_" + n);
                    Dreams.wake(p, true);
                }));
            }
            // Runs 5 ticks after the last visit's check.
            steps.add(new Step(5, () -> log("SMOKE_REMNANT trees "
                + (tally[0] > 0 && tally[1] == 0 ? "OK" : "BAD") + " birch_logs=" + tally[0] + " bee_nests=" + tally[1])));
        }

        // --- finale: an early yes is ignored, a yes ends it, and after the ending all is quiet ----
        if (only.isEmpty() || only.contains("finale")) {
            // Holds a lastReplyAt value noted by one step for a later step to compare.
            long[] reply = {0};
            // Holds eventsSeen noted after the ending, so any event that runs afterwards shows as
            // a difference.
            int[] events = {0};
            steps.add(new Step(40, () -> {
                clear();
                ArgState a = ArgState.get(p.field_13995);
                // The finale starts from stage 2 with no ending set.
                a.stage = 2; a.ending = 0; a.method_80();
                class_2338 pos = new class_2338(0, 150, 3);
                // The transmitter sits 3 blocks along +z from where the player is put, facing yaw
                // 0 towards it.
                level.method_8652(pos, ModBlocks.TRANSMITTER.get().method_9564(), 3);
                p.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F); // looking along +z, at the transmitter
                log("SMOKE_FINALE start at " + p.method_24515().method_23854());
                // A stray in the Remnant, for the only_host check.
                class_3218 grey = p.field_13995.method_3847(ModWorldgen.REMNANT);
                // dryColumn searches around 0, 0 with 800 as its limit; when it finds nothing,
                // surface is asked about column 0, 0 instead.
                class_2338 land = Spots.dryColumn(grey, 0, 0, 800, p.method_59922());
                land = Spots.surface(grey, land == null ? 0 : land.method_10263(), land == null ? 0 : land.method_10260());
                class_1308 stray = (class_1308) ModEntities.HOLLOW.get().method_5883(grey);
                // The stray stands 8 blocks along +z from that surface column, which is within the
                // 128-block radius the arrival check uses.
                stray.method_5808(land.method_10263() + 0.5, land.method_10264(), land.method_10260() + 8.5, 0.0F, 0.0F);
                grey.method_8649(stray);
                // ArgProgress.finale is what moves the player on; the check 100 ticks later
                // expects them in the Remnant.
                ArgProgress.finale(p, pos);
            }));
            steps.add(new Step(100, () -> {
                // Only the Host may be near the player on arrival.
                class_3222 now = p.field_13995.method_3760().method_14602(p.method_5667());
                // Arrived means the looked-up player is alive, in the Remnant, on the ground and
                // more than 5 blocks above the level's bottom.
                boolean ok = now != null && now.method_5805() && now.method_37908().method_27983() == ModWorldgen.REMNANT
                    && now.method_24828() && now.method_23318() > now.method_37908().method_31607() + 5;
                class_3218 grey = p.field_13995.method_3847(ModWorldgen.REMNANT);
                // Any HorrorMob other than a HostEntity within 128 blocks of the arrived player
                // makes only_host BAD, and each one is listed by type and block position.
                List<? extends HorrorMob> near = grey.method_18198(class_5575.method_31795(HorrorMob.class),
                    m -> !(m instanceof HostEntity) && now != null && m.method_5739(now) < 128.0F);
                log("SMOKE_FINALE only_host " + (near.isEmpty() ? "OK"
                    : "BAD " + near.stream().map(m -> m.method_5864().method_35050() + "@" + m.method_24515().method_23854()).toList()));
                log("SMOKE_FINALE arrived " + (ok ? "OK" : "BAD") + " dim=" + (now == null ? "?" : now.method_37908().method_27983().method_29177())
                    + " pos=" + (now == null ? "?" : now.method_24515().method_23854())
                    + " alive=" + (now != null && now.method_5805()) + " onGround=" + (now != null && now.method_24828()));
                // The arrival shot goes out before the early answer is sent.
                say(p, "SHOT_finale_arrival");
                // Note the last reply, then answer before being asked: no reply, no ending.
                if (now != null) { reply[0] = Director.data(now).lastReplyAt; chat(now, "yep"); }
            }));
            // 1100 ticks, 55 seconds, later: the early answer passes only if no ending is set and
            // lastReplyAt still equals the value noted before it.
            steps.add(new Step(1100, () -> {
                class_3222 now = p.field_13995.method_3760().method_14602(p.method_5667());
                ArgState a = ArgState.get(p.field_13995);
                log("SMOKE_FINALE early_yes_ignored " + (a.ending == 0 && now != null
                    && Director.data(now).lastReplyAt == reply[0] ? "OK no answer, no reply"
                    : "BAD ending=" + a.ending));
                log("SMOKE_FINALE asked, awaiting=" + !a.awaitingAnswerFrom.isEmpty()
                    + " alive=" + (now != null && now.method_5805()));
                // The real answer is sent only after the early one has been judged.
                if (now != null) chat(now, "yes");
            }));
            // 500 ticks after the answer the ending must be done: player alive, in the overworld
            // dimension key, stage 3 and ending 1.
            steps.add(new Step(500, () -> {
                class_3222 now = p.field_13995.method_3760().method_14602(p.method_5667());
                ArgState a = ArgState.get(p.field_13995);
                boolean ok = now != null && now.method_5805()
                    && now.method_37908().method_27983() == class_1937.field_25179 && a.stage == 3 && a.ending == 1;
                log("SMOKE_FINALE ending " + (ok ? "OK" : "BAD") + " stage=" + a.stage + " ending=" + a.ending
                    + " dim=" + (now == null ? "?" : now.method_37908().method_27983().method_29177())
                    + " pos=" + (now == null ? "?" : now.method_24515().method_23854()));
                // After the ending: no reply, no game and no events, however they are asked for.
                if (now != null) {
                    HauntData d = Director.data(now);
                    // lastReplyAt is noted and then set to 0, so any reply during the next 400
                    // ticks shows as a non-zero value.
                    reply[0] = d.lastReplyAt;
                    d.lastReplyAt = 0L;
                    chat(now, "hello? are you still there?");
                    chat(now, "do you want to play a game?");
                    // These values ask the Director for an event straight away; eventsSeen is
                    // noted so an event that runs anyway shows in the next check.
                    d.nextEventAt = 0L;
                    d.tension = 1000;
                    events[0] = d.eventsSeen;
                }
            }));
            steps.add(new Step(400, () -> {
                class_3222 now = p.field_13995.method_3760().method_14602(p.method_5667());
                HauntData d = Director.data(now);
                // Quiet means no reply was recorded and no hide-and-seek game is running.
                boolean silent = d.lastReplyAt == 0L && !HideAndSeek.running();
                // No events means eventsSeen is still the number noted 400 ticks before.
                boolean noEvents = d.eventsSeen == events[0];
                log("SMOKE_FINALE quiet_after_yes " + (silent && noEvents
                    ? "OK no reply, no game, no events" : "BAD silent=" + silent + " events=" + (d.eventsSeen - events[0])));
                // Back to a normal night afterwards.
                ArgState a = ArgState.get(p.field_13995);
                // The world goes back to stage 2 with no ending for the sections that follow.
                a.stage = 2; a.ending = 0; a.method_80();
            }));
        }

        // These sections run only when named; each helper appends its own steps to the same list,
        // so they still run in this written order.
        if (only.contains("chase")) chaseTour(steps, p, level);

        if (only.contains("feedback")) feedbackTour(steps, p, level);

        if (only.contains("wrath")) wrathTour(steps, p, level);

        // --- spawns in the dreams: two runs in the Underneath, one in the Levels ----------------
        if (only.contains("underspawn")) {
            // Two runs in the Underneath, told apart by run number, then a run 0 in the Levels.
            for (int run = 0; run < 2; run++) underSpawnRun(steps, p, run, ModWorldgen.UNDERNEATH);
            underSpawnRun(steps, p, 0, ModWorldgen.LEVELS);
        }

        // --- shields: a zombie's blow leaves a raised shield up, a mimic's knocks it down --------
        if (only.contains("mimicshield")) {
            steps.add(new Step(20, () -> {
                clear();
                stage(level);
                class_1792 shield = class_1802.field_8255;
                // A fake player with a UUID made from a fixed name by nameUUIDFromBytes, so the
                // same profile is used on every run.
                class_3222 fake = Services.PLATFORM.fakePlayer(level,
                    new GameProfile(UUID.nameUUIDFromBytes("signallost-shield".getBytes()), "[Shield]"));
                // It stands at the stage centre facing -z, towards both attackers.
                fake.method_5808(0.5, 150.0, 0.5, 180.0F, 0.0F);
                fake.method_7357().method_7900(shield);
                fake.method_6122(class_1268.field_5810, new class_1799(shield));
                // The mimic and the zombie stand about 1.5 blocks in front of it, both frozen with
                // method_5977 the same way summon freezes its mobs.
                class_1308 mimic = alive(level, ModEntities.MIMIC.get(), new class_243(0.5, 150.0, -1.0), 0.0F);
                mimic.method_5977(true);
                class_1308 zombie = alive(level, class_1299.field_6051, new class_243(1.5, 150.0, -1.0), 0.0F);
                zombie.method_5977(true);
                // Raise the shield and run the item-use tick by hand until it blocks.
                Supplier<Boolean> raise = () -> {
                    fake.method_6019(class_1268.field_5810);
                    // Six hand-run item-use updates; raise returns what method_6039 reports
                    // afterwards.
                    for (int i = 0; i < 6; i++) ((LivingEntityInvoker) fake).signallost$updatingUsingItem();
                    return fake.method_6039();
                };
                boolean up = raise.get();
                // The zombie's blow is the control: the shield must still be up and the shield
                // item must not be on cooldown afterwards.
                zombie.method_6121(fake);
                log("SMOKE_MIMICSHIELD zombie_control " + (up && fake.method_6039()
                    && !fake.method_7357().method_7904(shield)
                    ? "OK still up after a zombie" : "BAD up=" + up + " blocking=" + fake.method_6039()));
                // The shield is raised again before the mimic's blow, so both blows meet a raised
                // shield.
                up = raise.get();
                mimic.method_6121(fake);
                // Knocked down means the fake player is no longer using an item and the shield
                // item is on cooldown.
                boolean down = !fake.method_6115() && fake.method_7357().method_7904(shield);
                log("SMOKE_MIMICSHIELD knocked_down " + (up && down ? "OK shield on cooldown"
                    : "BAD was_up=" + up + " still_using=" + fake.method_6115()
                    + " cooldown=" + fake.method_7357().method_7904(shield)));
                // And while on cooldown it cannot be raised again.
                class_1269 again = fake.field_13974.method_14256(fake, level, fake.method_6079(), class_1268.field_5810);
                // A second use is tried through the interaction manager while on cooldown; OK
                // needs method_23665 of the result to be false and no item in use.
                log("SMOKE_MIMICSHIELD cant_raise " + (!again.method_23665() && !fake.method_6115()
                    ? "OK" : "BAD " + again + " using=" + fake.method_6115()));
                // The two mobs came from alive, so they are also in shown and would be discarded
                // by the next clear anyway.
                mimic.method_31472(); zombie.method_31472();
                log("SMOKE_MIMICSHIELD done");
            }));
        }

        // --- dream settings: only enabled places are dreamt of and counted; the rift clock ------
        if (only.contains("dreamcfg")) {
            steps.add(new Step(20, () -> {
                // Two left: every roll lands on one of them.
                Config.DREAM_UNDERNEATH.set(false);
                // With underneath and remnant off, only levels and stillwater are left enabled.
                Config.DREAM_REMNANT.set(false);
                // 60 rolls each of dreamFor and randomDream, collected by path; the sorted set
                // must be exactly levels and stillwater.
                Set<String> seen = new TreeSet<>();
                for (int i = 0; i < 60; i++) { seen.add(Dreams.dreamFor(p).method_29177().method_12832());
                                               seen.add(Dreams.randomDream(p.method_59922()).method_29177().method_12832()); }
                log("SMOKE_DREAMCFG only_enabled "
                    + (seen.equals(new TreeSet<>(List.of("levels", "stillwater"))) ? "OK " + seen : "BAD " + seen));
                // The gates count only the places on the list. State is saved and restored around the probes.
                HauntData d = Director.data(p);
                // Copies of the player's and the world's flag sets, put back after the two gate
                // probes.
                Set<String> hold = new HashSet<>(d.flags);
                Set<String> holdWorld = new HashSet<>(ArgState.get(p.field_13995).flags);
                d.flags.removeIf(f -> f.startsWith("visited:"));
                ArgState.get(p.field_13995).flags.removeIf(f -> f.startsWith("visited:"));
                d.flags.add("visited:levels");
                d.flags.add("visited:underneath"); // disabled, so not counted
                // With underneath disabled only visited:levels counts, so the count must be 1 and
                // the progress line for 1 of 2 places must begin "one more place".
                int count = Dreams.visitedCount(ArgState.get(p.field_13995), d);
                String gate = ArgProgress.progressLine(count, Dreams.enabled().size());
                log("SMOKE_DREAMCFG counts_enabled "
                    + (count == 1 && gate.startsWith("one more place") ? "OK " + gate : "BAD seen=" + count + " line=" + gate));
                // A second enabled place brings the count up to Dreams.enabled().size(), 2 here,
                // which must open the gate.
                d.flags.add("visited:stillwater");
                log("SMOKE_DREAMCFG gate_open " + (Dreams.visitedCount(ArgState.get(p.field_13995), d)
                        >= Dreams.enabled().size() ? "OK both places seen is enough" : "BAD"));
                // Both flag sets are rebuilt from the copies, which also drops the visited flags
                // added for the probes.
                d.flags.clear(); d.flags.addAll(hold);
                ArgState.get(p.field_13995).flags.clear();
                ArgState.get(p.field_13995).flags.addAll(holdWorld);
                // All four off: no dream, no rift, no abduction.
                Config.DREAM_LEVELS.set(false);
                Config.DREAM_STILLWATER.set(false);
                // With all four places off, the tear event's when test and the abduction's run
                // must both return false, and neither dream lookup may give a place.
                HorrorEvent.Ctx ctx = new HorrorEvent.Ctx(p, level, d,
                    ArgState.get(p.field_13995), p.method_59922(), level.method_8510());
                level.method_29199(18000L);
                boolean tear = Events.byId("tear").when().test(ctx);
                boolean abduct = Events.byId("abduction").run().run(ctx);
                log("SMOKE_DREAMCFG all_off " + (Dreams.dreamFor(p) == null && Dreams.randomDream(p.method_59922()) == null
                        && !tear && !abduct ? "OK no dream, no rift, no abduction" : "BAD tear=" + tear + " abduct=" + abduct));
                // All four dream options are set back on, whatever they were before the section.
                for (Config.Value<Boolean> option : List.of(Config.DREAM_LEVELS,
                        Config.DREAM_STILLWATER, Config.DREAM_UNDERNEATH,
                        Config.DREAM_REMNANT)) option.set(true);
                // The rift clock, with a window of two to four minutes.
                Config.RIFT_MIN_MINUTES.set(2);
                // A two-to-four minute window makes the clock testable inside one step.
                Config.RIFT_MAX_MINUTES.set(4);
                clear(); stage(level);
                p.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
                // Both tear cooldowns are removed so riftDue starts a fresh clock.
                d.cooldowns.remove("tear"); d.cooldowns.remove("tear_due");
                // Rounds the game time down to a multiple of 200 and adds 400: e.g. 12345 becomes
                // 12200 + 400 = 12600, so the later probe times can be placed on the same 200-tick
                // steps.
                long now = level.method_8510() / 200 * 200 + 400;
                // With no tear_due cooldown this call is expected to set one; a missing entry
                // gives -1 minus now, a large negative dueIn and a BAD line.
                Director.riftDue(p, d, ArgState.get(p.field_13995), now);
                long dueIn = d.cooldowns.getOrDefault("tear_due", -1L) - now;
                // Two to four minutes is 2400 to 4800 ticks.
                log("SMOKE_DREAMCFG clock_starts " + (dueIn >= 40 * 60 && dueIn <= 80 * 60
                        ? "OK due in " + dueIn / 1200.0 + " min" : "BAD due=" + dueIn));
                // The number of tear: flags before the probes.
                int tears = (int) ArgState.get(p.field_13995).flags.stream()
                    .filter(f -> f.startsWith("tear:")).count();
                // Ten seconds short of it: nothing. At the next check past it: one.
                Director.riftDue(p, d, ArgState.get(p.field_13995), now + dueIn - 10 * 20);
                // A probe 200 ticks, ten seconds, before the due time must not add a tear.
                int tearsEarly = (int) ArgState.get(p.field_13995).flags.stream()
                    .filter(f -> f.startsWith("tear:")).count();
                // The probe time is the first multiple of 200 after the due time: due at 15650
                // gives 15650 + 200 - 50 = 15800, and due exactly at 15600 also gives 15800.
                Director.riftDue(p, d, ArgState.get(p.field_13995), now + dueIn + 10 * 20 - (now + dueIn) % 200);
                int tearsAfter = (int) ArgState.get(p.field_13995).flags.stream()
                    .filter(f -> f.startsWith("tear:")).count();
                // The gap from that probe to the new tear cooldown; it must be exactly 2400 ticks,
                // the two-minute minimum.
                long nextDue = d.cooldowns.getOrDefault("tear", 0L) - (now + dueIn + 10 * 20 - (now + dueIn) % 200);
                log("SMOKE_DREAMCFG rift_on_time " + (tearsEarly == tears && tearsAfter == tears + 1
                        ? "OK none early, one when due" : "BAD before=" + tears + " early=" + tearsEarly + " after=" + tearsAfter));
                log("SMOKE_DREAMCFG min_after_rift " + (nextDue == 40 * 60L ? "OK next not before 2 min" : "BAD " + nextDue));
                // The rift window goes back to 30 to 90 minutes and the time of day to 6000.
                Config.RIFT_MIN_MINUTES.set(30);
                Config.RIFT_MAX_MINUTES.set(90);
                level.method_29199(6000L);
                log("SMOKE_DREAMCFG done");
            }));
        }

        // --- maintenance logs: one per dream, in order, and none after the ending ---------------
        if (only.contains("logs")) {
            // Looks the player up by UUID on every call, since the death in this section gives the
            // server a new player object.
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // Titles of the written books in the main inventory.
            Function<class_3222, List<String>> books = pl -> {
                List<String> out = new ArrayList<>();
                for (class_1799 stack : pl.method_31548().field_7547) {
                    // Stacks without the written-book component give null and are skipped; the
                    // title of every one that has it is collected in inventory order.
                    class_9302 c = stack.method_57824(class_9334.field_49606);
                    if (c != null) out.add(c.comp_2419().comp_2369());
                }
                return out;
            };
            // The last test's dreams and books must not answer for this one.
            Runnable reset = () -> {
                class_3222 pl = live.get();
                // Drops the log0 to log4 flags and any dream_count: flag, then empties every
                // main-inventory slot holding a written book, so only this run's books count.
                Director.data(pl).flags.removeIf(f -> f.matches("log[0-4]") || f.startsWith("dream_count:"));
                pl.method_31548().field_7547.replaceAll(stack -> stack.method_57826(class_9334.field_49606)
                    ? class_1799.field_8037 : stack);
            };
            // Enters the Levels 20 ticks in, right after the reset.
            steps.add(new Step(20, () -> { reset.run(); Dreams.enter(live.get(), ModWorldgen.LEVELS, List.of()); }));
            // A real death inside the dream.
            steps.add(new Step(60, () -> {
                // The ability flag and the long effect are removed before the kill, and restored
                // 120 ticks later, so the death inside the dream is a real one.
                class_3222 pl = live.get();
                pl.method_31549().field_7480 = false; pl.method_7355();
                pl.method_6016(class_1294.field_5907);
                pl.method_5768();
            }));
            steps.add(new Step(120, () -> {
                class_3222 pl = live.get();
                pl.method_31549().field_7480 = true; pl.method_7355();
                pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
                // After the death exactly one book, log 1/5, must be held and the dream counted
                // once.
                log("SMOKE_LOGS first_after_death " + (books.apply(pl).equals(List.of("maintenance log 1/5"))
                    && Dreams.dreamCount(Director.data(pl)) == 1 ? "OK log 1/5, dream counted" : "BAD books=" + books.apply(pl)
                    + " dreams=" + Dreams.dreamCount(Director.data(pl))));
            }));
            // Two more dreams: one log each, in order.
            for (int n = 0; n < 2; n++) {
                // Each pass adds an 80-tick cycle: enter the Levels, then wake 60 ticks later.
                steps.add(new Step(20, () -> Dreams.enter(live.get(), ModWorldgen.LEVELS, List.of())));
                steps.add(new Step(60, () -> Dreams.wake(live.get(), true)));
            }
            steps.add(new Step(100, () -> {
                class_3222 pl = live.get();
                // Three dreams in all must have given exactly three books, 1/5 to 3/5, in that
                // order.
                log("SMOKE_LOGS one_per_dream " + (books.apply(pl).equals(List.of(
                    "maintenance log 1/5", "maintenance log 2/5", "maintenance log 3/5"))
                    ? "OK in order" : "BAD " + books.apply(pl)));
                reset.run();
                // After the ending (stage 3): no book event and no log from a dream.
                ArgState a = ArgState.get(p.field_13995);
                // keep holds the real stage; the check scheduled 180 ticks on puts it back.
                int keep = a.stage; a.stage = 3;
                new HorrorEvent.Ctx(pl, pl.method_51469(), Director.data(pl),
                        a, pl.method_59922(), pl.method_51469().method_8510());
                boolean offered = Events.byId("book") != null;
                // This dream starts inside the step, and its waking and check are scheduled
                // directly with Scheduler.later 60 and 180 ticks on, inside the 200-tick idle step
                // that follows.
                Dreams.enter(pl, ModWorldgen.LEVELS, List.of());
                Scheduler.later(60, () -> Dreams.wake(live.get(), true));
                Scheduler.later(180, () -> {
                    // OK needs no books at all after a dream entered at stage 3.
                    log("SMOKE_LOGS none_after_ending " + (!offered && books.apply(live.get()).isEmpty()
                        ? "OK" : "BAD book_event=" + offered + " books=" + books.apply(live.get())));
                    a.stage = keep;
                    log("SMOKE_LOGS done");
                });
            }));
            steps.add(new Step(200, () -> {}));
        }

        // --- build sites: planned while watched, built only out of sight, a log at each ---------
        if (only.contains("sites")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // The same book-title reader as in the logs section.
            Function<class_3222, List<String>> books = pl -> {
                List<String> out = new ArrayList<>();
                for (class_1799 stack : pl.method_31548().field_7547) {
                    class_9302 c = stack.method_57824(class_9334.field_49606);
                    if (c != null) out.add(c.comp_2419().comp_2369());
                }
                return out;
            };
            // Set if the world ever shows tower_planned during the watched seconds.
            boolean[] plannedWhileWatched = {false};
            // Set if the tower is ever built during the watched seconds; it must stay false.
            boolean[] builtWhileWatched = {false};
            // Yaw 180 faces -z: of the four spots, only the one 100 blocks ahead counts as seen.
            steps.add(new Step(20, () -> {
                class_3222 pl = live.get();
                pl.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
                class_2338 me = pl.method_24515();
                // unseen is asked about four points along z: OK needs the point 100 blocks ahead
                // to count as seen and the ones 100 behind, 700 ahead and 10 ahead to count as
                // unseen. The player's view value is logged to explain a failure.
                boolean front = ArgProgress.unseen(level, me.method_10069(0, 0, -100));
                boolean behind = ArgProgress.unseen(level, me.method_10069(0, 0, 100));
                boolean far = ArgProgress.unseen(level, me.method_10069(0, 0, -700));
                boolean close = ArgProgress.unseen(level, me.method_10069(0, 0, -10));
                log("SMOKE_SITES unseen_rule " + (!front && behind && far && close ? "OK" : "BAD")
                    + " front=" + front + " behind=" + behind + " far=" + far + " close=" + close
                    + " view=" + pl.method_53823().comp_1952());
                ArgState a = ArgState.get(p.field_13995);
                // The tower is given a position 120 blocks along -z, straight ahead of the
                // watching player, and not built; the source is cleared.
                a.towerPos = new class_2338(0, 0, -120); a.towerBuilt = false;
                a.sourcePos = class_2338.field_10980; a.sourceBuilt = false;
                // The plan flags of both sites are dropped so planning starts over.
                a.flags.removeIf(f -> f.equals("tower_planned") || f.startsWith("source_plan:"));
                // The player's tower_seen and log flags go and the written books are removed, so
                // the log checks below count only this run.
                Director.data(pl).flags.removeIf(f -> f.equals("tower_seen") || f.matches("log[0-4]"));
                pl.method_31548().field_7547.replaceAll(stack -> stack.method_57826(class_9334.field_49606)
                    ? class_1799.field_8037 : stack);
                a.method_80();
            }));
            // Forty one-second polls; each puts the player back at the centre facing the site, so
            // it stays watched the whole time.
            for (int n = 0; n < 40; n++) steps.add(new Step(20, () -> {
                class_3222 pl = live.get();
                pl.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
                ArgState a = ArgState.get(p.field_13995);
                plannedWhileWatched[0] |= a.flags.contains("tower_planned");
                builtWhileWatched[0] |= a.towerBuilt;
            }));
            steps.add(new Step(5, () -> {
                // OK needs the tower planned at some poll and never built while watched.
                log("SMOKE_SITES watched " + (plannedWhileWatched[0] && !builtWhileWatched[0]
                    ? "OK planned at " + ArgState.get(p.field_13995).towerPos.method_23854() + ", not built while looked at"
                    : "BAD planned=" + plannedWhileWatched[0] + " built=" + builtWhileWatched[0]));
                live.get().method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F); // turn away from the site
            }));
            // 220 ticks after the player turns away, the tower must be built.
            steps.add(new Step(220, () -> log("SMOKE_SITES built_behind "
                + (ArgState.get(p.field_13995).towerBuilt ? "OK" : "BAD not built"))));
            steps.add(new Step(20, () -> {
                class_2338 tw = ArgState.get(p.field_13995).towerPos;
                // The player is put 6 blocks along +z from the tower base and one block up, where
                // the log is expected to be given.
                live.get().method_14251(level, tw.method_10263() + 0.5, tw.method_10264() + 1, tw.method_10260() + 6.5, 0.0F, 0.0F);
            }));
            steps.add(new Step(220, () -> {
                class_3222 pl = live.get();
                // Only log 4/5 may be held at this point.
                log("SMOKE_SITES tower_log " + (books.apply(pl).equals(List.of("maintenance log 4/5")) ? "OK" : "BAD " + books.apply(pl)));
                // And the other site: the source.
                pl.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
                ArgState a = ArgState.get(p.field_13995);
                // When the world has no source yet, one is given at z 260; the step 600 ticks
                // later checks that it was built.
                if (!a.hasSource()) a.sourcePos = new class_2338(0, 0, 260);
            }));
            steps.add(new Step(600, () -> {
                ArgState a = ArgState.get(p.field_13995);
                log("SMOKE_SITES source_built " + (a.sourceBuilt ? "OK transmitter at " + a.sourcePos.method_23854()
                    : "BAD not built, plan=" + a.flags.stream().anyMatch(f -> f.startsWith("source_plan:"))));
                class_2338 src = a.sourcePos;
                // The player is put 2 blocks along +x from the transmitter for the basement log.
                live.get().method_14251(level, src.method_10263() + 2.5, src.method_10264(), src.method_10260() + 0.5, 0.0F, 0.0F);
            }));
            steps.add(new Step(220, () -> {
                class_3222 pl = live.get();
                // contains rather than equals, since log 4/5 is still held, so 5/5 need only be
                // among the books.
                log("SMOKE_SITES basement_log " + (books.apply(pl).contains("maintenance log 5/5") ? "OK" : "BAD " + books.apply(pl)));
                // Leftovers off, so nothing built here carries into the next test.
                pl.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
                ArgState a = ArgState.get(p.field_13995);
                // Tower and source go back to no position and not built, and their plan flags are
                // dropped.
                a.towerPos = class_2338.field_10980; a.towerBuilt = false; a.sourcePos = class_2338.field_10980; a.sourceBuilt = false;
                a.flags.removeIf(f -> f.equals("tower_planned") || f.startsWith("source_plan:")); a.method_80();
                log("SMOKE_SITES done");
            }));
        }

        // --- hide and seek: the invitation, the search, being found, being caught ---------------
        if (only.contains("hideseek")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // The seeker found after the game starts; later steps read its mode.
            HostEntity[] seeker = {null};
            // The second, counted from 0, at which the seeker is first seen in mode 3; -1 until
            // then.
            int[] foundAt = {-1};
            steps.add(new Step(20, () -> {
                // The invitation detector, on invitations and near misses.
                String[] yes = {"do you want to play a game?", "wanna play hide and seek", "let's play a game",
                    "can we play hide and seek?", "play a game with me?"};
                // Five near misses that must not be taken as invitations; every wrong answer on
                // either list is collected.
                String[] no = {"i play games", "this game is fun", "lets play", "i want to go home", "hide the chest"};
                List<String> wrong = new ArrayList<>();
                for (String m : yes) if (!HideAndSeek.invitation(m)) wrong.add("missed '" + m + "'");
                for (String m : no) if (HideAndSeek.invitation(m)) wrong.add("took '" + m + "'");
                log("SMOKE_SEEK invitation " + (wrong.isEmpty() ? "OK" : "BAD " + wrong));

                // A wide floor around the stage.
                clear(); stage(level);
                // A 121 by 121 floor at y 149, placed only where there was air and with flag 2,
                // using the block type the last step removes again.
                for (int x = -60; x <= 60; x++) for (int z = -60; z <= 60; z++) {
                    class_2338 at = new class_2338(x, 149, z);
                    if (level.method_8320(at).method_26215()) level.method_8652(at, class_2246.field_10360.method_9564(), 2);
                }
                class_3222 pl = live.get();
                pl.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
                // Clears the hide_and_seek cooldown so a game can start now.
                Director.data(pl).cooldowns.remove("hide_and_seek");
                // Three of the item the caught check counts are given; at least three must still
                // be there after the catch.
                pl.method_31548().method_7394(new class_1799(class_1802.field_8477, 3));
                // A closed stone box around the player to hide in.
                for (class_2338 b : class_2338.method_10097(new class_2338(-1, 149, -1), new class_2338(1, 152, 1))) {
                    // The player's own column x 0, z 0 keeps only its floor at y 149 and roof at y
                    // 152, so the box is a stone shell 3 by 3 by 4 with a two-block space inside.
                    if (b.method_10263() == 0 && b.method_10260() == 0 && b.method_10264() != 149 && b.method_10264() != 152) continue;
                    level.method_8652(b, class_2246.field_10340.method_9564(), 3);
                }
                // The invitation is sent as a chat message from the player.
                chat(pl, "do you want to play a game?");
            }));
            // 10 ticks after the invitation a game must be running.
            steps.add(new Step(10, () -> log("SMOKE_SEEK started " + (HideAndSeek.running() ? "OK" : "BAD no game"))));
            steps.add(new Step(400, () -> {
                // A seeker is any HostEntity in mode 4 within 80 blocks of the player.
                List<HostEntity> hosts = level.method_8390(HostEntity.class,
                    live.get().method_5829().method_1014(80.0), h -> h.getMode() == 4);
                seeker[0] = hosts.isEmpty() ? null : hosts.get(0);
                log("SMOKE_SEEK seeker " + (seeker[0] != null ? "OK out there, " + (int) seeker[0].method_5739(live.get()) + " blocks off" : "BAD none"));
            }));
            // Hidden, it must still be searching; then the box comes down.
            steps.add(new Step(400, () -> {
                // Still searching means alive and still in mode 4 after 400 more ticks.
                boolean still = seeker[0] != null && seeker[0].method_5805() && seeker[0].getMode() == 4;
                log("SMOKE_SEEK hidden " + (still ? "OK still looking, " + (int) seeker[0].method_5739(live.get()) + " blocks off"
                    : "BAD mode=" + (seeker[0] == null ? "none" : seeker[0].getMode())));
                // Removes the box from y 150 up, leaving the floor, so the player is now in the
                // open.
                for (class_2338 b : class_2338.method_10097(new class_2338(-1, 150, -1), new class_2338(1, 152, 1)))
                    level.method_8652(b, class_2246.field_10124.method_9564(), 3);
            }));
            // In the open: note the second it is found.
            for (int i = 0; i < 90; i++) {
                // A final copy of the second for the lambda; ninety one-second polls follow.
                final int sec = i;
                // Mode 3 is what these steps take as found; only the first second it is seen is
                // kept.
                steps.add(new Step(20, () -> { if (foundAt[0] < 0 && seeker[0] != null && seeker[0].getMode() == 3) foundAt[0] = sec; }));
            }
            steps.add(new Step(5, () -> {
                HauntData d = Director.data(live.get());
                // Found also needs both hunted and hunted_game set on the player.
                log("SMOKE_SEEK found " + (foundAt[0] >= 0 && d.flags.contains("hunted") && d.flags.contains("hunted_game")
                    ? "OK after " + foundAt[0] + " s in the open, hunting" : "BAD found_at=" + foundAt[0] + " flags=" + d.flags.contains("hunted")));
                say(live.get(), "SHOT_hideseek_hunt");
            }));
            // Caught: the items stay, no disc, the game is over.
            steps.add(new Step(60, () -> {
                // The player is made hurtable and killed 60 ticks after the found check.
                class_3222 pl = live.get(); pl.method_31549().field_7480 = false; pl.method_7355();
                pl.method_6016(class_1294.field_5907); pl.method_5768();
            }));
            steps.add(new Step(80, () -> {
                class_3222 pl = live.get(); pl.method_31549().field_7480 = true; pl.method_7355();
                pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
                // At least the three items given must still be held, and the disc item must not
                // have been given.
                boolean kept = pl.method_31548().method_18861(class_1802.field_8477) >= 3;
                boolean disc = pl.method_31548().method_18861(class_1802.field_8144) > 0;
                // Over means no game runs and the seeker is missing or dead.
                boolean over = !HideAndSeek.running() && (seeker[0] == null || !seeker[0].method_5805());
                HauntData d = Director.data(pl);
                // The catch must also clear both hunted flags.
                log("SMOKE_SEEK caught " + (kept && !disc && over && !d.flags.contains("hunted") && !d.flags.contains("hunted_game")
                    ? "OK only a dream: things kept, no record, game over" : "BAD kept=" + kept + " disc=" + disc + " over=" + over));
                // Asked again right away: no second game this soon.
                chat(pl, "do you want to play a game?");
            }));
            steps.add(new Step(20, () -> {
                // The invitation sent right after the catch must not have started a game 20 ticks
                // later.
                log("SMOKE_SEEK again_soon " + (!HideAndSeek.running() ? "OK no second game yet" : "BAD"));
                clear();
                // Removes only blocks of the floor type placed above, so any other block at y 149
                // stays.
                for (int x = -60; x <= 60; x++) for (int z = -60; z <= 60; z++) {
                    class_2338 at = new class_2338(x, 149, z);
                    if (level.method_8320(at).method_27852(class_2246.field_10360)) level.method_8652(at, class_2246.field_10124.method_9564(), 2);
                }
                stage(level);
                log("SMOKE_SEEK done");
            }));
        }

        // --- the Strung: arrival in a dream, the stalk, the run and the blow --------------------
        if (only.contains("strung")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            int[] cameAt = {-1};
            int[] most = {0};
            steps.add(new Step(20, () -> {
                // Raises the world stage to at least 1 before entering the dream.
                ArgState.get(p.field_13995).stage = Math.max(ArgState.get(p.field_13995).stage, 1);
                Dreams.enter(live.get(), ModWorldgen.LEVELS, List.of());
                Director.data(live.get()).dreamEndsAt = live.get().method_51469().method_8510() + 6000L; // outlast the test below
            }));
            // Fifty one-second polls; a Strung counts only while alive and within 256 blocks of
            // the player in the player's current level.
            for (int i = 1; i <= 50; i++) {
                final int sec = i;
                steps.add(new Step(20, () -> {
                    class_3222 pl = live.get();
                    List<StrungEntity> all = pl.method_51469().method_8390(StrungEntity.class,
                        pl.method_5829().method_1014(256.0), mob -> mob.method_5805());
                    // cameAt keeps the first second any Strung was present, and the line logs how
                    // far away it was.
                    if (cameAt[0] < 0 && !all.isEmpty()) {
                        cameAt[0] = sec;
                        log("SMOKE_STRUNG arrived_at " + sec + " s, " + (int) all.get(0).method_5739(pl) + " blocks off");
                    }
                    // most keeps the largest number alive at one poll, which must be exactly 1.
                    most[0] = Math.max(most[0], all.size());
                }));
            }
            steps.add(new Step(5, () -> {
                // OK for a first arrival between 12 and 34 seconds; -1, never arrived, is BAD.
                log("SMOKE_STRUNG timing " + (cameAt[0] >= 12 && cameAt[0] <= 34
                    ? "OK after " + cameAt[0] + " s" : "BAD came at " + cameAt[0]));
                log("SMOKE_STRUNG one_per_dream " + (most[0] == 1 ? "OK" : "BAD most=" + most[0]));
                say(live.get(), "SHOT_strung_levels");
            }));
            steps.add(new Step(60, () -> Dreams.wake(live.get(), true)));

            // Holds the Strung for the stage test; null if the spawned mob is not a StrungEntity.
            StrungEntity[] st = {null};
            // A start and an end distance, reused for the walk and then the run.
            double[] dist = {0.0, 0.0};
            float[] hp = {0.0F, 0.0F}; // full health, lowest seen
            steps.add(new Step(40, () -> {
                clear();
                stage(level);
                // A 141 by 141 floor at y 149, removed again by block type in the last step.
                for (int x = -70; x <= 70; x++) for (int z = -70; z <= 70; z++) {
                    class_2338 at = new class_2338(x, 149, z);
                    if (level.method_8320(at).method_26215()) level.method_8652(at, class_2246.field_10360.method_9564(), 2);
                }
                class_3222 pl = live.get();
                pl.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
                // A stone box around the player, so the Strung cannot see them yet.
                for (class_2338 b : class_2338.method_10097(new class_2338(-1, 150, -1), new class_2338(1, 152, 1))) {
                    // The player's column keeps only its roof at y 152; the other eight columns
                    // are stone from y 150 to 152, closing the player in.
                    if (b.method_10263() == 0 && b.method_10260() == 0 && b.method_10264() != 152) continue;
                    level.method_8652(b, class_2246.field_10340.method_9564(), 3);
                }
                // Spawned 46 blocks along -z from the player; the instanceof pattern leaves st
                // null when the mob made is not a StrungEntity.
                class_1308 mob = alive(level, ModEntities.STRUNG.get(), new class_243(0.5, 150.0, -45.5), 0.0F);
                st[0] = mob instanceof StrungEntity s ? s : null;
            }));
            // The start distance is taken 60 ticks after the spawn; the five traces below then
            // cover 100 ticks, 5 seconds.
            steps.add(new Step(60, () -> dist[0] = st[0].method_5739(live.get())));
            for (int i = 0; i < 5; i++) steps.add(new Step(20, () -> {
                log("SMOKE_STRUNG walk_trace " + String.format("%.1f", st[0].method_5739(live.get()))
                    + " nav_done=" + st[0].method_5942().method_6357()
                    + " pos=" + st[0].method_24515().method_23854());
            }));
            // A 0 delay runs at the same tick offset as the last trace. Stalking needs the mob not
            // running and a closing speed between 1 and 4 blocks a second: e.g. 45 down to 35
            // blocks over 5 s is 2.0.
            steps.add(new Step(0, () -> {
                dist[1] = st[0].method_5739(live.get());
                double speed = (dist[0] - dist[1]) / 5.0;
                log("SMOKE_STRUNG stalks " + (!st[0].isRunning() && speed > 1.0 && speed < 4.0
                    ? "OK walking, " + String.format("%.1f", speed) + " blocks/s" : "BAD running=" + st[0].isRunning() + " speed=" + String.format("%.1f", speed)));
                // The box comes down and the Strung is put in plain sight.
                for (class_2338 b : class_2338.method_10097(new class_2338(-1, 150, -1), new class_2338(1, 152, 1)))
                    level.method_8652(b, class_2246.field_10124.method_9564(), 3);
                // Moved to 41 blocks from the player with the box gone, so nothing stands between
                // them.
                st[0].method_5859(0.5, 150.0, -40.5);
            }));
            steps.add(new Step(10, () -> {
                // Ten ticks later it must have switched to running.
                log("SMOKE_STRUNG sees_you " + (st[0].isRunning() ? "OK running" : "BAD still walking"));
                dist[0] = st[0].method_5739(live.get());
            }));
            steps.add(new Step(40, () -> {
                dist[1] = st[0].method_5739(live.get());
                // The closing is over 40 ticks, 2 seconds, so the change is halved: e.g. 40 down
                // to 23 blocks gives 8.5, inside 7.2 to 9.5.
                double closing = (dist[0] - dist[1]) / 2.0;
                log("SMOKE_STRUNG run_speed " + (closing > 7.2 && closing < 9.5 ? "OK " : "BAD ") + String.format("%.1f", closing) + " blocks/s");
                // Vulnerable at full health, for the blow.
                class_3222 pl = live.get();
                // The player is made hurtable at full health; hp[1] starts at Float.MAX_VALUE so
                // the first poll replaces it.
                pl.method_31549().field_7480 = false; pl.method_7355();
                pl.method_6016(class_1294.field_5907);
                pl.method_6033(pl.method_6063());
                hp[0] = pl.method_6032(); hp[1] = Float.MAX_VALUE;
            }));
            // The lowest health over the next 200 ticks.
            for (int i = 0; i < 200; i++) steps.add(new Step(1, () -> hp[1] = Math.min(hp[1], live.get().method_6032())));
            steps.add(new Step(5, () -> {
                class_3222 pl = live.get();
                float lost = hp[0] - hp[1];
                // One blow must take at least 10 health points between full health and the lowest
                // poll.
                log("SMOKE_STRUNG hits_hard " + (lost >= 10.0F ? "OK one blow took " + lost + " hp" : "BAD lost " + lost));
                pl.method_31549().field_7480 = true; pl.method_7355();
                pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
                pl.method_6033(pl.method_6063());
                say(pl, "SHOT_strung_run");
            }));
            // Posed in front of the player for a still.
            shot(steps, live.get(), () -> {
                // showcase is set and navigation stopped before the pose; this runs in the shot's
                // first step, 50 ticks after the step before.
                st[0].showcase = true;
                st[0].method_5942().method_6340();
                st[0].method_5808(0.5, 150.0, -6.5, 0.0F, 0.0F);
                st[0].method_5847(0.0F); st[0].method_5636(0.0F);
                live.get().method_14251(level, 0.5, 150.0, 0.5, 180.0F, -18.0F);
            }, "SHOT_strung_pose");
            steps.add(new Step(60, () -> {
                // The Strung is discarded by hand, the floor's added blocks removed and the stage
                // rebuilt.
                st[0].method_31472();
                clear();
                for (int x = -70; x <= 70; x++) for (int z = -70; z <= 70; z++) {
                    class_2338 at = new class_2338(x, 149, z);
                    if (level.method_8320(at).method_27852(class_2246.field_10360)) level.method_8652(at, class_2246.field_10124.method_9564(), 2);
                }
                stage(level);
                log("SMOKE_STRUNG done");
            }));
        }

        // --- the mimic event must kill the player, every run --------------------------------------
        if (only.contains("mimickill")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // Twelve runs, each 40 + 640 + 5 + 60 = 745 ticks.
            int tries = 12;
            int[] kills = {0};
            for (int k = 0; k < tries; k++) {
                final int run = k;
                // Per-run holders, made fresh in each loop pass so no run reads another's mimic or
                // tick.
                MimicEntity[] mimic = {null};
                int[] diedAt = {-1};
                StringBuilder trace = new StringBuilder();
                steps.add(new Step(40, () -> {
                    clear(); stage(level);
                    class_3222 pl = live.get();
                    pl.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
                    // The player is made hurtable at full health so the mimic can kill.
                    pl.method_31549().field_7480 = false; pl.method_7355();
                    pl.method_6016(class_1294.field_5907);
                    pl.method_6033(pl.method_6063());
                    HorrorEvent.Ctx ctx = new HorrorEvent.Ctx(pl, level,
                        Director.data(pl), ArgState.get(p.field_13995),
                        pl.method_59922(), level.method_8510());
                    boolean ran = false;
                    // The event may not find a place; try up to five times.
                    for (int t = 0; t < 5 && !ran; t++) ran = Director.run(Events.byId("mimic"), ctx);
                    // Every mimic within 64 blocks is revealed; the first one found is the one
                    // traced.
                    List<MimicEntity> found = level.method_18467(MimicEntity.class, pl.method_5829().method_1014(64.0));
                    found.forEach(MimicEntity::reveal);
                    mimic[0] = found.isEmpty() ? null : found.get(0);
                    trace.append("start ").append(mimic[0] == null ? "none" : mimic[0].method_24515().method_23854()
                        + " d=" + (int) mimic[0].method_5739(pl));
                }));
                // 640 ticks to die, traced every two seconds.
                for (int i = 1; i <= 640; i++) {
                    final int at = i;
                    steps.add(new Step(1, () -> {
                        class_3222 pl = live.get();
                        // Dead means the lookup gives no player or the player object reports
                        // death; the tick is kept only once.
                        if (diedAt[0] < 0 && (pl == null || pl.method_29504())) diedAt[0] = at;
                        // Every 40 ticks, 2 seconds, while nobody has died: distance, height,
                        // alive, target, navigation and the player's health go into the trace.
                        if (at % 40 == 0 && mimic[0] != null && diedAt[0] < 0) {
                            MimicEntity m = mimic[0];
                            trace.append(" | ").append(at / 20).append("s d=").append(String.format("%.1f", m.method_5739(pl)))
                                .append(" y=").append(String.format("%.1f", m.method_23318()))
                                .append(" alive=").append(m.method_5805())
                                .append(" tgt=").append(m.method_5968() == pl)
                                .append(" nav=").append(m.method_5942().method_6357() ? "done" : "moving")
                                .append(" hp=").append((int) pl.method_6032());
                        }
                    }));
                }
                steps.add(new Step(5, () -> {
                    boolean killed = diedAt[0] >= 0;
                    // A run counts as a kill only when the death was seen inside its 640 ticks.
                    kills[0] += killed ? 1 : 0;
                    log("SMOKE_MIMICKILL run" + run + " " + (killed ? "OK killed after " + diedAt[0] / 20 + " s" : "BAD")
                        + " :: " + trace);
                    // The mimic is discarded and the player given the long effect at level 10 with
                    // full health again before the 60-tick pause.
                    if (mimic[0] != null) mimic[0].method_31472();
                    class_3222 pl = live.get();
                    pl.method_31549().field_7480 = true; pl.method_7355();
                    pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
                    pl.method_6033(pl.method_6063());
                }));
                steps.add(new Step(60, () -> {})); // breath
            }
            // All twelve runs must end in a kill.
            steps.add(new Step(5, () -> log("SMOKE_MIMICKILL total " + kills[0] + "/" + tries + (kills[0] == tries ? " OK" : " BAD"))));
        }

        // --- the mimic in water: from deep water and from land, at a player held underwater ------
        if (only.contains("mimicswim")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // A stone-walled pool in front of the stage.
            Runnable pool = () -> {
                // x -11 to 11, z -29 to -1, y 143 to 149; the outer ring and the bottom layer are
                // stone, leaving water 21 by 27 wide from y 144 up to 149.
                for (int x = -11; x <= 11; x++) for (int z = -29; z <= -1; z++)
                    for (int y = 143; y <= 149; y++) {
                        boolean wall = x == -11 || x == 11 || z == -29 || z == -1 || y == 143;
                        level.method_8652(new class_2338(x, y, z),
                            wall ? class_2246.field_10340.method_9564() : class_2246.field_10382.method_9564(), 2);
                    }
            };
            // name, spawn x, spawn z, player depth
            String[][] runs = {{"underwater", "0.5", "-24.5", "4"}, {"from_land", "0.5", "6.5", "1"}};
            // Each run is 40 + 300 + 5 ticks; run[1] and run[2] give the spawn x and z, run[3] how
            // far below y 150 the player is held.
            for (String[] run : runs) {
                MimicEntity[] mimic = {null};
                double[] start = {0.0};
                double[] mid = {0.0};
                int[] gotClose = {-1};
                // Lowest health seen, starting at 99 so that any real value replaces it.
                float[] worst = {99.0F};
                double depth = Double.parseDouble(run[3]);
                steps.add(new Step(40, () -> {
                    clear();
                    stage(level);
                    pool.run();
                    class_3222 pl = live.get();
                    // Depth 4 holds the player at y 146 and depth 1 at y 149, both at z -6.5
                    // facing -z towards the pool's far end.
                    pl.method_14251(level, 0.5, 150.0 - depth, -6.5, 180.0F, 0.0F);
                    pl.method_31549().field_7480 = false; pl.method_7355();
                    pl.method_6016(class_1294.field_5907);
                    // The long effect is swapped for level 2 so damage shows, and a second long
                    // effect is added for the run.
                    pl.method_6092(new class_1293(class_1294.field_5907, 999999, 2, false, false));
                    pl.method_6092(new class_1293(class_1294.field_5923, 999999, 0, false, false));
                    pl.method_6033(pl.method_6063());
                    MimicEntity m = ModEntities.MIMIC.get().method_5883(level);
                    // The underwater run spawns the mimic at y 147 in the pool at z -24.5, 18
                    // blocks from the player; the land run spawns it at y 150, z 6.5, beyond the
                    // pool's wall at z -1.
                    m.method_5808(Double.parseDouble(run[1]),
                        run[0].equals("from_land") ? 150.0 : 147.0,
                        Double.parseDouble(run[2]), 180.0F, 0.0F);
                    // The mimic is told to haunt this player before it enters the world and is
                    // revealed right after.
                    m.setHaunting(pl);
                    level.method_8649(m);
                    m.reveal();
                    mimic[0] = m;
                    start[0] = m.method_5739(pl);
                }));
                for (int i = 1; i <= 300; i++) {
                    final int at = i;
                    steps.add(new Step(1, () -> {
                        class_3222 pl = live.get();
                        pl.method_14251(level, 0.5, 150.0 - depth, -6.5, 180.0F, 0.0F); // held in the pool
                        worst[0] = Math.min(worst[0], pl.method_6032());
                        // closing speed over the first two seconds
                        if (at == 40) mid[0] = (start[0] - mimic[0].method_5739(pl)) / 2.0;
                        // Reached is the first tick the mimic is within 2 blocks.
                        if (gotClose[0] < 0 && mimic[0].method_5739(pl) < 2.0) gotClose[0] = at;
                    }));
                }
                steps.add(new Step(5, () -> {
                    // OK needs the mimic to get within 2 blocks and the player's health below 20;
                    // the underwater run is also marked too slow under 6 blocks a second in its
                    // first 2 seconds.
                    boolean ok = gotClose[0] > 0 && worst[0] < 20.0F;
                    log("SMOKE_MIMICSWIM " + run[0] + " " + (ok ? "OK" : "BAD")
                        + " start " + String.format("%.0f", start[0]) + " blocks off, reached at "
                        + (gotClose[0] < 0 ? "never" : String.format("%.1f s", gotClose[0] / 20.0))
                        + ", first 2 s at " + String.format("%.1f", mid[0]) + " blocks/s"
                        + ", health down to " + worst[0]
                        + (run[0].equals("underwater") && mid[0] < 6.0 ? " BAD too slow" : ""));
                    mimic[0].method_31472();
                    class_3222 pl = live.get();
                    pl.method_31549().field_7480 = true; pl.method_7355();
                    pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
                    pl.method_6033(pl.method_6063());
                    pl.method_14251(level, 0.5, 150.0, 6.5, 180.0F, 0.0F); // back on land between runs
                }));
            }
            steps.add(new Step(10, () -> {
                // Clears y 143 to 148 of the pool; the stage rebuild after it covers y 149 and
                // above over the same area.
                for (int x = -11; x <= 11; x++) for (int z = -29; z <= -1; z++)
                    for (int y = 143; y <= 148; y++) level.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                stage(level);
                log("SMOKE_MIMICSWIM done");
            }));
        }

        // --- seeds: random ones are the mod's, typed ones are left alone, the setting turns it off ---
        if (only.contains("seeds")) {
            steps.add(new Step(5, () -> {
                boolean ok = true;
                Set<Long> distinct = new HashSet<>();
                for (int i = 0; i < 200; i++) {
                    // 200 fresh random seeds; each must read in base 36 as signallost plus two
                    // more base-36 digits, with an optional minus, and SignalSeeds.ours must
                    // accept it.
                    long seed = class_5285.method_46721();
                    distinct.add(seed);
                    ok &= Long.toString(seed, 36).matches("-?signallost[0-9a-z]{2}") && SignalSeeds.ours(seed);
                }
                // One more seed, logged both as a number and in base 36 as an example.
                long one = class_5285.method_46721();
                log("SMOKE_SEEDS ours " + (ok ? "OK" : "BAD") + " e.g. " + one + " = "
                    + Long.toString(one, 36) + ", " + distinct.size() + " different in 200");

                // An empty seed field.
                long empty = class_5285.method_45541().method_28024(OptionalLong.empty()).method_28028();
                // The seed built from an empty optional, as for a blank seed field, must also be
                // the mod's.
                log("SMOKE_SEEDS empty_field " + (SignalSeeds.ours(empty) ? "OK" : "BAD")
                    + " " + Long.toString(empty, 36));

                // Typed seeds are the player's: numbers as-is, words by their hash.
                long typed = class_5285.method_46720("12345").orElseThrow();
                long word = class_5285.method_46720("hello").orElseThrow();
                // A numeric string must parse to that number and a word must give its
                // String.hashCode, here "hello".hashCode().
                log("SMOKE_SEEDS typed " + (typed == 12345L && word == "hello".hashCode() ? "OK" : "BAD " + typed + " " + word));

                // With the setting off, no seed is the mod's.
                Config.SIGNAL_SEEDS.set(false);
                boolean off = true;
                // With the option off, 50 random seeds must all be rejected by ours; the option is
                // set back on before the log line.
                for (int i = 0; i < 50; i++) off &= !SignalSeeds.ours(class_5285.method_46721());
                Config.SIGNAL_SEEDS.set(true);
                log("SMOKE_SEEDS setting_off " + (off ? "OK" : "BAD"));
            }));
        }

        // --- the readme: not before its time, given when due ------------------------------------
        if (only.contains("readme")) {
            Supplier<class_3222> live = () -> p.field_13995.method_3760().method_14602(p.method_5667());
            // The player's real playTicks, put back at the end unless the test's own value has
            // passed it.
            long[] held = {0L};
            steps.add(new Step(20, () -> {
                HauntData d = Director.data(live.get());
                held[0] = d.playTicks;
                d.flags.remove("file:readme.txt");
                d.playTicks = Director.readmeAt(live.get()) - 60; // three seconds before the readme is due
            }));
            // 40 ticks in, still 20 before the due time, the readme must not have been given.
            steps.add(new Step(40, () -> log("SMOKE_README not_early "
                + (!Director.data(live.get()).flags.contains("file:readme.txt") ? "OK" : "BAD came before its time"))));
            steps.add(new Step(60, () -> {
                class_3222 pl = live.get();
                HauntData d = Director.data(pl);
                long due = Director.readmeAt(pl);
                // 60 ticks later, 40 past due, it must have been given; the due point itself must
                // lie between 3600 and 6000 ticks, 3 to 5 minutes of play.
                log("SMOKE_README due " + (due >= 20 * 60 * 3 && due < 20 * 60 * 5 ? "OK" : "BAD")
                    + " after " + due / 20 + " s of play");
                log("SMOKE_README given " + (d.flags.contains("file:readme.txt") ? "OK" : "BAD not given"));
                // Keeps whichever value is larger, so the test never takes play time away.
                d.playTicks = Math.max(held[0], d.playTicks);
            }));
        }

        // --- the Levels' ceiling: bedrock, and no way above it -------------------------------------
        if (only.contains("levelsroof")) {
            int[] oldStage = {0};
            steps.add(new Step(40, () -> {
                ArgState a = ArgState.get(p.field_13995);
                // The old stage is kept and at least 1 forced for the dream.
                oldStage[0] = a.stage; a.stage = Math.max(a.stage, 1);
                Dreams.enter(p, ModWorldgen.LEVELS, List.of());
                Director.data(p).dreamEndsAt = p.method_51469().method_8510() + 6000L; // outlast the test below
            }));
            steps.add(new Step(60, () -> {
                class_3218 lv = p.method_51469();
                // The roof is checked at y 75 over the player and at a second column 7 along +x
                // and 5 along -z; both must be bedrock.
                int roof = 75;
                boolean sealed = lv.method_8320(new class_2338(p.method_31477(), roof, p.method_31479())).method_27852(class_2246.field_9987)
                    && lv.method_8320(new class_2338(p.method_31477() + 7, roof, p.method_31479() - 5)).method_27852(class_2246.field_9987);
                log("SMOKE_LEVELSROOF bedrock_top " + (sealed ? "OK" : "BAD "
                    + lv.method_8320(new class_2338(p.method_31477(), roof, p.method_31479()))));
                // Put the player above the roof; they should end up back on the floor.
                p.method_31549().field_7479 = false; p.method_7355();
                // The player is placed at y 76, one above the roof, with one ability flag lowered
                // first.
                p.method_5859(p.method_23317(), roof + 1, p.method_23321());
            }));
            steps.add(new Step(60, () -> {
                int floor = 64;
                // Put back means the feet's block y is 65, one above the floor at 64.
                log("SMOKE_LEVELSROOF put_back " + (p.method_31478() == floor + 1 ? "OK on the floor again" : "BAD y=" + p.method_23318()));
            }));
            // One look up at the ceiling.
            shot(steps, p, () -> camera(p, p.method_19538(), p.method_36454(), -70.0F), "SHOT_levels_ceiling");
            // Wakes the player and restores the old stage.
            steps.add(new Step(5, () -> {
                Dreams.wake(p, true);
                ArgState.get(p.field_13995).stage = oldStage[0];
                log("SMOKE_LEVELSROOF done");
            }));
        }

        if (only.contains("builds")) buildsTour(steps, p, level);

        if (only.contains("lchase")) lengthenedWaterTour(steps, p, level);

        // --- the deer: hurt, it hunts; removed, it is gone; and it vanishes when the player dies ---
        if (only.contains("deerchase")) {
            class_1308[] deer = {null};
            steps.add(new Step(20, () -> {
                clear(); stage(level);
                class_3222 pl = p.field_13995.method_3760().method_14602(p.method_5667());
                pl.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
                deer[0] = alive(level, ModEntities.WRONG_DEER.get(), new class_243(0.5, 150.0, -10.5), 0.0F);
                // A 1-point hit sourced from the player must turn the deer to state 2, the hunting
                // state.
                deer[0].method_5643(pl.method_48923().method_48802(pl), 1.0F);
                log("SMOKE_DEERCHASE hunting " + (deer[0] instanceof WrongDeerEntity w && w.getState() == 2 ? "OK" : "BAD"));
            }));
            // After 100 ticks of hunting the deer is discarded by hand.
            steps.add(new Step(100, () -> { log("SMOKE_DEERCHASE removing the deer"); deer[0].method_31472(); }));
            steps.add(new Step(100, () -> {
                class_3222 pl = p.field_13995.method_3760().method_14602(p.method_5667());
                // A second deer is spawned and hurt the same way; this one is not discarded by the
                // tour.
                deer[0] = alive(level, ModEntities.WRONG_DEER.get(), new class_243(0.5, 150.0, -10.5), 0.0F);
                deer[0].method_5643(pl.method_48923().method_48802(pl), 1.0F);
            }));
            steps.add(new Step(40, () -> {
                class_3222 pl = p.field_13995.method_3760().method_14602(p.method_5667());
                pl.method_31549().field_7480 = false; pl.method_7355();
                pl.method_6016(class_1294.field_5907);
                // The player is made hurtable and killed 40 ticks after the second deer started
                // hunting.
                pl.method_5768();
                log("SMOKE_DEERCHASE killed the player");
            }));
            steps.add(new Step(30, () -> {
                class_3222 pl = p.field_13995.method_3760().method_14602(p.method_5667());
                // 30 ticks after the player's death the second deer must already be removed.
                log("SMOKE_DEERCHASE gone_after_death " + (deer[0].method_31481() ? "OK it vanished"
                    : "BAD still there, state=" + ((WrongDeerEntity) deer[0]).getState()));
                pl.method_31549().field_7480 = true; pl.method_7355();
                pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            }));
            steps.add(new Step(160, () -> log("SMOKE_DEERCHASE done")));
        }

        if (only.contains("newmobs")) newMobsTour(steps, p, level);

        if (only.contains("update108")) updateTour(steps, p, level);
        if (only.contains("underneath")) underneathTour(steps, p, level);

        if (only.contains("guests")) guestTour(steps, p);

        // --- knock: nothing on bare floor, a log, then a door preferred -------------------------
        if (only.contains("knock")) {
            steps.add(new Step(20, () -> {
                clear(); stage(level);
                p.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
                HorrorEvent knock = Events.byId("knock");
                HorrorEvent.Ctx ctx = new HorrorEvent.Ctx(p, level,
                    Director.data(p), ArgState.get(p.field_13995),
                    p.method_59922(), level.method_8510());
                // bare floor: nothing to knock on, no knock
                boolean when = knock.when().test(ctx);
                // Both the event's when test and its run must be false with nothing to knock on.
                boolean ran = knock.run().run(ctx);
                log("SMOKE_KNOCK bare_floor " + (!when && !ran ? "OK no knock" : "BAD when=" + when + " ran=" + ran));
                // a log, and it knocks on that
                level.method_8652(new class_2338(5, 150, 0), class_2246.field_10431.method_9564(), 3);
                // knockSource is asked directly so the chosen block can be compared; the log at x
                // 5 must be it.
                class_2338 src = Events.knockSource(level, p.method_24515());
                ran = knock.run().run(ctx);
                log("SMOKE_KNOCK log " + (ran && new class_2338(5, 150, 0).equals(src) ? "OK knocks on the log" : "BAD src=" + src + " ran=" + ran));
                // a door wins over the log
                class_2680 door = class_2246.field_10149.method_9564();
                // Both door halves are set with flag 2; the source must then be at x -6, the
                // door's column, though the log 5 blocks away is nearer than the door's distance
                // of about 6.3.
                level.method_8652(new class_2338(-6, 150, 2), door.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
                level.method_8652(new class_2338(-6, 151, 2), door.method_11657(class_2323.field_10946, class_2756.field_12609), 2);
                src = Events.knockSource(level, p.method_24515());
                log("SMOKE_KNOCK door_preferred " + (src != null && src.method_10263() == -6 ? "OK " + src.method_23854() : "BAD src=" + src));
            }));
            steps.add(new Step(60, () -> { clear(); stage(level); }));
        }

        if (only.contains("moved")) movedTour(steps, p, level);

        if (only.contains("traps")) trapTour(steps, p, level);

        if (only.contains("build")) buildTour(steps, p, level);

        // --- end ---
        steps.add(new Step(80, () -> {
            // Both the log and a player message carry SMOKE_SHOTS_DONE, 80 ticks after whatever
            // step came last.
            log("SMOKE_SHOTS_DONE");
            say(p, "SMOKE_SHOTS_DONE");
        }));

        // Each step's delay counts from the one before it.
        int t = 0;
        // Running sum of the delays: steps of 60, 20 and 20 run at 60, 80 and 100 ticks after
        // join. Every step is handed to the scheduler now, so no step can delay or drop the ones
        // after it.
        for (Step s : steps) {
            t += s.delay;
            Scheduler.later(t, s.run);
        }
    }

    /*
     * Debug-only smoke test tour. Chase scenarios are logged under SMOKE_CHASE,
     * the sleep and dream checks under SMOKE_SLEEP.
     */
    private static void chaseTour(List<Step> steps, class_3222 player, class_3218 level) {
        // One stone state for every build and count in this tour; count compares only its block.
        class_2680 stone = class_2246.field_10340.method_9564();

        // Turns one game rule on for the whole chase tour; the last step of the tour turns it off
        // again.
        steps.add(new Step(1, () -> level.method_8450()
                .method_20746(class_1928.field_19388).method_20758(true, player.field_13995)));

        // Pillar (crawler): the player stands on a four-block stone pillar.
        chaseCase(steps, player, "crawler_pillar", ModEntities.CRAWLER.get(),
                new class_243(-3.5, 150, -7.5), new class_243(6.5, 154, -7.5), 400,
                () -> { for (int y = 0; y < 4; y++)
                    level.method_8652(new class_2338(6, 150 + y, -8), stone, 3); },
                () -> "pillar_left=" + count(level, stone, new class_2338(6, 150, -8), new class_2338(6, 153, -8)));

        // Overhang (crawler): a three-high wall with a two-row ledge on top where the player stands.
        chaseCase(steps, player, "crawler_overhang", ModEntities.CRAWLER.get(),
                new class_243(0.5, 150, -5.5), new class_243(0.5, 153, -13.5), 500,
                () -> {
                    // Nine columns from x -4 to 4: a wall at z -14 three high and ledge blocks at
                    // y 152 on z -13 and -12, 18 in all, the /18 in the note.
                    for (int x = -4; x <= 4; x++) {
                        for (int y = 0; y < 3; y++)
                            level.method_8652(new class_2338(x, 150 + y, -14), stone, 3);
                        level.method_8652(new class_2338(x, 152, -13), stone, 3);
                        level.method_8652(new class_2338(x, 152, -12), stone, 3);
                    }
                },
                () -> "overhang_left=" + count(level, stone, new class_2338(-4, 152, -13), new class_2338(4, 152, -12)) + "/18");

        // Sealed (crawler): the player is walled in on all four sides, two high, with a roof block.
        chaseCase(steps, player, "crawler_sealed", ModEntities.CRAWLER.get(),
                new class_243(3.5, 150, -7.5), new class_243(-6.5, 150, -7.5), 500,
                () -> {
                    // Each of the four horizontal neighbours of column -7, -8 gets two stone
                    // blocks, plus a roof at y 152: 9 blocks, the /9 in the note.
                    for (class_2350 d : class_2350.class_2353.field_11062)
                        for (int y = 0; y < 2; y++)
                            level.method_8652(new class_2338(-7, 150 + y, -8).method_10093(d), stone, 3);
                    level.method_8652(new class_2338(-7, 152, -8), stone, 3);
                },
                () -> "shell_left=" + count(level, stone, new class_2338(-8, 150, -9), new class_2338(-6, 152, -7)) + "/9");

        // Pillar (static figure): the player stands on a three-block stone pillar.
        chaseCase(steps, player, "static_pillar", ModEntities.STATIC_FIGURE.get(),
                new class_243(0.5, 150, 2.5), new class_243(0.5, 153, -6.5), 900,
                () -> { for (int y = 0; y < 3; y++)
                    level.method_8652(new class_2338(0, 150 + y, -7), stone, 3); },
                () -> "pillar_left=" + count(level, stone, new class_2338(0, 150, -7), new class_2338(0, 152, -7)) + "/3");

        // Mimic: the player is inside a stone box whose only gap is either a door or two glass
        // blocks. The mimic is disguised as the player and revealed before the chase.
        for (boolean glass : new boolean[]{false, true}) {
        // Run twice, door first then glass; the mimic spawns at z -2.5 outside the box, the player
        // stands inside at z -10.5.
        chaseCase(steps, player, glass ? "mimic_glass" : "mimic_door", ModEntities.MIMIC.get(),
                new class_243(6.5, 150, -2.5), new class_243(6.5, 150, -10.5), 500,
                () -> {
                    // A shell x 4 to 8, z -12 to -8, with walls three high and a roof at y 153;
                    // the gap in the z -8 wall is filled right after.
                    for (int x = 4; x <= 8; x++)
                        for (int z = -12; z <= -8; z++)
                            for (int y = 0; y <= 3; y++)
                                if (x == 4 || x == 8 || z == -12 || z == -8 || y == 3)
                                    level.method_8652(new class_2338(x, 150 + y, z), stone, 3);
                    class_2338 gap = new class_2338(6, 150, -8);
                    // The gap is two blocks high: either two glass blocks or both halves of a door.
                    if (glass) {
                        level.method_8652(gap, class_2246.field_10033.method_9564(), 3);
                        level.method_8652(gap.method_10084(), class_2246.field_10033.method_9564(), 3);
                    } else {
                        // Both door halves share one facing and differ only in their half value.
                        class_2680 door = class_2246.field_10149.method_9564()
                                .method_11657(class_2323.field_10938, class_2350.field_11035);
                        level.method_8652(gap, door.method_11657(class_2323.field_10946, class_2756.field_12607), 2);
                        level.method_8652(gap.method_10084(), door.method_11657(class_2323.field_10946, class_2756.field_12609), 2);
                    }
                },
                () -> (glass
                        ? "glass_left=" + count(level, class_2246.field_10033.method_9564(), new class_2338(6, 150, -8), new class_2338(6, 151, -8)) + "/2"
                        : "door_left=" + count(level, class_2246.field_10149.method_9564(), new class_2338(6, 150, -8), new class_2338(6, 151, -8)) + "/2")
                        + " walls_left=" + count(level, stone, new class_2338(4, 150, -12), new class_2338(8, 153, -8)),
                m -> { ((MimicEntity) m).disguiseAs(player.method_5667(), player.method_7334().getName());
                       ((MimicEntity) m).reveal(); });
        }

        // Empty range: Digger.blocking over open air must find nothing and return quickly.
        steps.add(new Step(5, () -> {
            // Times one call with System.nanoTime; OK needs null and under 50 ms.
            long t0 = System.nanoTime();
            class_2338 got = Digger.blocking(level,
                    new class_238(0.0, 150, 0.0, 1.3, 150.9, 1.3), class_243.field_1353, 156);
            long ms = (System.nanoTime() - t0) / 1_000_000;
            log("SMOKE_CHASE empty_range " + (got == null && ms < 50 ? "OK" : "BAD") + " in " + ms + " ms");
        }));

        // Sleep: at midnight the player lies down in a placed bed with the dream chance forced
        // to 1.0. The dream should end in the morning and leave the player in the overworld.
        // The previous time and dream chance are restored afterwards.
        long[] savedTime = new long[1];
        // Saved by the first sleep step and put back by the last.
        double[] savedChance = new double[1];
        // The bed's first block; the second is its method_10072 neighbour, and sleeping is asked
        // for at that second block.
        class_2338 bed = new class_2338(3, 150, 3);
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            // Time of day and the configured chance are saved, then the chance is forced to 1.0.
            savedTime[0] = level.method_8532();
            savedChance[0] = Config.DREAM_CHANCE.get();
            Config.DREAM_CHANCE.set(1.0);
            level.method_29199(18000); // midnight
            // A second game rule is switched on for the sleep and off again two steps later.
            level.method_8450().method_20746(class_1928.field_19396)
                    .method_20758(true, player.field_13995);
        }));
        steps.add(new Step(5, () -> {
            // The first block gets one value of the bed-part property and the neighbour the other,
            // so the two blocks form one bed.
            class_2680 foot = class_2246.field_10069.method_9564()
                    .method_11657(class_2244.field_11177, class_2350.field_11035)
                    .method_11657(class_2244.field_9967, class_2742.field_12557);
            level.method_8652(bed, foot, 3);
            level.method_8652(bed.method_10072(), foot.method_11657(class_2244.field_9967, class_2742.field_12560), 3);
            player.method_14251(level, 2.5, 150, 4.5, 0.0f, 0.0f);
            // The Either's left side, when present, is the refusal and is logged on BAD.
            Either<class_1657.class_1658, class_3902> r = player.method_7269(bed.method_10072());
            log("SMOKE_SLEEP in bed " + (player.method_6113() ? "OK" : "BAD " + r.left().map(Object::toString).orElse("?")));
        }));
        steps.add(new Step(100, () -> {
            // The time within its 24000-tick day; after 100 ticks the player must be dreaming and
            // the overworld time below 1000.
            long day = level.method_8532() % 24000;
            boolean dreaming = Director.data(player).inDream();
            log("SMOKE_SLEEP dream " + (dreaming ? "OK" : "BAD")
                    + " overworld time " + day + (day < 1000 ? " OK (morning)" : " BAD (still night)"));
            // The dream is ended by hand so the next steps start awake.
            if (dreaming) Dreams.wake(player, true); // end the dream so the next steps start awake
        }));
        steps.add(new Step(40, () -> {
            long day = level.method_8532() % 24000;
            // Woke needs the player back in this level and the time of day before 12000.
            log("SMOKE_SLEEP woke " + (player.method_37908() == level && day < 12000 ? "OK" : "BAD") + " time " + day
                    + " dim " + player.method_37908().method_27983().method_29177());
            Config.DREAM_CHANCE.set(savedChance[0]);
            level.method_8450().method_20746(class_1928.field_19396)
                    .method_20758(false, player.field_13995);
            // The saved time is set back, undoing the morning the sleep produced.
            level.method_29199(savedTime[0]);
        }));

        // Reset the arena and the player at the end of the tour.
        steps.add(new Step(20, () -> {
            // The arena is reset: mobs gone, stage rebuilt, the ability flag set again, one effect
            // removed and the first game rule turned off.
            clear();
            stage(level);
            player.method_31549().field_7480 = true;
            player.method_7355();
            player.method_6016(class_1294.field_5919);
            level.method_8450().method_20746(class_1928.field_19388).method_20758(false, player.field_13995);
        }));
    }

    // Queues the timed steps of the feedback tour and logs an OK/BAD line for each check.
    private static void feedbackTour(List<Step> steps, class_3222 p, class_3218 level) {
        // every dream is marked as visited and the tower/source reset before entering the levels dream
        steps.add(new Step(20, () -> {
            // Every dream is marked visited and both sites cleared, so ArgProgress.frequency in
            // the next step places a new tower.
            var d = Director.data(p);
            for (var dim : com.galvavo.signallost.horror.Dreams.ALL) {
                d.flags.add("visited:" + dim.method_29177().method_12832());
            }
            var arg = com.galvavo.signallost.horror.ArgState.get(p.field_13995);
            arg.towerPos = class_2338.field_10980;
            arg.towerBuilt = false;
            arg.sourcePos = class_2338.field_10980;
            arg.sourceBuilt = false;
            com.galvavo.signallost.horror.Dreams.enter(p,
                    com.galvavo.signallost.registry.ModWorldgen.LEVELS, List.of());
        }));
        steps.add(new Step(60, () -> {
            // Called while the player is in the Levels dream; the new tower must lie 200 to 700
            // blocks from the origin.
            com.galvavo.signallost.horror.ArgProgress.frequency(p);
            var arg = com.galvavo.signallost.horror.ArgState.get(p.field_13995);
            double r = Math.sqrt(arg.towerPos.method_10262(class_2338.field_10980.method_33096(0)));
            log("SMOKE_FB tower_from_dream " + (r >= 200 && r <= 700 ? "OK" : "BAD")
                    + " tower=" + arg.towerPos.method_23854()
                    + " from_origin=" + (int) r
                    + " player_in=" + p.method_37908().method_27983().method_29177()
                    + " at " + p.method_24515().method_23854());
            // the farthest of 60 sampled source spots must stay within 1000 blocks of the origin
            int worst = 0;
            // Sixty source spots are drawn for the overworld from that tower; each is measured
            // from 0, 0 in x and z using doubles, and the farthest must be 1000 or less.
            for (int i = 0; i < 60; i++) {
                class_2338 s = com.galvavo.signallost.horror.ArgProgress.sourceSpot(
                        p.field_13995.method_30002(), arg.towerPos, p.method_59922());
                worst = Math.max(worst, (int) Math.sqrt(s.method_10263() * (double) s.method_10263()
                        + s.method_10260() * (double) s.method_10260()));
            }
            log("SMOKE_FB source_spots " + (worst <= 1000 ? "OK" : "BAD")
                    + " farthest_of_60=" + worst);
            // The tower is then moved to 300000, 0, 300000, about 424000 blocks out; 120 ticks
            // later it must have been brought back within 1000.
            arg.towerPos = new class_2338(300_000, 0, 300_000);
            arg.method_80();
        }));
        steps.add(new Step(120, () -> {
            var arg = com.galvavo.signallost.horror.ArgState.get(p.field_13995);
            double r = Math.sqrt(arg.towerPos.method_10262(class_2338.field_10980.method_33096(0)));
            log("SMOKE_FB tower_migrated " + (r <= 1000 ? "OK" : "BAD") + " tower=" + arg.towerPos.method_23854());
            com.galvavo.signallost.horror.Dreams.wake(p, true);
        }));
        // every dream is entered, the exit distance is measured and F3 is shown
        for (var dim : com.galvavo.signallost.horror.Dreams.ALL) {
            // For each dream: enter, measure after 80 ticks, then 60 ticks with F3 before waking.
            String n = dim.method_29177().method_12832();
            steps.add(new Step(30, () -> com.galvavo.signallost.horror.Dreams.enter(p, dim, List.of())));
            steps.add(new Step(80, () -> {
                class_2338 exit = com.galvavo.signallost.horror.Director.data(p).exitPos;
                // The player's position is given the exit's y before measuring, so only the
                // horizontal gap counts: a point 200 along x and 50 below still measures 200.
                double dist = Math.sqrt(exit.method_10262(p.method_24515().method_33096(exit.method_10264())));
                log("SMOKE_FB exit " + n + " " + (dist >= 190 && dist <= 410 ? "OK" : "BAD") + " "
                        + (int) dist + " blocks");
                say(p, "WAY? F3_ON SHOT_HUD_f3_" + n);
            }));
            steps.add(new Step(60, () -> {
                say(p, "F3_OFF");
                com.galvavo.signallost.horror.Dreams.wake(p, true);
            }));
        }
        steps.add(new Step(40, () -> say(p, "WAY?")));

        // === sleep: night skipping owes a dream, and sleeping in a bed pays it at chance 0 ===
        long[] saved = {0};
        double[] chance = {0};
        class_2338 bed = new class_2338(3, 150, 3);
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            var d = Director.data(p);
            // 126000 ticks is day 5 at 24000 a day, while lastDay says 4; slept_night and
            // dream_owed are cleared so the check 30 ticks later sees only what that jump causes.
            level.method_29199(126_000L);
            d.lastDay = 4;
            d.flags.remove("slept_night");
            d.flags.remove("dream_owed");
        }));
        steps.add(new Step(30, () -> {
            // The day jump must have left dream_owed set.
            boolean owed = Director.data(p).flags.contains("dream_owed");
            log("SMOKE_FB night_skipped " + (owed ? "OK owed" : "BAD not owed"));
            // Time of day saved before switching to 18000 for the sleep.
            saved[0] = level.method_8532();
            // The configured chance is saved and forced to 0, so a dream on sleeping can only come
            // from the owed flag; the step after the owed_dream check puts the saved value back.
            chance[0] = com.galvavo.signallost.Config.DREAM_CHANCE.get().doubleValue();
            com.galvavo.signallost.Config.DREAM_CHANCE.set(0.0);
            level.method_29199(18_000L);
            level.method_8450()
                    .method_20746(net.minecraft.class_1928.field_19396)
                    .method_20758(true, p.field_13995);
        }));
        steps.add(new Step(5, () -> {
            class_2680 foot = net.minecraft.class_2246.field_10069.method_9564()
                    .method_11657(net.minecraft.class_2244.field_11177, class_2350.field_11035)
                    .method_11657(net.minecraft.class_2244.field_9967, net.minecraft.class_2742.field_12557);
            level.method_8652(bed, foot, 3);
            level.method_8652(bed.method_10072(),
                    foot.method_11657(net.minecraft.class_2244.field_9967, net.minecraft.class_2742.field_12560), 3);
            p.method_14251(level, 2.5, 150, 4.5, 0, 0);
            // Sleeping is asked for at the bed's second block; the result is not read here.
            p.method_7269(bed.method_10072());
        }));
        steps.add(new Step(100, () -> {
            var d = Director.data(p);
            // A dream at chance 0 can only have come from the owed flag; whether the flag is still
            // set is logged too.
            log("SMOKE_FB owed_dream " + (d.inDream() ? "OK dreamt at chance 0" : "BAD no dream")
                    + " owed_left=" + d.flags.contains("dream_owed"));
            if (d.inDream()) Dreams.wake(p, true);
        }));
        steps.add(new Step(40, () -> {
            com.galvavo.signallost.Config.DREAM_CHANCE.set(chance[0]);
            level.method_8450()
                    .method_20746(net.minecraft.class_1928.field_19396)
                    .method_20758(false, p.field_13995);
            level.method_29199(saved[0]);
            clear();
            stage(level);
        }));

        // === crawler: 20 blocks behind a wall is sensed, 40 blocks is not ===
        final class_1308[] CRAWLERS = new class_1308[2];
        steps.add(new Step(20, () -> {
            // A stone wall x -6 to 6, four high, at z -6, between the player at z 10.5 and both
            // crawlers.
            for (int x = -6; x <= 6; x++) for (int y = 0; y < 4; y++)
                level.method_8652(new class_2338(x, 150 + y, -6),
                        net.minecraft.class_2246.field_10340.method_9564(), 3);
            p.method_14251(level, 0.5, 150, 10.5, 0, 0);
            for (int i = 0; i < 2; i++) {
                var c = ModEntities.CRAWLER.get().method_5883(level);
                // Index 0 at z -9.5, 20 blocks from the player; index 1 at z -29.5, 40 blocks
                // away.
                c.method_5808(0.5, 150, i == 0 ? -9.5 : -29.5, 0, 0);
                c.method_5943(level, level.method_8404(c.method_24515()),
                        class_3730.field_16462, null);
                level.method_8649(c);
                shown.add(c);
                CRAWLERS[i] = c;
            }
        }));
        steps.add(new Step(40, () -> {
            // Sensing is read as the crawler having the player as its target 40 ticks later.
            boolean near = CRAWLERS[0].method_5968() == p;
            boolean far = CRAWLERS[1].method_5968() == p;
            log("SMOKE_FB crawler_senses " + (near && !far ? "OK" : "BAD")
                    + " 20_blocks_behind_wall=" + near + " 40_blocks=" + far);
            clear();
            stage(level);
        }));

        // === grinner triggered while in third person ===
        steps.add(new Step(20, () -> {
            // The session is reset so a jumpscare mark can only come from this grinner.
            Director.resetSession(p);
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            say(p, "CAM_3P");
        }));
        steps.add(new Step(20, () -> {
            var g = com.galvavo.signallost.horror.Events.byId("grinner");
            // A missing event gives false rather than an exception.
            boolean ran = g != null && g.run().run(new HorrorEvent.Ctx(
                    p, level, Director.data(p),
                    com.galvavo.signallost.horror.ArgState.get(p.field_13995),
                    p.method_59922(), level.method_8510()));
            log("SMOKE_FB grinner spawned=" + ran);
        }));
        steps.add(new Step(60, () -> {
            // Within 60 ticks of running, with the camera in third person, the grinner must have
            // used a jumpscare this session.
            log("SMOKE_FB grinner_f5 "
                    + (Director.usedThisSession(p, "jumpscare") ? "OK jumpscare from third person" : "BAD not seen"));
            say(p, "CAM_1P");
        }));

        // === host: answer without repeating ===
        steps.add(new Step(40, () -> {
            // Three lines for five draws: the first three must all differ and the last two be
            // null, with nothing unused left.
            List<String> pool = List.of("smoke line a", "smoke line b", "smoke line c");
            List<String> got = new ArrayList<>();
            for (int i = 0; i < 5; i++) got.add(Host.fresh(p.field_13995, pool, p.method_59922()));
            boolean ok = new HashSet<>(got.subList(0, 3)).size() == 3
                    && got.get(3) == null && got.get(4) == null;
            log("SMOKE_FB no_repeat " + (ok ? "OK" : "BAD") + " " + got);

            log("SMOKE_FB rule 'what was your name' -> "
                    + ChatBrain.match("what was your name", 2).id()
                    + ", 'why are there monsters' -> "
                    + ChatBrain.match("why are there monsters", 2).id()
                    + ", 'where am i' -> " + ChatBrain.match("where am i", 2).id());
            // four phrasings of the same question must all count towards "who_are_you"
            var d = Director.data(p);
            // The count is cleared first and lastReplyAt zeroed before each message, so each of
            // the four phrasings gets its reply and must add exactly 1.
            d.asked.remove("who_are_you");
            for (String q : List.of("who are you", "who r u", "what are you", "who is this")) {
                d.lastReplyAt = 0;
                chat(p, q);
            }
            log("SMOKE_FB asked_count "
                    + (d.asked.getOrDefault("who_are_you", 0) == 4 ? "OK" : "BAD")
                    + " " + d.asked.get("who_are_you"));

            // 36000 ticks is 30 minutes of play; the cooldown and the showed_self flag are cleared
            // so the request can act now.
            d.playTicks = Math.max(d.playTicks, 36_000);
            d.cooldowns.remove("show_yourself");
            d.flags.remove("showed_self");
            d.lastReplyAt = 0;
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            chat(p, "show yourself");
        }));
        steps.add(new Step(90, () -> {
            // 90 ticks later a HostEntity must be within 6 blocks of the player.
            List<HostEntity> hosts = level.method_18467(HostEntity.class, p.method_5829().method_1014(6));
            log("SMOKE_FB show_yourself " + (!hosts.isEmpty()
                    ? "OK host behind at " + hosts.get(0).method_24515().method_23854() : "BAD nothing"));
        }));

        // === events run directly: animals_stare on cows, red torches, fake death, fog ===
        steps.add(new Step(40, () -> {
            clear();
            stage(level);
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            // Three cows at x 4.5, 6.5 and 8.5 on z -4.5, added to shown so clear removes them.
            for (int i = 0; i < 3; i++) {
                var cow = net.minecraft.class_1299.field_6085.method_5883(level);
                cow.method_5808(4.5 + i * 2.0, 150, -4.5, 90, 0);
                level.method_8649(cow);
                shown.add(cow);
            }
            // Torches go at x -3, 0 and 3, which matches the span counted for red_torches and the /3
            // in its log line.
            for (int x = -3; x <= 3; x += 3)
                level.method_8652(new class_2338(x, 150, -6),
                        net.minecraft.class_2246.field_10336.method_9564(), 3);
        }));
        steps.add(new Step(20, () -> {
            // Each event's own run is called directly, without Director.run, and logged OK only
            // when it returns true.
            for (String id : List.of("animals_stare", "red_torches", "fake_death", "fog")) {
                var e = com.galvavo.signallost.horror.Events.byId(id);
                boolean ok = e != null && e.run().run(new HorrorEvent.Ctx(p, level, Director.data(p),
                        com.galvavo.signallost.horror.ArgState.get(p.field_13995),
                        p.method_59922(), level.method_8510()));
                log("SMOKE_FB event " + id + " " + (ok ? "OK" : "BAD"));
            }
        }));
        steps.add(new Step(40, () -> {
            List<class_1430> cows = level.method_18467(
                    class_1430.class, p.method_5829().method_1014(20));
            // Frozen means every cow within 20 blocks gives true from method_5987; an empty list
            // is BAD.
            boolean frozen = !cows.isEmpty()
                    && cows.stream().allMatch(class_1308::method_5987);
            // red counts blocks of the other torch type from x -3 to 3 on z -6; 3 means all three
            // torches were changed.
            int red = count(level, net.minecraft.class_2246.field_10523.method_9564(),
                    new class_2338(-3, 150, -6), new class_2338(3, 150, -6));
            log("SMOKE_FB animals_stare_frozen " + (frozen ? "OK" : "BAD")
                    + " red_torches=" + red + "/3");
            say(p, "SHOT_feedback_cows");
        }));
        steps.add(new Step(220, () -> {
            List<class_1430> cows = level.method_18467(
                    class_1430.class, p.method_5829().method_1014(20));
            // 220 ticks later no cow may still give true.
            log("SMOKE_FB animals_released "
                    + (cows.stream().noneMatch(class_1308::method_5987) ? "OK" : "BAD"));
            clear();
            stage(level);
        }));

        // === weeper: head turn and the tick the scream is reached ===
        int[] screamAt = {-1};
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            var w = ModEntities.WEEPER.get().method_5883(level);
            w.method_5808(0.5, 150, 4.5, 0, 0);
            w.method_5943(level, level.method_8404(w.method_24515()),
                    class_3730.field_16462, null);
            level.method_8649(w);
            shown.add(w);
            // face(0) and then reveal; the weeper stands 4 blocks along +z from the player at yaw
            // 0.
            w.face(0);
            w.reveal();
            // record the first tick at which revealAge reaches 28
            for (int i = 1; i < 60; i++) {
                final int at = i;
                // 59 one-tick checks scheduled outside the step list, all done before the 70-tick
                // step reads the result.
                com.galvavo.signallost.horror.Scheduler.later(i, () -> {
                    if (screamAt[0] < 0 && w.revealAge() >= 28) screamAt[0] = at;
                });
            }
            log("SMOKE_FB weeper revealed, head turn ends at revealAge 28");
        }));
        steps.add(new Step(70, () -> {
            // The tick is only reported; any tick found counts as OK.
            log("SMOKE_FB weeper_scream_tick " + (screamAt[0] >= 0 ? "OK" : "BAD")
                    + " (scream is played on revealAge == SHRIEK_AT, reached after "
                    + screamAt[0] + " ticks)");
            // the mimic, disguised as the player and revealed
            clear();
            // A disguised and revealed mimic 6 blocks along +z, left for 60 ticks and then
            // cleared; nothing about it is checked.
            var m = ModEntities.MIMIC.get().method_5883(level);
            m.method_5808(0.5, 150, 6.5, 180, 0);
            m.method_5943(level, level.method_8404(m.method_24515()),
                    class_3730.field_16462, null);
            m.setHaunting(p);
            level.method_8649(m);
            shown.add(m);
            m.disguiseAs(p.method_5667(), p.method_7334().getName());
            m.reveal();
        }));
        steps.add(new Step(60, () -> clear()));

        // === the tear: opened, entered, and expired by the sweep ===
        final class_2338[] tear = {null};
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            // Opens a tear, then scans the box x -20 to 20, y 148 to 154, z -20 to 20 for the
            // first rift block.
            boolean ok = com.galvavo.signallost.horror.Events.byId("tear").run().run(new HorrorEvent.Ctx(
                    p, level, Director.data(p),
                    com.galvavo.signallost.horror.ArgState.get(p.field_13995),
                    p.method_59922(), level.method_8510()));
            for (var q : class_2338.method_10097(new class_2338(-20, 148, -20), new class_2338(20, 154, 20)))
                if (tear[0] == null && level.method_8320(q).method_27852(
                        com.galvavo.signallost.registry.ModBlocks.RIFT.get()))
                    tear[0] = q.method_10062();
            log("SMOKE_FB tear_opened " + (ok && tear[0] != null
                    ? "OK at " + tear[0].method_23854() + " "
                        + (int) Math.sqrt(tear[0].method_10262(p.method_24515())) + " blocks"
                    : "BAD"));
            say(p, "SHOT_tear");
        }));
        steps.add(new Step(60, () -> {
            // The player is put on the rift block itself; 60 ticks later they must be dreaming,
            // and whether the rift left that spot is logged.
            if (tear[0] != null) p.method_14251(level, tear[0].method_10263() + 0.5,
                    tear[0].method_10264(), tear[0].method_10260() + 0.5, 0, 0);
        }));
        steps.add(new Step(60, () -> {
            var d = Director.data(p);
            boolean gone = tear[0] != null && !level.method_8320(tear[0]).method_27852(
                    com.galvavo.signallost.registry.ModBlocks.RIFT.get());
            log("SMOKE_FB tear_entered " + (d.inDream() ? "OK dreaming in " + d.dreamDim : "BAD not dreaming")
                    + ", tear closed behind you=" + gone);
            if (d.inDream()) Dreams.wake(p, true);
        }));
        // a new tear is opened and its stored open time rewritten to 0 so the sweep expires it
        steps.add(new Step(40, () -> {
            p.method_14251(level, 0.5, 150, 0.5, 0, 0);
            tear[0] = null;
            com.galvavo.signallost.horror.Events.byId("tear").run().run(new HorrorEvent.Ctx(
                    p, level, Director.data(p),
                    com.galvavo.signallost.horror.ArgState.get(p.field_13995),
                    p.method_59922(), level.method_8510()));
            var arg = com.galvavo.signallost.horror.ArgState.get(p.field_13995);
            // Tear flags have the form tear:x:y:z:time; the first one is written back with time 0
            // and its position kept, so the sweep treats it as expired.
            String f = arg.flags.stream().filter(s -> s.startsWith("tear:")).findFirst().orElse(null);
            if (f != null) {
                arg.flags.remove(f);
                String[] k = f.split(":");
                arg.flags.add("tear:" + k[1] + ":" + k[2] + ":" + k[3] + ":0");
                tear[0] = new class_2338(Integer.parseInt(k[1]), Integer.parseInt(k[2]), Integer.parseInt(k[3]));
            }
        }));
        // 120 ticks later both the rift block and every tear: flag must be gone.
        steps.add(new Step(120, () -> {
            boolean gone = tear[0] != null && !level.method_8320(tear[0]).method_27852(
                    com.galvavo.signallost.registry.ModBlocks.RIFT.get());
            boolean forgotten = com.galvavo.signallost.horror.ArgState.get(p.field_13995)
                    .flags.stream().noneMatch(s -> s.startsWith("tear:"));
            log("SMOKE_FB tear_expired " + (gone && forgotten ? "OK closed by the sweep"
                    : "BAD gone=" + gone + " forgotten=" + forgotten));
        }));
        // === hitboxes of a crawler and a cow, shot from a placed camera ===
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            // Two showcase mobs side by side facing yaw 180, shot from a camera 6 blocks along +z
            // with HITBOX_ON in the same step.
            summon(level, ModEntities.CRAWLER.get(), new class_243(-1.5, 150, 0.5), 180);
            summon(level, class_1299.field_6085, new class_243(2.5, 150, 0.5), 180);
            camera(p, new class_243(0.5, 150, 6.5), 180, 10);
            say(p, "HITBOX_ON SHOT_hitboxes");
        }));

        steps.add(new Step(80, () -> say(p, "HITBOX_OFF")));

        // === jukebox playing disc 13 must start the disc13 scene ===
        steps.add(new Step(20, () -> {
            // A jukebox 2 blocks along +x; the disc is inserted through its block entity and the
            // playing state is logged.
            class_2338 box = new class_2338(2, 150, 0);
            level.method_8652(box, net.minecraft.class_2246.field_10223.method_9564(), 3);
            var be = level.method_8321(box);
            if (be instanceof net.minecraft.class_2619 j) {
                j.method_54077(new class_1799(net.minecraft.class_1802.field_8144));
                log("SMOKE_FB disc13 jukebox playing=" + j.method_60784().method_60754());
            }
        }));
        steps.add(new Step(100, () -> {
            // 100 ticks later the world must carry the disc13 flag.
            boolean ran = com.galvavo.signallost.horror.ArgState.get(p.field_13995).flags
                    .contains("disc13");
            log("SMOKE_FB disc13 " + (ran ? "OK scene started" : "BAD not noticed"));
        }));
    }

    /*
     * Scripted in-game checks, run as tick-delayed steps, each logging a SMOKE line with its result.
     */
    /**
     * The Lengthened chasing through water, in two scenes. First wading: it starts thirty blocks
     * away in a strip of water and has to reach the player and strike. Then a boat pushed along
     * the strip: it starts twenty blocks behind, and the boat has to stay ahead without the
     * player being hit.
     */
    private static void lengthenedWaterTour(List<Step> steps, class_3222 player, class_3218 level) {
        // Looked up again each time, so every scene reads the current player.
        Supplier<class_3222> live = () -> player.field_13995.method_3760().method_14602(player.method_5667());
        // Holders shared by both scenes: the mob, health at the start, the lowest health, the tick
        // of the first hit and the last distance before it.
        LengthenedEntity[] ghost = {null};
        float[] hpAt = {0};
        float[] minHp = {Float.MAX_VALUE};
        int[] grabbedAt = {-1};
        double[] stoodAt = {0};

        // x -3 to 3 and z -40 to 140: stone at y 149, water at 150 and air from 151 to 157, all
        // with flag 2.
        Runnable clearShaft = () -> {
            // A strip of water seven wide, stone below it and air above it.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -40; dz <= 140; dz++) {
                    level.method_8652(new class_2338(dx, 149, dz), class_2246.field_10340.method_9564(), 2);
                    level.method_8652(new class_2338(dx, 150, dz), class_2246.field_10382.method_9564(), 2);
                    for (int y = 1; y < 8; y++) {
                        level.method_8652(new class_2338(dx, 150 + y, dz), class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        };

        // Spawns the lengthened at x 0.5 and the given z, stores it, and starts its haunting and
        // attack on the current player.
        Consumer<Double> spawnGhost = zFeet -> {
            class_3222 p = live.get();
            class_1308 g = alive(level, ModEntities.LENGTHENED.get(),
                    new class_243(0.5, 150, zFeet), 0f);
            ghost[0] = (LengthenedEntity) g;
            ghost[0].setHaunting(p);
            ghost[0].startAttack(p);
        };

        // Scene 1: wading.
        steps.add(new Step(20, () -> {
            clear();
            clearShaft.run();
            class_3222 p = live.get();
            p.method_14251(level, 0.5, 150, 0.5, 180f, 0f);
            p.method_31549().field_7480 = false;
            p.method_7355();
            p.method_6016(class_1294.field_5907);
            // Level 3 instead of 10, so hits show as lost health.
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 3, false, false));
            p.method_6033(p.method_6063());
            hpAt[0] = p.method_6032();
            minHp[0] = Float.MAX_VALUE;
            // z -29.5 is 30 blocks from the player at z 0.5.
            spawnGhost.accept(-29.5);
        }));
        // Record the tick of the first hit and the distance it struck from.
        for (int i = 0; i < 160; i++) {
            final int t = i;
            steps.add(new Step(1, () -> {
                class_3222 p = live.get();
                // The first tick health falls below the start marks the hit; until then stoodAt is
                // updated each tick, so it ends up holding the distance the blow came from.
                if (grabbedAt[0] < 0 && p.method_6032() < hpAt[0]) grabbedAt[0] = t;
                if (ghost[0].method_5805() && grabbedAt[0] < 0) {
                    stoodAt[0] = Math.hypot(ghost[0].method_23317() - p.method_23317(),
                            ghost[0].method_23321() - p.method_23321());
                }
                minHp[0] = Math.min(minHp[0], p.method_6032());
            }));
        }
        steps.add(new Step(1, () -> {
            // The speed treats the ground covered as 25 blocks: a hit at tick 100, 5 seconds,
            // gives 5.0 blocks a second. OK needs a hit after tick 0 from at least 3 blocks away.
            double speed = grabbedAt[0] > 0 ? 25.0 / (grabbedAt[0] / 20.0) : 0;
            log("SMOKE_LCHASE wading " + (grabbedAt[0] > 0 && stoodAt[0] >= 3 ? "OK" : "BAD")
                    + " struck after " + grabbedAt[0] + " ticks (~" + String.format("%.1f", speed)
                    + " blocks/s), from " + String.format("%.1f", stoodAt[0]) + " blocks away, "
                    + hpAt[0] + " -> " + minHp[0] + " hp");
        }));

        // Scene 2: a boat, starting twenty blocks ahead of it.
        class_1690[] boat = {null};
        // How many times the player had to be put back in the boat.
        int[] boatRemounts = {0};
        // [0] is the starting gap of 20 blocks; [1] is the boat's z minus the mob's z at the last
        // tick the mob was alive.
        double[] gapNow = {0, 0};
        steps.add(new Step(20, () -> {
            clear();
            class_3222 p = live.get();
            p.method_6033(p.method_6063());
            hpAt[0] = p.method_6032();
            minHp[0] = Float.MAX_VALUE;
            // The boat at z -10.5 on the water; the mob spawns at -30.5, 20 behind it.
            boat[0] = new class_1690(level, 0.5, 150.3, -10.5);
            level.method_8649(boat[0]);
            shown.add(boat[0]);
            p.method_14251(level, 0.5, 150.5, -10.5, 180f, 0f);
            p.method_5873(boat[0], true);
            spawnGhost.accept(-30.5);
            gapNow[0] = 20;
        }));
        // The boat is pushed 0.4 blocks a tick; the player is put back in whenever thrown out.
        for (int i = 0; i < 280; i++) {
            steps.add(new Step(1, () -> {
                class_1690 b = boat[0];
                // 0.4 blocks a tick for 280 ticks is 112 blocks, from z -10.5 to 101.5, inside the
                // strip that ends at z 140.
                b.method_5814(b.method_23317(), b.method_23318(), b.method_23321() + 0.4);
                class_3222 p = live.get();
                // On any tick the player is not riding this boat, they are put 0.5 above it and
                // mounted again.
                if (p.method_5854() != b) {
                    boatRemounts[0]++;
                    p.method_14251(level, b.method_23317(), b.method_23318() + 0.5, b.method_23321(), 180f, 0f);
                    p.method_5873(b, true);
                }
                minHp[0] = Math.min(minHp[0], live.get().method_6032());
                if (ghost[0].method_5805()) gapNow[1] = b.method_23321() - ghost[0].method_23321();
            }));
        }
        steps.add(new Step(1, () -> {
            class_3222 p = live.get();
            boolean stillMounted = p.method_5854() == boat[0];
            boolean hurt = minHp[0] < hpAt[0];
            // OK needs no damage at all and a gap at the end larger than the 20 it started with.
            log("SMOKE_LCHASE boat " + (!hurt && gapNow[1] > gapNow[0] ? "OK" : "BAD")
                    + " gap " + (int) gapNow[0] + " -> " + String.format("%.1f", gapNow[1])
                    + " blocks after 14 s, hit=" + hurt + " riding=" + stillMounted
                    + " remounts=" + boatRemounts[0] + " alive=" + ghost[0].method_5805());
            // Put the player back into the safe state.
            p.method_5848();
            p.method_6016(class_1294.field_5907);
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            p.method_31549().field_7480 = true;
            p.method_7355();
            clear();
            p.method_14251(level, 0.5, 151, 0.5, 180f, 0f);
            log("SMOKE_LCHASE done");
        }));
    }

    /**
     * A tour of the Sunken, which lurks under blood and grabs, and the Reacher, which hides inside
     * a wall until the player stands in front of it. Both are checked for their own behaviour and
     * for spawning in their dimensions.
     */
    private static void newMobsTour(List<Step> steps, class_3222 player, class_3218 level) {
        Supplier<class_3222> live = () -> player.field_13995.method_3760().method_14602(player.method_5667());
        // Turns the ability flag off and sets the long effect to level 2 at full health, so hits
        // show.
        Runnable hurtable = () -> {
            class_3222 p = live.get();
            p.method_31549().field_7480 = false;
            p.method_7355();
            p.method_6016(class_1294.field_5907);
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 2, false, false));
            p.method_6033(p.method_6063());
        };
        // Undoes the runnable above: long effect back at level 10, ability flag on, full health.
        Runnable safe = () -> {
            class_3222 p = live.get();
            p.method_6016(class_1294.field_5907);
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            p.method_31549().field_7480 = true;
            p.method_7355();
            p.method_6033(p.method_6063());
        };

        // The Sunken: lurking under the blood, taking hold, letting go when hit.
        SunkenEntity[] sunk = {null};
        float[] hpAt = {0};
        double[] stoodAt = {0};
        int[] grabbedAt = {-1};
        float[] minHp = {Float.MAX_VALUE};
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            // A stone basin filled with blood, open to the sky.
            for (int dx = -4; dx <= 4; dx++)
                for (int dz = -11; dz <= -3; dz++)
                    for (int dy = 146; dy <= 149; dy++) {
                        // x -4 to 4, z -11 to -3, y 146 to 149: the outer ring and the bottom are
                        // stone, the 7 by 7 by 3 inside is blood with its top at y 149.
                        boolean inside = dx > -4 && dx < 4 && dz > -11 && dz < -3 && dy > 146;
                        level.method_8652(new class_2338(dx, dy, dz),
                                inside ? ModBlocks.BLOOD.get().method_9564()
                                        : class_2246.field_10340.method_9564(), 3);
                    }
            class_3222 p = live.get();
            p.method_14251(level, 0.5, 150, 8.5, 180f, 0f);
            // Spawned at y 148.5 in the middle of the basin; settle is called and its result
            // logged together with the height it left the mob at.
            class_1308 e = alive(level, ModEntities.SUNKEN.get(),
                    new class_243(0.5, 148.5, -8.5), 0f);
            sunk[0] = e instanceof SunkenEntity s ? s : null;
            boolean settled = sunk[0] != null && sunk[0].settle();
            if (sunk[0] != null) sunk[0].setHaunting(p);
            log("SMOKE_NEWMOBS sunken_settled " + (settled
                    ? "OK y=" + String.format("%.2f", sunk[0].method_23318()) : "BAD"));
        }));
        // While under the surface it must not take damage.
        steps.add(new Step(30, () -> {
            class_3222 p = live.get();
            SunkenEntity s = sunk[0];
            // State 0 is read as under the surface; a 4-point hit from the player must be refused.
            boolean under = s.getState() == 0;
            boolean invulnerable = !s.method_5643(p.method_48923().method_48802(p), 4.0f);
            log("SMOKE_NEWMOBS sunken_lurks " + ((under && invulnerable) ? "OK under the surface, cannot be hit"
                    : "BAD state=" + s.getState() + " hit=" + !invulnerable));
            // Make the player hurtable and stand them at the edge of the pool.
            hurtable.run();
            // z -2.3 is just outside the basin's rim at z -3, facing it and looking 20 degrees
            // down.
            p.method_14251(level, 0.5, 150, -2.3, 180f, 20f);
            hpAt[0] = p.method_6032();
            stoodAt[0] = p.method_23321();
        }));
        // Watch for seven seconds for it to take hold.
        for (int i = 0; i < 140; i++) {
            final int t = i;
            steps.add(new Step(1, () -> {
                // The first tick in state 2 is taken as the moment it takes hold.
                if (grabbedAt[0] < 0 && sunk[0].getState() == 2) grabbedAt[0] = t;
                minHp[0] = Math.min(minHp[0], live.get().method_6032());
            }));
        }
        steps.add(new Step(1, () -> {
            class_3222 p = live.get();
            SunkenEntity s = sunk[0];
            // grabs is the mob's own count; pulled in means the player's z dropped more than 0.4
            // towards the basin or the player is in blood.
            boolean held = s.grabs > 0;
            boolean damaged = minHp[0] < hpAt[0];
            boolean pulledUnder = p.method_23321() < stoodAt[0] - 0.4
                    || Services.PLATFORM.isInBlood(p);
            log("SMOKE_NEWMOBS sunken_grab " + ((held && damaged && pulledUnder)
                    ? "OK took hold after " + grabbedAt[0] + " ticks, pulled in, " + hpAt[0] + " -> " + minHp[0] + " hp"
                    : "BAD grabs=" + s.grabs + " hurt=" + damaged + " pulled=" + pulledUnder
                            + " state=" + s.getState() + " z=" + String.format("%.2f", p.method_23321())));
            // Put back at the rim so the next hold starts from the same place.
            p.method_14251(level, 0.5, 150, -2.3, 180f, 20f);
        }));
        // Wait for it to take hold a second time, then keep it holding for the screenshot.
        boolean[] secondCycle = {false};
        // 200 ticks of waiting for state 2 again; the first time it shows, showcase is set so the
        // hold lasts through the shot.
        for (int i = 0; i < 200; i++) {
            steps.add(new Step(1, () -> {
                SunkenEntity s = sunk[0];
                if (!secondCycle[0] && s.getState() == 2) {
                    secondCycle[0] = true;
                    s.showcase = true;
                }
            }));
        }
        // view puts the camera at 4, 150, -1 aimed one block above the Sunken's position as it is
        // when the step runs.
        shot(steps, live.get(), () -> view(live.get(), new class_2338(4, 150, -1),
                sunk[0].method_19538().method_1031(0, 1.0, 0)), "SHOT_newmobs_sunken");
        steps.add(new Step(1, () -> {
            SunkenEntity s = sunk[0];
            // Without a second hold the hit is not tried; otherwise showcase is cleared first and
            // one 4-point hit must bring state 3.
            if (!secondCycle[0]) {
                log("SMOKE_NEWMOBS sunken_hit BAD never took hold a second time (state=" + s.getState() + ")");
            } else {
                s.showcase = false;
                class_3222 p = live.get();
                s.method_5643(p.method_48923().method_48802(p), 4.0f);
                log("SMOKE_NEWMOBS sunken_hit " + (s.getState() == 3
                        ? "OK let go and sank" : "BAD state=" + s.getState()));
            }
            safe.run();
        }));

        // The Reacher: inside the wall, then out.
        ReacherEntity[] reacher = {null};
        // The tick, counted from the player standing at the wall, at which the state first leaves
        // 0.
        int[] burstedAt = {-1};
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            // A wallpaper wall behind it.
            for (int dx = -4; dx <= 4; dx++)
                for (int dy = 150; dy <= 153; dy++)
                    level.method_8652(new class_2338(dx, dy, -6), ModBlocks.WALLPAPER.get().method_9564(), 3);
            class_3222 p = live.get();
            p.method_14251(level, 0.5, 150, 6.5, 180f, 0f);
            // Spawned just in front of the wall line at z -6, then attached to block 0, 150, -5 on
            // the side given by field_11043.
            class_1308 e = alive(level, ModEntities.REACHER.get(),
                    new class_243(0.5, 150, -4.5), 0f);
            reacher[0] = e instanceof ReacherEntity r ? r : null;
            // Checks there is a wall behind the spot before attaching it there.
            boolean flush = reacher[0] != null && ReacherEntity.wallAt(level,
                    new class_2338(0, 150, -5), class_2350.field_11043);
            // attach runs only when the cast worked; the flush flag in the log comes from wallAt,
            // checked before attaching.
            if (reacher[0] != null) {
                reacher[0].attach(new class_2338(0, 150, -5), class_2350.field_11043);
                reacher[0].setHaunting(p);
            }
            log("SMOKE_NEWMOBS reacher_in_wall " + (flush
                    ? "OK at " + String.format("%.2f %.2f", reacher[0].method_23317(), reacher[0].method_23321())
                    : "BAD"));
        }));
        // Seen from behind, with the wall between them.
        shot(steps, live.get(), () -> view(live.get(), new class_2338(2, 150, -10),
                new class_243(0.5, 151.1, -6.5)), "SHOT_newmobs_reacher_behind");
        steps.add(new Step(1, () -> {
            log("SMOKE_NEWMOBS reacher_behind_shot state=" + reacher[0].getState());
            live.get().method_14251(level, 0.5, 150, 6.5, 180f, 0f);
        }));
        // While inside the wall it must not take damage.
        steps.add(new Step(30, () -> {
            class_3222 p = live.get();
            ReacherEntity r = reacher[0];
            // Only state 0 counts as hidden, and a 4-point hit must then be refused.
            boolean invulnerable = r.getState() == 0
                    && !r.method_5643(p.method_48923().method_48802(p), 4.0f);
            log("SMOKE_NEWMOBS reacher_hidden " + (invulnerable
                    ? "OK inside the wall, cannot be hit" : "BAD state=" + r.getState()));
            hurtable.run();
            // Stand the player right in front of the wall.
            p.method_14251(level, 0.5, 150, -3.4, 90f, 0f);
            hpAt[0] = p.method_6032();
            minHp[0] = Float.MAX_VALUE;
        }));
        // 40 one-tick polls for the burst and the lowest health.
        for (int i = 0; i < 40; i++) {
            final int t = i;
            steps.add(new Step(1, () -> {
                if (burstedAt[0] < 0 && reacher[0].getState() != 0) burstedAt[0] = t;
                minHp[0] = Math.min(minHp[0], live.get().method_6032());
            }));
        }
        steps.add(new Step(1, () -> {
            class_3222 p = live.get();
            ReacherEntity r = reacher[0];
            boolean hurt = minHp[0] < hpAt[0];
            // Pinned means the player's z is within 0.5 of a point 0.55 blocks along +z from the
            // Reacher.
            boolean heldTight = Math.abs(p.method_23321() - (r.method_23321() + 0.55)) < 0.5;
            // showcase is left on while in state 2 so it keeps holding for the shot that follows.
            r.showcase = r.getState() == 2;
            log("SMOKE_NEWMOBS reacher_grab " + ((r.grabs == 1 && hurt && heldTight)
                    ? "OK burst out after " + burstedAt[0] + " ticks, pinned to the wall, "
                    + hpAt[0] + " -> " + minHp[0] + " hp"
                    : "BAD grabs=" + r.grabs + " hurt=" + hurt + " pinned=" + heldTight
                            + " z=" + String.format("%.2f", p.method_23321()) + " state=" + r.getState()));
        }));
        shot(steps, live.get(), () -> view(live.get(), new class_2338(3, 150, -2),
                reacher[0].method_19538().method_1031(0, 1.1, 0)), "SHOT_newmobs_reacher");
        steps.add(new Step(1, () -> {
            class_3222 p = live.get();
            ReacherEntity r = reacher[0];
            r.showcase = false;
            // States 1 and 2 count as holding; in any other state the hit is skipped and logged as
            // SKIPPED.
            if (r.getState() != 2 && r.getState() != 1) {
                log("SMOKE_NEWMOBS reacher_hit SKIPPED not holding (state=" + r.getState() + " grabs=" + r.grabs + ")");
            } else {
                r.method_5643(p.method_48923().method_48802(p), 4.0f);
                log("SMOKE_NEWMOBS reacher_hit " + (r.getState() == 3
                        ? "OK let go" : "BAD state=" + r.getState()));
            }
            safe.run();
            p.method_14251(level, 0.5, 150, 2.5, 180f, 0f);
        }));

        // Reachers spawned in the halls have to be on a wall.
        steps.add(new Step(20, () -> {
            clear();
            class_3222 p = live.get();
            // The Levels is searched along z 5 at y 65 for a column two air blocks high: x 1, 4, 7
            // and on up to x 190.
            class_3218 maze = p.field_13995.method_3847(ModWorldgen.LEVELS);
            class_2338 open = null;
            for (int i = 0; i < 64 && open == null; i++) {
                class_2338 c = new class_2338(i * 3 + 1, 65, 5);
                boolean clear = maze.method_8320(c).method_26215()
                        && maze.method_8320(c.method_10084()).method_26215();
                if (clear) open = c;
            }
            p.method_14251(maze, open.method_10263() + 0.5, open.method_10264(),
                    open.method_10260() + 0.5, 0f, 0f);
            int spawned = 0;
            StringBuilder where = new StringBuilder();
            // Five spawn calls; every Reacher made must have a wall on one of its four horizontal
            // sides, or the line is BAD.
            for (int i = 0; i < 5; i++) {
                ReacherEntity r = DreamDirector.spawnReacher(
                        maze, p, p.method_59922());
                if (r != null) {
                    spawned++;
                    shown.add(r);
                    class_2338 at = r.method_24515();
                    boolean anchored = false;
                    for (class_2350 d : class_2350.class_2353.field_11062) {
                        anchored |= ReacherEntity.wallAt(maze, at, d);
                    }
                    where.append(anchored ? "wall" : "NOWALL").append("@")
                            .append(at.method_23854()).append(" ");
                }
            }
            log("SMOKE_NEWMOBS reacher_spawns " + ((spawned > 0 && where.indexOf("NOWALL") < 0)
                    ? "OK " + spawned + "/5 " + where : "BAD made=" + spawned + " " + where));
        }));
        steps.add(new Step(10, () -> {
            class_3222 p = live.get();
            class_3218 hollow = p.field_13995.method_3847(ModWorldgen.UNDERNEATH);
            // Search outward in rings for blood two deep with air above it.
            class_2338 pool = null;
            // Rings every 8 blocks out to 152, each tried at eight angles 45 degrees apart, from y
            // 30 down to 5, for blood with air above and blood below.
            for (int ring = 0; ring < 160 && pool == null; ring += 8) {
                for (int a = 0; a < 8 && pool == null; a++) {
                    // e.g. ring 16 at angle index 1 gives dx = dz = (int) (16 * 0.707) = 11.
                    int dx = (int) (Math.cos(a * Math.PI / 4) * ring);
                    int dz = (int) (Math.sin(a * Math.PI / 4) * ring);
                    for (int y = 30; y > 4; y--) {
                        class_2338 c = new class_2338(dx, y, dz);
                        if (SunkenEntity.isBlood(hollow, c)
                                && hollow.method_8320(c.method_10084()).method_26215()
                                && SunkenEntity.isBlood(hollow, c.method_10074())) {
                            pool = c;
                            break;
                        }
                    }
                }
            }
            if (pool == null) {
                log("SMOKE_NEWMOBS sunken_spawns BAD no pool found");
                return;
            }
            p.method_14251(hollow, pool.method_10263() + 0.5, pool.method_10264() + 3,
                    pool.method_10260() + 0.5, 0f, 0f);
            // Up to six tries, since a single spawn attempt may fail.
            SunkenEntity made = null;
            int hit = 0;
            // Up to six spawn calls, since a single one may fail.
            while (made == null && hit < 6) {
                made = DreamDirector.spawnSunken(
                        hollow, p, p.method_59922());
                hit++;
            }
            if (made != null) shown.add(made);
            // Submerged means blood at 0.15 above the mob's feet, written as + 0.55 - 0.4.
            boolean submerged = made != null && SunkenEntity.isBlood(hollow,
                    class_2338.method_49637(made.method_23317(), made.method_23318()
                            + 0.55 - 0.4, made.method_23321()));
            log("SMOKE_NEWMOBS sunken_spawns " + (submerged
                    ? "OK in the pool at " + made.method_24515().method_23854()
                    : "BAD " + (made == null ? "none near " + pool.method_23854()
                    : "not in blood at " + made.method_24515().method_23854())));
        }));
        steps.add(new Step(10, () -> {
            clear();
            class_3222 p = live.get();
            // The player goes back to the stage at the end.
            p.method_14251(level, 0.5, 150, 0.5, 180f, 0f);
            log("SMOKE_NEWMOBS done");
        }));
    }

    /**
     * movedTour: checks the moved-things event against chests the tour places itself — two filled
     * containers, an empty trapped chest and an unopened loot chest — that nothing is lost, the loot
     * chest stays unrolled, and the event stays quiet with world edits off or no chests around.
     */
    private static void movedTour(List<Step> steps, class_3222 p, class_3218 level) {
        // a and b sit 4 blocks either side along x, barrel 4 along +z and loot 4 along -z of the
        // stage centre.
        class_2338 a = new class_2338(4, 150, 0), b = new class_2338(-4, 150, 0);
        class_2338 barrel = new class_2338(0, 150, 4), loot = new class_2338(0, 150, -4);
        // distinct kinds, so no two stacks can merge
        class_1792[] kinds = {
            class_1802.field_8477, class_1802.field_8620,
            class_1802.field_8229, class_1802.field_8583,
            class_1802.field_8810, class_1802.field_20412,
            class_1802.field_8107, class_1802.field_8713,
            class_1802.field_8276, class_1802.field_8606,
            class_1802.field_8279, class_1802.field_8153};

        // Snapshot of a, b and barrel: the key is position and slot, the value item and count;
        // TreeMap keeps the keys sorted, and two snapshots are equal only when every slot matches.
        Supplier<Map<String, String>> layout = () -> {
            Map<String, String> m = new TreeMap<>();
            for (class_2338 pos : List.of(a, b, barrel)) {
                var be = level.method_8321(pos);
                if (!(be instanceof class_1263 c)) continue;
                for (int i = 0; i < c.method_5439(); i++)
                    if (!c.method_5438(i).method_7960())
                        m.put(pos.method_23854() + ":" + i,
                                String.valueOf(c.method_5438(i).method_7909()) + " x" + c.method_5438(i).method_7947());
            }
            return m;
        };
        // Sums counts per item by splitting each value at its last " x": e.g. "A x4" and "A x7"
        // give A 11.
        Function<Map<String, String>, Map<String, Integer>> totals = m -> {
            Map<String, Integer> t = new TreeMap<>();
            m.values().forEach(v -> t.merge(v.substring(0, v.lastIndexOf(" x")),
                    Integer.parseInt(v.substring(v.lastIndexOf(" x") + 2)), Integer::sum));
            return t;
        };
        // Empties all four containers, the loot chest included, before the next fill.
        Runnable empty = () -> {
            for (class_2338 pos : List.of(a, b, barrel, loot))
                if (level.method_8321(pos) instanceof class_1263 c) c.method_5448();
        };
        Runnable fill = () -> {
            empty.run();
            clear();
            stage(level);
            // chests + contents
            p.method_14251(level, 0.5, 150.0, 0.5, 0.0F, 0.0F);
            level.method_8652(a, class_2246.field_10034.method_9564(), 3);
            level.method_8652(b, class_2246.field_10380.method_9564(), 3);
            level.method_8652(barrel, class_2246.field_16328.method_9564(), 3);
            level.method_8652(loot, class_2246.field_10034.method_9564(), 3);
            var ca = (class_1263) level.method_8321(a);
            var cb = (class_1263) level.method_8321(barrel);
            // Chest a gets the first nine kinds in slots 0 to 8 with counts 1, 4, 7 up to 25; the
            // barrel gets the last three in slots 0, 5 and 10 with 7, 8 and 9.
            for (int i = 0; i < 9; i++) ca.method_5447(i, new class_1799(kinds[i], 1 + i * 3));
            for (int i = 0; i < 3; i++)
                cb.method_5447(i * 5, new class_1799(kinds[9 + i], 7 + i));
            ((class_2595) level.method_8321(loot)) // unopened loot chest
                    .method_54867(class_39.field_356, 42L);
        };

        // moving things keeps every item and leaves the loot chest unrolled
        steps.add(new Step(20, () -> {
            fill.run();
            Map<String, String> before = layout.get();
            // Rearrange.things returns how many stacks it moved; at least 3 and a changed layout
            // are needed.
            int moved = Rearrange.things(p, p.method_59922());
            Map<String, String> after = layout.get();
            log("SMOKE_MOVED moved " + (moved >= 3 && !before.equals(after)
                    ? "OK " + moved + " stacks" : "BAD moved=" + moved));
            // Item totals must match exactly, so a lost or duplicated item fails.
            log("SMOKE_MOVED nothing_lost " + (totals.apply(before).equals(totals.apply(after))
                    ? "OK " + totals.apply(after).size() + " kinds"
                    : "BAD " + String.valueOf(totals.apply(before)) + " -> " + String.valueOf(totals.apply(after))));
            var lootBox = (class_2595) level.method_8321(loot);
            // The loot table set with seed 42 must still be on the chest, meaning its loot was
            // never rolled.
            log("SMOKE_MOVED loot_chest " + (lootBox.method_54869() != null
                    ? "OK still unopened" : "BAD its loot was rolled"));
            // Keys for b start with its position string; none there is only logged as INFO.
            long intoB = after.keySet().stream().filter(k -> k.startsWith(b.method_23854())).count();
            log("SMOKE_MOVED spread " + (intoB > 0L ? "OK " + intoB + " in the trapped chest"
                    : "INFO none landed in the trapped chest"));
        }));

        // the host chat line that moves things, run through the event itself
        int[] old = new int[2];
        // Lines this step adds to said, so only they are removed at the end.
        List<String> added = new ArrayList<>();
        steps.add(new Step(20, () -> {
            fill.run();
            ArgState arg = ArgState.get(p.field_13995);
            old[0] = arg.stage; // these numbers belong to the live one: put them back
            old[1] = arg.ending;
            arg.stage = 3;
            arg.ending = 2;
            // The four lines are marked as already said, leaving the moving line the one to say.
            for (String l : List.of("again.", "keep playing.", "you said no. i heard you.",
                    "one more round, {player}.")) if (arg.said.add(l)) added.add(l);
            arg.said.remove("i moved your things. find them."); // and say it fresh just this once
            HorrorEvent chat = Events.byId("host_chat");
            HorrorEvent.Ctx ctx = new HorrorEvent.Ctx(p, level, Director.data(p), arg,
                    p.method_59922(), level.method_8510());
            Map<String, String> before = layout.get();
            // The event's run is called directly; it must return true, change the layout and
            // record the line.
            boolean ran = chat.run().run(ctx);
            Map<String, String> after = layout.get();
            log("SMOKE_MOVED host_chat " + (ran && !before.equals(after)
                    && arg.said.contains("i moved your things. find them.")
                ? "OK said and moved" : "BAD ran=" + ran + " changed=" + !before.equals(after)));
            log("SMOKE_MOVED host_chat_lost "
                    + (totals.apply(before).equals(totals.apply(after)) ? "OK" : "BAD"));
            // with world edits off the event neither moves nor says anything
            arg.said.remove("i moved your things. find them.");
            // With WORLD_EDITS off, the run must return false, leave every slot as it was and not
            // record the line.
            Config.WORLD_EDITS.set(false);
            before = layout.get();
            ran = chat.run().run(ctx);
            after = layout.get();
            log("SMOKE_MOVED edits_off " + (!ran && before.equals(after)
                    && !arg.said.contains("i moved your things. find them.")
                ? "OK nothing" : "BAD ran=" + ran));
            Config.WORLD_EDITS.set(true);
            // with no chest in reach there is nothing to move: say nothing
            empty.run();
            clear();
            stage(level);
            ran = chat.run().run(ctx);
            log("SMOKE_MOVED no_chests " + (!ran
                    && !arg.said.contains("i moved your things. find them.")
                ? "OK nothing" : "BAD ran=" + ran));
            // The stage and ending that were live before the step are put back, and the added
            // lines removed.
            arg.stage = old[0];
            arg.ending = old[1];
            arg.said.removeAll(added);
            arg.method_80();
            log("SMOKE_MOVED done");
        }));
    }

    /** Spawns a persistent mob at the given spot and remembers it; null if the type could not be created. */
    static class_1308 alive(class_3218 level, class_1299<? extends class_1308> type, class_243 at, float yaw) {
        // Unlike summon, only method_5971 is called here, not method_5977 or showcase, so the mob
        // keeps its normal behaviour.
        class_1308 e = (class_1308) type.method_5883(level);
        if (e == null) return null;
        e.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, 0.0F);
        e.method_5971();
        e.method_5943(level, level.method_8404(class_2338.method_49638(at)),
                class_3730.field_16462, null);
        level.method_8649(e);
        shown.add(e);
        return e;
    }

    /** Appends the update checks of the smoke tour as timed steps; each check logs an OK or BAD line. */
    private static void updateTour(List<Step> steps, class_3222 first, class_3218 sv) {
        // the player object can be replaced (respawn, dimension change), so always look it up again
        Supplier<class_3222> live = () ->
                first.field_13995.method_3760().method_14602(first.method_5667());
        // turns the player to face a point
        BiConsumer<class_3222, class_243> lookAt = (w, target) -> {
            // Yaw is atan2(-dx, dz) in degrees and pitch minus atan2(dy, horizontal length), both
            // from the eye: a target straight along -z gives yaw 180, one level with the eye pitch
            // 0.
            class_243 d = target.method_1020(w.method_33571());
            float yaw = (float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
            float pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350)));
            w.field_13987.method_14363(w.method_23317(), w.method_23318(), w.method_23321(), yaw, pitch);
        };

        // Lengthened: after the third look it must attack, strike the player, then go.
        class_1297[] tall = {null};
        steps.add(new Step(20, () -> {
            clear();
            stage(sv);
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            var d3 = Director.data(p); d3.clearLengthenedLooks();
            p.method_31549().field_7480 = false; p.method_7355();
            // The existing comment's level 2 replaces the 10 set at the start.
            p.method_6016(class_1294.field_5907);   // weaker resistance so a hit shows as lost health
            p.method_6092(new class_1293(class_1294.field_5907, 999999, 2, false, false));
            p.method_6033(p.method_6063());   // full health so the attack check sees real damage
            for (int x = -2; x <= 2; x++)
                for (int z = -42; z <= -38; z++)   // stone floor under the spawn point
                    sv.method_8652(new class_2338(x, 149, z), class_2246.field_10340.method_9564(), 3);
            // Stone under the spawn point, x -2 to 2 and z -42 to -38, so the mob stands on the
            // stage's edge there.
            tall[0] = alive(sv, ModEntities.LENGTHENED.get(), new class_243(0.5, 150, -40.5), 0); // 40 blocks away
            if (tall[0] instanceof HorrorMob hm) hm.setHaunting(p);
        }));
        // Three rounds: look at a point 3 above the mob, after 14 ticks turn to yaw 0 and pitch 0,
        // then wait 40; 64 ticks a round.
        for (int round = 0; round < 3; round++) {
            // look at it, then look away
            steps.add(new Step(10, () -> lookAt.accept(live.get(), tall[0].method_19538().method_1031(0, 3, 0))));
            steps.add(new Step(14, () -> live.get().field_13987.method_14363(live.get().method_23317(), live.get().method_23318(), live.get().method_23321(), 0f, 0f)));
            steps.add(new Step(40, () -> {}));
        }
        float[] h0 = {0};   // health when the attack starts
        float[] lo = {Float.MAX_VALUE};   // lowest health seen since then
        steps.add(new Step(5, () -> {
            // Attacking is read 5 ticks after the third round; the health is noted at the same
            // moment.
            boolean fly = tall[0] instanceof LengthenedEntity lh && lh.attacking();
            h0[0] = live.get().method_6032();
            log("SMOKE_UPDATE lengthened_third_look " + (fly ? "OK it is coming" : "BAD not attacking (alive=" + tall[0].method_5805() + ")"));
        }));
        // poll every tick across the attack window: lowest health wins
        for (int tick = 0; tick < 200; tick++) steps.add(new Step(1, () -> lo[0] = Math.min(lo[0], live.get().method_6032())));
        // OK needs lower health than at the start and the mob no longer alive after the 200 polls.
        steps.add(new Step(1, () -> {
            var pl = live.get();
            boolean struck = lo[0] < h0[0];
            boolean leave = !tall[0].method_5805();
            log("SMOKE_UPDATE lengthened_attack " + (struck && leave
                    ? "OK it struck (" + h0[0] + " -> " + lo[0] + " hp), then went" : "BAD hit=" + struck + " alive=" + tall[0].method_5805() + " dist=" + (int) tall[0].method_5739(pl)));
            pl.method_6016(class_1294.field_5907);
            pl.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            pl.method_31549().field_7480 = true; pl.method_7355();
            pl.method_6033(pl.method_6063());
        }));

        // Hollow: watched it must stand still; once hit it comes on even while watched, then freezes again.
        class_1297[] hollow = {null};
        class_243[] at = {null};
        steps.add(new Step(20, () -> {
            clear();
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            // The hollow spawns 13 blocks in front of the player and is given them as haunt and
            // target.
            hollow[0] = alive(sv, ModEntities.HOLLOW.get(), new class_243(0.5, 150, -12.5), 0);
            ((HorrorMob) hollow[0]).setHaunting(p);
            ((class_1308) hollow[0]).method_5980(p);   // target the player
        }));
        steps.add(new Step(10, () -> lookAt.accept(live.get(), hollow[0].method_19538().method_1031(0, 2, 0))));
        // Position noted 40 ticks after the first look; 30 ticks later it must have moved less
        // than 0.2 and report frozen.
        steps.add(new Step(40, () -> at[0] = hollow[0].method_19538()));
        steps.add(new Step(30, () -> {
            double drift = hollow[0].method_19538().method_1022(at[0]);
            log("SMOKE_UPDATE hollow_watched " + (drift < 0.2 && ((HollowEntity) hollow[0]).isFrozen() ? "OK stands still" : "BAD moved " + drift));
            at[0] = hollow[0].method_19538();
            // A 1-point hit with the player as source.
            hollow[0].method_5643(sv.method_48963().method_48802(live.get()), 1f);   // hit it as the player
        }));
        steps.add(new Step(10, () -> lookAt.accept(live.get(), hollow[0].method_19538().method_1031(0, 2, 0))));
        steps.add(new Step(40, () -> {
            // 40 ticks after being hit and watched again, it must have come more than 1 block.
            double moved = hollow[0].method_19538().method_1022(at[0]) ;
            log("SMOKE_UPDATE hollow_enraged " + (moved > 1.0 ? "OK came " + String.format("%.1f", moved) + " blocks while watched" : "BAD moved " + moved));
        }));
        steps.add(new Step(40, () -> {
            lookAt.accept(live.get(), hollow[0].method_19538().method_1031(0, 2, 0));
            at[0] = hollow[0].method_19538();
        }));
        // After another 40 + 30 ticks of watching it must have stopped: moved less than 0.3.
        steps.add(new Step(30, () -> {
            double moved = hollow[0].method_19538().method_1022(at[0]);
            log("SMOKE_UPDATE hollow_after_3s " + (moved < 0.3 ? "OK still again" : "BAD still moving " + moved));
            float hh = ((class_1309) hollow[0]).method_6063();   // max health
            // Max health must be at least 140.
            log("SMOKE_UPDATE health hollow=" + hh + (hh >= 140 ? " OK" : " BAD"));
        }));

        // Static figure: watched it waits; once hit it jumps closer even while watched.
        class_1297[] stat = {null};
        steps.add(new Step(20, () -> {
            clear();
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            stat[0] = alive(sv, ModEntities.STATIC_FIGURE.get(), new class_243(0.5, 150, -14.5), 0);
            ((HorrorMob) stat[0]).setHaunting(p);
        }));
        // Looked at 5 ticks after the spawn and its position noted 5 ticks later; after 60 more
        // ticks it must have moved less than 0.5.
        steps.add(new Step(5, () -> lookAt.accept(live.get(), stat[0].method_19538().method_1031(0, 1, 0))));
        steps.add(new Step(5, () -> at[0] = stat[0].method_19538()));
        steps.add(new Step(60, () -> {
            double drift = stat[0].method_19538().method_1022(at[0]);
            log("SMOKE_UPDATE static_watched " + (drift < 0.5 ? "OK waits" : "BAD moved " + drift));
            stat[0].method_5643(sv.method_48963().method_48802(live.get()), 1f);
            at[0] = stat[0].method_19538();
        }));
        steps.add(new Step(5, () -> lookAt.accept(live.get(), stat[0].method_19538().method_1031(0, 1, 0))));
        steps.add(new Step(50, () -> {
            // Jumped means more than 2 blocks in the 55 ticks after the hit.
            double jumped = stat[0].method_19538().method_1022(at[0]);
            log("SMOKE_UPDATE static_enraged " + (jumped > 2.0 ? "OK jumped " + String.format("%.1f", jumped) + " blocks while watched" : "BAD moved " + jumped));
        }));

        // Deer: a plank wall with a glass row and a chest in it; the charge must break the wall, leave drops and keep the chest.
        class_1297[] deer = {null};
        class_2338[] chest = {null};
        steps.add(new Step(20, () -> {
            clear();
            sv.method_8450().method_20746(class_1928.field_19388).method_20758(true, first.field_13995);
            var pl = live.get();
            pl.method_14251(sv, 0.5, 150, 6.5, 180f, 0f);   // behind the wall
            // Wall x -3 to 3, y 150 to 153 at z 2, glass in the second row; the chest replaces the
            // plank at 0, 150, 2, leaving 27 wall blocks.
            for (int x = -3; x <= 3; x++)
                for (int y = 0; y <= 3; y++)
                    sv.method_8652(new class_2338(x, 150 + y, 2), (y == 1 ? class_2246.field_10033 : class_2246.field_10161).method_9564(), 3);
            chest[0] = new class_2338(0, 150, 2);
            sv.method_8652(chest[0], class_2246.field_10034.method_9564(), 3);
            // The deer at z -6.5 starts in state 2 aimed at the player behind the wall at z 6.5.
            deer[0] = alive(sv, ModEntities.WRONG_DEER.get(), new class_243(0.5, 150, -6.5), 0);
            ((WrongDeerEntity) deer[0]).setState(2);   // charge right away
            ((class_1308) deer[0]).method_5980(pl);
        }));
        steps.add(new Step(200, () -> {
            int wall = 0;
            for (int x = -3; x <= 3; x++) for (int y = 0; y <= 3; y++) {
                var bs = sv.method_8320(new class_2338(x, 150 + y, 2));
                if (bs.method_27852(class_2246.field_10161) || bs.method_27852(class_2246.field_10033)) wall++;
            }
            boolean chestOk = sv.method_8320(chest[0]).method_27852(class_2246.field_10034);
            long drops = sv.method_18467(class_1542.class, new class_238(-8, 148, -4, 8, 156, 10)).size();
            // OK needs at least 3 of the 27 wall blocks gone, the chest still there and at least
            // one item entity in the box around the wall.
            log("SMOKE_UPDATE deer_smash " + (wall <= 24 && chestOk && drops > 0
                    ? "OK broke " + (27 - wall) + " wall blocks, chest kept, " + drops + " drops" : "BAD wall_left=" + wall + "/27 chest=" + chestOk + " drops=" + drops));
            log("SMOKE_UPDATE health deer=" + ((class_1309) deer[0]).method_6063());
            sv.method_8450().method_20746(class_1928.field_19388).method_20758(false, first.field_13995);
        }));

        // Embodied events: fire each named event by hand and check that mobs appear.
        steps.add(new Step(20, () -> {
            clear();
            stage(sv);
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            // Stage 1 is set for the three events and 2 put back after the count.
            ArgState.get(p.field_13995).setStage(1);
            int spawned = 0, seen = 0;
            // Three events, twelve runs each, 36 in all; the run results are not read.
            for (String ev : new String[]{"whisper", "footsteps", "name_call"})
                for (int tries = 0; tries < 12; tries++) {
                    var before = new HashSet<UUID>();
                    sv.method_18467(HorrorMob.class, p.method_5829().method_1014(80)).forEach(e -> before.add(e.method_5667()));
                    Director.run(Events.byId(ev), new HorrorEvent.Ctx(p, sv, Director.data(p), ArgState.get(p.field_13995), p.method_59922(), sv.method_8510()));
                }
            log("SMOKE_UPDATE embodied_fired");
        }));
        // the mobs are counted after a wait, not right after firing
        steps.add(new Step(260, () -> {
            // HorrorMobs within 80 blocks are counted 260 ticks after the runs, and their types
            // listed.
            var p = live.get();
            var all = sv.method_18467(HorrorMob.class, p.method_5829().method_1014(80));
            log("SMOKE_UPDATE embodied " + (all.isEmpty() ? "BAD nothing appeared in 36 tries"
                    : "OK " + all.size() + " appeared: " + all.stream().map(e -> e.method_5864().method_35050()).toList()));
            ArgState.get(p.field_13995).setStage(2);
            clear();
        }));

        // spawns aimed straight ahead of the player must land out of view
        steps.add(new Step(20, () -> {
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
        }));
        steps.add(new Step(10, () -> {
            var p = live.get();
            int inSight = 0, spawned = 0;
            for (int i = 0; i < 10; i++) {   // 10 to 19 blocks ahead along the horizontal look direction
                // The look vector with its y set to 0, normalised and scaled to 10 + i blocks,
                // added to the player's position.
                class_2338 sp = class_2338.method_49638(p.method_19538()
                        .method_1019(p.method_5828(1f).method_18805(1, 0, 1).method_1029().method_1021(10 + i)));
                CrawlerEntity c = Events.spawn(ModEntities.CRAWLER.get(), sv, sp, p);
                if (c == null) continue;
                spawned++;
                // A crawler at a point anyone can see at its height counts against the result;
                // every one placed must be unseen.
                if (Spots.seenByAnyone(sv, c.method_19538(), c.method_17682())) inSight++;
            }
            log("SMOKE_UPDATE not_in_front " + (spawned > 0 && inSight == 0
                    ? "OK " + spawned + " placed out of view" : "BAD made=" + spawned + " seen=" + inSight));
            clear();
        }));

        // flesh must dig at the same speed as netherrack
        steps.add(new Step(10, () -> {
            var p = live.get();
            p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8403));
            class_2338 ed = new class_2338(3, 150, 3), vn = new class_2338(4, 150, 3);
            sv.method_8652(ed, ModBlocks.FLESH.get().method_9564(), 3);
            sv.method_8652(vn, class_2246.field_10515.method_9564(), 3);
            // The same player and held item for both blocks; values within 1e-4 count as the same.
            float d0 = sv.method_8320(ed).method_26165(p, sv, ed), d1 = sv.method_8320(vn).method_26165(p, sv, vn);
            log("SMOKE_UPDATE flesh_dig " + (Math.abs(d0 - d1) < 1e-4
                    ? "OK same as netherrack (" + d0 + "/tick)" : "BAD flesh=" + d0 + " netherrack=" + d1));
            p.method_6122(class_1268.field_5808, class_1799.field_8037);
            sv.method_8652(ed, class_2246.field_10124.method_9564(), 3);
            sv.method_8652(vn, class_2246.field_10124.method_9564(), 3);
        }));
        // Dreams: the underneath must hold blood and no water, with the exit at a fair distance.
        steps.add(new Step(10, () -> Dreams.enter(live.get(), ModWorldgen.UNDERNEATH, List.of())));
        steps.add(new Step(60, () -> {
            var p = live.get();
            var ca = p.method_51469();
            int blood = 0, water = 0;
            var atc = p.method_24515();   // scan around the player, y 4 to 24
            // A 49 by 49 area around the player from y 4 to 24; blood is counted by fluid type and
            // water by the water tag.
            for (var bp : class_2338.method_10097(atc.method_10069(-24, 0, -24).method_33096(4), atc.method_10069(24, 0, 24).method_33096(24))) {
                var fs = ca.method_8316(bp);
                if (fs.method_15772().method_15780(ModFluids.BLOOD.get())) blood++;
                else if (fs.method_15767(class_3486.field_15517)) water++;
            }
            // The exit must be between 170 and 430 blocks from the player.
            double homeDist = Math.sqrt(Director.data(p).exitPos.method_10262(p.method_24515()));
            log("SMOKE_UPDATE underneath_fluid " + (water == 0
                    ? "OK blood=" + blood + " water=0" : "BAD water=" + water + " blood=" + blood));
            log("SMOKE_UPDATE underneath_exit " + (homeDist > 170 && homeDist < 430
                    ? "OK " + (int) homeDist + " blocks" : "BAD " + (int) homeDist + " blocks"));
            say(p, "SHOT_underneath_blood");
        }));
        steps.add(new Step(60, () -> Dreams.wake(live.get(), true)));
        // the remnant dream must write its log file
        steps.add(new Step(20, () -> {
            var p = live.get();
            Director.data(p).flags.removeIf(f -> f.startsWith("visited:"));   // forget earlier visits
            p.method_31548().method_5448();
            Dreams.enter(p, ModWorldgen.REMNANT, List.of());
        }));
        steps.add(new Step(100, () -> {
            var p = live.get();
            // The file is signallost/rx_remnant.txt under the path the server gives; 100 ticks
            // after entering it must exist and contain "hollow". A read error leaves it empty,
            // which fails.
            Path logFile = p.field_13995.method_3831().resolve("signallost").resolve("rx_remnant.txt");
            String written = "";
            try { written = Files.exists(logFile) ? Files.readString(logFile) : ""; } catch (IOException ignored) {}
            log("SMOKE_UPDATE dream_log " + (written.contains("hollow")
                    ? "OK rx_remnant.txt written" : "BAD missing or empty: " + logFile));
            say(p, "SHOT_HUD_dream_log");
        }));
        steps.add(new Step(60, () -> Dreams.wake(live.get(), true)));

        // Cheat reaction to setting the time: it must turn the world back to night.
        steps.add(new Step(20, () -> {
            var p = live.get();
            sv.method_29199(6000);
            // first seed whose first roll of 10 is below 4
            long seed = 0; while (class_5819.method_43049(seed).method_43048(10) >= 4) seed++;
            // react gets a random source built from that seed; kickable must then be true for the
            // player on their own.
            CheatWatch.react(p, "time", class_5819.method_43049(seed));
            log("SMOKE_UPDATE cheat_kickable_alone " + (CheatWatch.kickable(p) ? "OK" : "BAD"));
        }));
        steps.add(new Step(140, () -> {
            // 140 ticks later the time of day must be between 13000 and 23000.
            long t = sv.method_8532() % 24000;
            log("SMOKE_UPDATE cheat_time " + (t >= 13000 && t < 23000
                    ? "OK it made it night again (" + t + ")" : "BAD time=" + t));
            sv.method_29199(6000);
        }));

        // Weeper: it must rush the player and go.
        class_1297[] weeper = {null};
        steps.add(new Step(20, () -> {
            clear();
            stage(sv);
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            weeper[0] = alive(sv, ModEntities.WEEPER.get(), new class_243(0.5, 150, -3.5), 180f);
            ((WeeperEntity) weeper[0]).face(180f);
            // A file effect named after the game time, with the same name sent as a marker so the
            // two can be matched.
            String fname = "test_" + sv.method_8510() + ".txt";
            Net.fx(p, "file", t -> { t.method_10582("name", fname); t.method_10582("text", "test"); });
            say(p, "SMOKE_FILEMARK " + fname);
        }));
        // check every tick; report the moment it is gone, once
        boolean[] leapHit = {false};
        // Stops after the first tick the weeper is not alive; the sound question follows 6 ticks
        // after the burst.
        for (int tick = 0; tick < 160; tick++) steps.add(new Step(1, () -> {
            if (leapHit[0] || weeper[0].method_5805()) return;
            leapHit[0] = true;
            say(live.get(), "SHOT_BURST6x3_weeper_jumpscare");
            Scheduler.later(6, () -> say(live.get(), "JUMPSOUND? weeper"));
        }));
        steps.add(new Step(40, () -> log("SMOKE_UPDATE weeper_rush " + (leapHit[0] ? "OK reached them and went"
                : "BAD still there at " + (int) weeper[0].method_5739(live.get()) + " blocks"))));

        // Chest notes: at least one note must be signed by someone other than "- H".
        steps.add(new Step(20, () -> {
            var p = live.get();
            p.method_14251(sv, 0.5, 150, 0.5, 180f, 0f);
            sv.method_8652(new class_2338(2, 150, 0), class_2246.field_10034.method_9564(), 3);   // a chest for the chest_note event
            var notes = new HashSet<String>();
            // 16 runs of chest_note into a chest 2 blocks along +x; the second lore line of every
            // slot is gathered as a signature.
            for (int i = 0; i < 16; i++)
                Director.run(Events.byId("chest_note"), new HorrorEvent.Ctx(p, sv, Director.data(p), ArgState.get(p.field_13995), p.method_59922(), sv.method_8510()));
            var container = sv.method_8321(new class_2338(2, 150, 0));
            if (container instanceof class_1263 inv)
                for (int s = 0; s < inv.method_5439(); s++) {
                    var lore = inv.method_5438(s).method_57824(class_9334.field_49632);
                    // the second lore line is the signature
                    if (lore != null && lore.comp_2400().size() > 1) notes.add(lore.comp_2400().get(1).getString());
                }
            // At least one signature other than "- H" is needed.
            log("SMOKE_UPDATE notes " + (notes.stream().anyMatch(n -> !n.equals("- H")) ? "OK signed by " + notes : "BAD only " + notes));
            sv.method_8652(new class_2338(2, 150, 0), class_2246.field_10124.method_9564(), 3);
        }));
    }

    private static void buildsTour(List<Step> steps, class_3222 player, class_3218 level) {
        Supplier<class_3222> live = () -> player.field_13995.method_3760()
                .method_14602(player.method_5667());
        // Map of every non-air block that Builds.natural does not accept in a box r around c, from
        // 3 below to 16 above.
        BiFunction<class_2338, Integer, Map<class_2338, class_2680>> around = (c, r) -> {
            Map<class_2338, class_2680> m = new HashMap<>();
            for (class_2338 q : class_2338.method_10097(c.method_10069(-r, -3, -r), c.method_10069(r, 16, r))) {
                class_2680 s = level.method_8320(q);
                if (!s.method_26215() && !Builds.natural(s)) m.put(q.method_10062(), s);
            }
            return m;
        };
        // Counts remembered positions whose block state is no longer the same object as before;
        // the Integer argument is not read.
        BiFunction<Map<class_2338, class_2680>, Integer, Integer> changed = (before, unused) -> {
            int n = 0;
            for (Map.Entry<class_2338, class_2680> e : before.entrySet()) {
                if (level.method_8320(e.getKey()) != e.getValue()) n++;
            }
            return n;
        };
        // On a built floor nothing may be built and nothing may change.
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            class_2338 at = new class_2338(4, 150, 4);
            // A column of planks beside the spot, so the ground counts as built.
            for (int y = 0; y < 3; y++) {
                // A three-high plank column 2 blocks along +z of the spot makes the floor count as
                // built.
                level.method_8652(at.method_10069(0, y, 2), class_2246.field_10161.method_9564(), 3);
            }
            Map<class_2338, class_2680> before = around.apply(at, 6);
            // Joined with | rather than ||, so every builder runs even after one returns true.
            boolean any = Builds.grave(level, at, 0.0F, "Dev", 1L)
                    | Builds.pillar(level, at, player.method_59922())
                    | Builds.cross(level, at)
                    | Builds.doorToNowhere(level, at, class_2350.field_11043);
            Builds.signCircle(level, at, player.method_59922(), "Dev");
            int n = changed.apply(before, 0);
            // Counts sign-tagged blocks in an 11 by 4 by 11 box around the spot; signCircle must
            // have placed none.
            long signs = class_2338.method_20437(at.method_10069(-5, -1, -5),
                    at.method_10069(5, 2, 5))
                    .filter(q -> level.method_8320(q).method_26164(class_3481.field_15500)).count();
            log("SMOKE_BUILDS on_built_floor "
                    + (!any && n == 0 && signs == 0L
                            ? "OK nothing built, nothing changed"
                            : "BAD built=" + any + " changed=" + n + " signs=" + signs));
        }));
        // On grass. The fair case, and one floor for all of it.
        class_2338[] field = {null};
        steps.add(new Step(20, () -> {
            // A 25 by 25 field at 70, 150, 70: dirt at y 148, grass at 149 and air from 150 to
            // 166.
            class_2338 f = new class_2338(70, 150, 70);
            for (int x = -12; x <= 12; x++) {
                for (int z = -12; z <= 12; z++) {
                    level.method_8652(f.method_10069(x, -2, z), class_2246.field_10566.method_9564(), 2);
                    level.method_8652(f.method_10069(x, -1, z), class_2246.field_10219.method_9564(), 2);
                    for (int y = 0; y <= 16; y++) {
                        level.method_8652(f.method_10069(x, y, z), class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
            field[0] = f;
            live.get().method_14251(level, field[0].method_10263() - 6.5, field[0].method_10264() + 1,
                    field[0].method_10260() - 6.5, 0.0F, 0.0F);
        }));
        steps.add(new Step(60, () -> {
            if (field[0] == null) return;
            class_2338 f = field[0];
            // Four builders at four points of the field, 8 apart; each must return true.
            boolean grave = Builds.grave(level, f, 0.0F, "Dev", 1L);
            boolean cross = Builds.cross(level, f.method_10069(8, 0, 0));
            boolean door = Builds.doorToNowhere(level, f.method_10069(0, 0, 8), class_2350.field_11043);
            boolean pillar = Builds.pillar(level, f.method_10069(8, 0, 8), player.method_59922());
            log("SMOKE_BUILDS on_grass grave=" + grave + " cross=" + cross
                    + " door=" + door + " pillar=" + pillar + " at " + f.method_23854()
                    + (grave && cross && door && pillar ? " OK" : " BAD"));
        }));
        // A pocket in the stone. Everything that needs ground must hold off.
        steps.add(new Step(20, () -> {
            if (field[0] == null) return;
            // The pocket is 30 along x and z and 14 below the field: a stone block 25 by 9 by 25,
            // hollowed to 21 by 4 by 21 from the cave's y to y + 3.
            class_2338 cave = field[0].method_10069(30, -14, 30);
            for (class_2338 q : class_2338.method_10097(cave.method_10069(-12, -2, -12),
                    cave.method_10069(12, 6, 12))) {
                level.method_8652(q, class_2246.field_10340.method_9564(), 2);
            }
            for (class_2338 q : class_2338.method_10097(cave.method_10069(-10, 0, -10),
                    cave.method_10069(10, 3, 10))) {
                level.method_8652(q, class_2246.field_10124.method_9564(), 2);
            }
            // A wall of stone bricks across one end of the pocket.
            for (int x = -10; x <= 10; x++) {
                for (int y = 0; y <= 3; y++) {
                    level.method_8652(cave.method_10069(x, y, -9), class_2246.field_10056.method_9564(), 2);
                }
            }
            live.get().method_14251(level, cave.method_10263() + 0.5, cave.method_10264(),
                    cave.method_10260() + 0.5, 180.0F, 10.0F);
        }));
        steps.add(new Step(20, () -> {
            if (field[0] == null) return;
            class_2338 cave = field[0].method_10069(30, -14, 30);
            // A rift is the one thing that should be allowed in.
            // Any other change to the pocket counts as wrong.
            int ok = 0;
            int bad = 0;
            int none = 0;
            // Twelve tries; tear flags are cleared before each one.
            for (int i = 0; i < 12; i++) {
                ArgState.get(player.field_13995).flags.removeIf(f -> f.startsWith("tear:"));
                Map<class_2338, class_2680> before = around.apply(cave, 12);
                long stoneBefore = class_2338.method_20437(cave.method_10069(-12, -2, -12),
                        cave.method_10069(12, 6, 12))
                        .filter(q -> level.method_8320(q).method_27852(class_2246.field_10340)).count();
                // A false result counts as no spot found.
                if (!Tears.open(live.get())) {
                    none++;
                } else {
                    class_2338 rift = class_2338.method_20437(cave.method_10069(-12, -2, -12),
                            cave.method_10069(12, 6, 12))
                            .filter(q -> level.method_8320(q).method_27852(ModBlocks.RIFT.get()))
                            .findFirst().map(class_2338::method_10062).orElse(null);
                    long stoneAfter = class_2338.method_20437(cave.method_10069(-12, -2, -12),
                            cave.method_10069(12, 6, 12))
                            .filter(q -> level.method_8320(q).method_27852(class_2246.field_10340)).count();
                    // The rift must lie in the hollow: within 10 in x and z and from the cave's y
                    // to y + 3.
                    boolean inCave = rift != null
                            && Math.abs(rift.method_10263() - cave.method_10263()) <= 10
                            && Math.abs(rift.method_10260() - cave.method_10260()) <= 10
                            && rift.method_10264() >= cave.method_10264()
                            && rift.method_10264() <= cave.method_10264() + 3;
                    // OK also needs the stone count and every non-natural block around to be
                    // unchanged.
                    if (inCave && stoneAfter == stoneBefore
                            && changed.apply(before, 0) == 0) {
                        ok++;
                    } else {
                        bad++;
                        log("SMOKE_BUILDS tear_in_cave BAD at " + rift + " stone "
                                + stoneBefore + "->" + stoneAfter + " changed="
                                + changed.apply(before, 0));
                    }
                    // Clear the rift so the next run has the room to itself.
                    for (class_2338 q : class_2338.method_10097(cave.method_10069(-12, -2, -12),
                            cave.method_10069(12, 6, 12))) {
                        if (level.method_8320(q).method_27852(ModBlocks.RIFT.get())) {
                            level.method_8652(q, class_2246.field_10124.method_9564(), 2);
                        }
                    }
                }
            }
            log("SMOKE_BUILDS tear_in_cave " + (bad == 0 && ok > 0 ? "OK" : "BAD")
                    + " placed=" + ok + " wrong=" + bad + " no_spot=" + none);
            // The player is sent to the level the code names nether at 0.5, 70, 0.5; a tear must
            // be refused there 40 ticks later.
            class_3218 nether = player.field_13995.method_3847(class_1937.field_25180);
            live.get().method_14251(nether, 0.5, 70.0, 0.5, 0.0F, 0.0F);
        }));
        steps.add(new Step(40, () -> {
            boolean opened = Tears.open(live.get());
            log("SMOKE_BUILDS tear_in_nether " + (opened ? "BAD it opened" : "OK refused"));
            // Back in the chamber for the next section, whatever came before.
            live.get().method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
            stage(level);
        }));
    }

    private static void guestTour(List<Step> steps, class_3222 player) {
        // Finds a guest in GuestBank by id, null when there is none.
        Function<String, GuestBank.Guest> guest = id -> GuestBank.guests().stream()
                .filter(g -> g.id().equals(id)).findFirst().orElse(null);
        int[] stage = {0};
        boolean[] freq = {false};
        // Server tick when the frequency test ended; set to -1 once the leaving has been logged.
        long[] since = {0L};
        steps.add(new Step(20, () -> {
            ArgState arg = ArgState.get(player.field_13995);
            // The real stage and frequency flag are saved here and put back in the last step.
            stage[0] = arg.stage;
            freq[0] = arg.frequencyAnswered;
            arg.stage = Math.max(arg.stage, 1);
            arg.flags.removeIf(f -> f.startsWith("guest:"));
            Director.data(player).flags.remove("freq_early");
            log("SMOKE_GUEST bank " + GuestBank.guests().stream().map(GuestBank.Guest::id)
                    .sorted().toList());
            // Guest w joins; it must be present right after.
            boolean in = Guests.visit(player, guest.apply("w"), player.method_59922());
            log("SMOKE_GUEST join w " + (in && Guests.present(player) ? "OK" : "BAD"));
            say(player, "SMOKE_GUEST_MARK w_in");
        }));
        // Questions to the guest, the last of them the frequency.
        String[] asks = {"who are you", "14.73", "what is the host", "where are you"};
        // Four messages 30 ticks apart, the frequency second.
        for (String q : asks) {
            steps.add(new Step(30, () -> chat(player, q)));
        }
        // The frequency must get through, and the guest must leave.
        steps.add(new Step(20, () -> {
            // Taken means the player has freq_early or the world now has a tower; w must also have
            // left.
            boolean taken = Director.data(player).flags.contains("freq_early")
                    || ArgState.get(player.field_13995).hasTower();
            log("SMOKE_GUEST frequency_while_guest "
                    + (taken && !Guests.present(player)
                            ? "OK the frequency got through and w. left"
                            : "BAD taken=" + taken + " guest_still_here="
                                    + Guests.present(player)));
            since[0] = player.field_13995.method_3780();
        }));
        // Ninety one-second polls; the first one that finds no guest logs the seconds since, from
        // ticks / 20.
        for (int i = 0; i < 90; i++) {
            steps.add(new Step(20, () -> {
                if (since[0] > 0L && !Guests.present(player)) {
                    log("SMOKE_GUEST w left after "
                            + (player.field_13995.method_3780() - since[0]) / 20L
                            + " s");
                    since[0] = -1L;
                }
            }));
        }
        steps.add(new Step(10, () -> {
            // since still above 0 means no poll saw w leave.
            if (since[0] > 0L) log("SMOKE_GUEST w left BAD still here after 90 s");
            // w must not be among the guests still available for this server.
            boolean again = Guests.available(player.field_13995).stream()
                    .anyMatch(g -> g.id().equals("w"));
            log("SMOKE_GUEST w_again " + (again ? "BAD w can come again" : "OK gone for this world"));
            say(player, "SMOKE_GUEST_MARK w_done");
            // Guest null visits next; after two messages a fake chat line in its name follows 200
            // ticks later.
            Guests.visit(player, guest.apply("null"), player.method_59922());
        }));
        steps.add(new Step(30, () -> chat(player, "who are you")));
        steps.add(new Step(30, () -> chat(player, "hello?")));
        steps.add(new Step(200, () -> Host.fakeChatAs(player, "null", Guests.zalgo(player.method_59922()))));
        steps.add(new Step(20, () -> say(player, "SHOT_HUD_guest_null")));
        // leaveSoon, then twenty idle seconds; the guest must be gone.
        steps.add(new Step(60, () -> Guests.leaveSoon(player)));
        for (int i = 0; i < 20; i++) steps.add(new Step(20, () -> { }));
        steps.add(new Step(10, () -> {
            log("SMOKE_GUEST null " + (Guests.present(player) ? "BAD still here" : "OK left"));
            // blank joins and is told to leave at once; 20 seconds later it must be gone and not
            // available again.
            Guests.visit(player, guest.apply("blank"), player.method_59922());
            Guests.leaveSoon(player);
        }));
        for (int i = 0; i < 20; i++) steps.add(new Step(20, () -> { }));
        steps.add(new Step(10, () -> {
            log("SMOKE_GUEST silent_blank "
                    + (Guests.present(player) ? "BAD still here" : "OK left without being asked"));
            boolean again = Guests.available(player.field_13995).stream()
                    .anyMatch(g -> g.id().equals("blank"));
            log("SMOKE_GUEST blank_again " + (again ? "BAD" : "OK"));
            ArgState arg = ArgState.get(player.field_13995);
            arg.stage = stage[0];
            arg.frequencyAnswered = freq[0];
            say(player, "SMOKE_GUEST_MARK done");
        }));
    }

    private static void underSpawnRun(List<Step> steps, class_3222 player, int run,
                                      class_5321<class_1937> dim) {
        // Per mob type: every UUID seen, the most at once within 64 blocks, and the most at once
        // anywhere in the level; TreeMap keeps the log in name order.
        Map<String, Set<UUID>> seen = new TreeMap<>();
        Map<String, Integer> max = new TreeMap<>();
        Map<String, Integer> maxLevel = new TreeMap<>();
        // First sightings as type@second/blocks, capped at 40.
        List<String> firsts = new ArrayList<>();
        long[] start = {0};
        int[] oldStage = {0};
        String where = dim.method_29177().method_12832();
        steps.add(new Step(40, () -> {
            ArgState arg = ArgState.get(player.field_13995);
            oldStage[0] = arg.stage;
            arg.stage = Math.max(arg.stage, 1);
            // A game rule is switched on for the run and off again at its end.
            player.field_13995.method_3767().method_20746(class_1928.field_19390)
                    .method_20758(true, player.field_13995);
            Dreams.enter(player, dim, List.of());
            start[0] = player.method_51469().method_8510();
            // The dream is held open for 12000 ticks, longer than the 180 one-second polls.
            Director.data(player).dreamEndsAt = start[0] + 12000L;
        }));
        // Once a second for three minutes: how many of each mob, near and loaded.
        for (int s = 1; s <= 180; s++) {
            int sec = s;
            steps.add(new Step(20, () -> {
                class_3218 lv = player.method_51469();
                class_238 near = player.method_5829().method_1014(64.0);
                Map<String, Integer> c = new HashMap<>();
                Map<String, Integer> cl = new HashMap<>();
                // All entities of the player's current level; only living HorrorMobs count.
                for (class_1297 e : lv.method_27909()) {
                    if (e instanceof HorrorMob && e.method_5805()) {
                        String type = e.method_5864().method_35050();
                        cl.merge(type, 1, Integer::sum);
                        if (near.method_1006(e.method_19538())) c.merge(type, 1, Integer::sum);
                        // add is true only the first time a UUID appears, so each mob gives at
                        // most one first-sighting entry.
                        if (seen.computeIfAbsent(type, k -> new HashSet<>())
                                .add(e.method_5667()) && firsts.size() < 40) {
                            firsts.add(type + "@" + sec + "s/"
                                    + (int) e.method_5739(player) + "b");
                        }
                    }
                }
                c.forEach((k, v) -> max.merge(k, v, Math::max));
                cl.forEach((k, v) -> maxLevel.merge(k, v, Math::max));
            }));
        }
        steps.add(new Step(5, () -> {
            // Most of each type allowed near the player at once.
            Map<String, Integer> limit = dim == ModWorldgen.UNDERNEATH
                    ? Map.of("crawler", 5, "dangler", 3, "sunken", 2)
                    : Map.of("static_figure", 15, "reacher", 2, "strung", 1);
            StringBuilder b = new StringBuilder();
            boolean ok = true;
            for (String type : seen.keySet()) {
                int m = max.getOrDefault(type, 0);
                b.append(' ').append(type)
                        .append(" spawned=").append(seen.get(type).size())
                        .append(" max_at_once=").append(m)
                        .append(" (loaded ")
                        .append(maxLevel.getOrDefault(type, 0)).append(")");
                // A type missing from the limits has limit 0, so one of them near the player at
                // any poll fails the run; seen but never near still passes.
                ok &= m <= limit.getOrDefault(type, 0);
            }
            // open is the reachable count from the player's position, capped at 300.
            log("SMOKE_UNDERSPAWN " + where + " run" + run + " at "
                    + player.method_24515().method_23854()
                    + " open=" + Spots.reachable(player.method_51469(),
                            player.method_24515(), 300)
                    + b + " " + (ok ? "OK" : "BAD"));
            log("SMOKE_UNDERSPAWN " + where + " run" + run + " timeline " + firsts
                    + " crawler_rolls="
                    + Arrays.toString(DreamDirector.CRAWLER_TRIES)
                    + " [rolled, nothing_walkable, walkable_found, spawned, refused]");
            // The crawler roll counters are zeroed after logging, so the next run starts from
            // nothing.
            Arrays.fill(DreamDirector.CRAWLER_TRIES, 0);
            Dreams.wake(player, true);
            ArgState.get(player.field_13995).stage = oldStage[0];
            player.field_13995.method_3767().method_20746(class_1928.field_19390)
                    .method_20758(false, player.field_13995);
        }));
    }

    private static void underneathTour(List<Step> steps, class_3222 player, class_3218 level) {
        Supplier<class_3222> live = () -> player.field_13995.method_3760()
                .method_14602(player.method_5667());
        // The old way against the new: how often the spot found lies in a sealed pocket.
        steps.add(new Step(20, () -> {
            // Thirty samples with the fixed seed 1473, so every run compares the same places.
            class_3218 under = player.field_13995.method_3847(ModWorldgen.UNDERNEATH);
            class_5819 r = class_5819.method_43049(1473L);
            int oldSealed = 0;
            int newSealed = 0;
            int samples = 30;
            long ms = 0;
            int smallestNew = Integer.MAX_VALUE;
            for (int sample = 0; sample < samples; sample++) {
                // A random chunk within 20000 chunks of the origin, at its centre block: a roll of
                // 20000 gives 8, a roll of 0 gives -319992.
                int bx = (r.method_43048(40_000) - 20_000) * 16 + 8;
                int bz = (r.method_43048(40_000) - 20_000) * 16 + 8;
                // The old way: the first standable spot, from the top down.
                class_2338 old = null;
                // Old way: up to 40 columns within 12 blocks of the centre, each scanned from y
                // 100 down to 13 for the first standable spot.
                for (int k = 0; k < 40 && old == null; k++) {
                    int x = bx + r.method_43048(24) - 12;
                    int z = bz + r.method_43048(24) - 12;
                    under.method_8497(x >> 4, z >> 4);
                    for (int y = 100; y > 12 && old == null; y--) {
                        if (Spots.standable(under, new class_2338(x, y, z))) {
                            old = new class_2338(x, y, z);
                        }
                    }
                }
                // A missing old spot counts as size 0, a sealed one.
                int oldSize = old == null ? 0 : Spots.reachable(under, old, 300);
                long t0 = System.nanoTime();
                // The new way is Dreams.openCave, timed in whole milliseconds and averaged at the
                // end.
                class_2338 now = Dreams.openCave(under, new class_2338(bx, 0, bz), r);
                ms += (System.nanoTime() - t0) / 1_000_000L;
                int newSize = Spots.reachable(under, now, 300);
                smallestNew = Math.min(smallestNew, newSize);
                // Fewer than 300 reachable cells marks a sealed pocket; only the new way's count
                // decides OK.
                if (oldSize < 300) {
                    oldSealed++;
                    log("SMOKE_UNDER old pocket at " + old + " only " + oldSize
                            + " places; new " + now.method_23854() + " -> " + newSize);
                }
                if (newSize < 300) newSealed++;
            }
            log("SMOKE_UNDER old_way sealed " + oldSealed + "/" + samples);
            log("SMOKE_UNDER new_way " + (newSealed == 0 ? "OK" : "BAD")
                    + " sealed " + newSealed + "/" + samples + " smallest=" + smallestNew
                    + " avg_ms=" + ms / samples);
        }));
        // Arrival spots in the levels.
        steps.add(new Step(20, () -> {
            class_3218 halls = player.field_13995.method_3847(ModWorldgen.LEVELS);
            // Twenty arrivals in the Levels with seed 73; each must reach 300 cells.
            class_5819 r = class_5819.method_43049(73L);
            int sealed = 0;
            int samples = 20;
            for (int sample = 0; sample < samples; sample++) {
                int bx = (r.method_43048(40_000) - 20_000) * 16 + 8;
                int bz = (r.method_43048(40_000) - 20_000) * 16 + 8;
                class_2338 at = Dreams.arrival(halls, new class_2338(bx, 0, bz), r);
                int size = Spots.reachable(halls, at, 300);
                if (size < 300) {
                    sealed++;
                    log("SMOKE_UNDER levels small at " + at.method_23854() + " " + size);
                }
            }
            log("SMOKE_UNDER levels " + (sealed == 0 ? "OK" : "BAD")
                    + " sealed " + sealed + "/" + samples);
        }));
        // Four entries into the underneath, each checked for room and a way out.
        for (int i = 0; i < 4; i++) {
            // Four 80-tick cycles of entering and checking; both the arrival and the exit are
            // measured.
            steps.add(new Step(20, () -> Dreams.enter(live.get(), ModWorldgen.UNDERNEATH, List.of())));
            steps.add(new Step(60, () -> {
                class_3222 current = live.get();
                class_3218 under = current.field_13995.method_3847(ModWorldgen.UNDERNEATH);
                class_2338 at = current.method_24515();
                class_2338 exit = Director.data(current).exitPos;
                int here = Spots.reachable(under, at, 300);
                int there = Spots.reachable(under, exit, 300);
                log("SMOKE_UNDER enter " + (current.method_37908() == under && here >= 300
                        ? "OK" : "BAD") + " at " + at.method_23854() + " open=" + here
                        + " exit " + exit.method_23854() + " exit_open=" + there);
                Dreams.wake(current, true);
            }));
        }
    }

    /**
     * Scripted check of the disc 13 punishment: which replays start a host hunt, the death in a sealed
     * stone room, the state after respawn, and a second hunt that is dropped by leaving the dimension.
     */
    private static void wrathTour(List<Step> steps, class_3222 serverPlayer, class_3218 level) {
        // The jukebox spot, 8 blocks along -z; play places a new jukebox there and inserts the
        // disc each time.
        class_2338 box = new class_2338(0, 150, -8);
        steps.add(new Step(1, () ->
            level.method_8450().method_20746(class_1928.field_19388).method_20758(true, serverPlayer.field_13995)));
        Consumer<String> play = label -> {
            level.method_8652(box, class_2246.field_10223.method_9564(), 3);
            class_2586 blockEntity = level.method_8321(box);
            if (blockEntity instanceof class_2619 jukebox) {
                jukebox.method_54077(new class_1799(class_1802.field_8144));
            }
        };
        // mode 3: the host is hunting
        Supplier<Boolean> hunting = () -> !level.method_8390(HostEntity.class,
            serverPlayer.method_5829().method_1014(40.0), host -> host.getMode() == 3).isEmpty();

        // only the first hearing of 13 is recorded
        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            serverPlayer.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
            ArgState arg = ArgState.get(serverPlayer.field_13995);
            // Only disc13 is left among the disc13 flags, as after a first hearing.
            arg.flags.removeIf(f -> f.startsWith("disc13"));
            arg.flags.add("disc13");
            play.accept("no_again");
        }));

        // without a recent "again" nothing may happen
        steps.add(new Step(80, () -> {
            // Nothing happened means the jukebox still stands and no host hunts.
            boolean ok = level.method_8320(box).method_27852(class_2246.field_10223) && !hunting.get();
            log("SMOKE_WRATH without_again " + (ok ? "OK nothing happened" : "BAD"));
            ArgState arg = ArgState.get(serverPlayer.field_13995);
            arg.flags.add("disc13_again:" + (level.method_8510() - 4000L));  // 4000 ticks ago
            play.accept("too_late");
        }));

        // an old "again" must not count either; then a fresh one, played inside a sealed stone box
        steps.add(new Step(80, () -> {
            boolean ok = level.method_8320(box).method_27852(class_2246.field_10223) && !hunting.get();
            log("SMOKE_WRATH too_late " + (ok ? "OK nothing happened" : "BAD"));
            ArgState arg = ArgState.get(serverPlayer.field_13995);
            // The old again flag is replaced by one at the current time.
            arg.flags.removeIf(f -> f.startsWith("disc13_again:"));
            arg.flags.add("disc13_again:" + level.method_8510());
            // stone walls and roof around the player
            for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) for (int y = 0; y <= 3; y++) {
                if (x == -2 || x == 2 || z == -2 || z == 2 || y == 3) {
                    level.method_8652(new class_2338(x, 150 + y, z), class_2246.field_10340.method_9564(), 3);
                }
            }
            // known inventory and levels, checked again after respawn
            serverPlayer.method_31548().method_5448();
            serverPlayer.method_31548().method_7394(new class_1799(class_1802.field_8477, 3));
            serverPlayer.method_14252(5);
            serverPlayer.method_6016(class_1294.field_5907);
            serverPlayer.method_31549().field_7480 = false;
            serverPlayer.method_7355();
            serverPlayer.method_6033(serverPlayer.method_6063());
            play.accept("valid");
        }));
        // the jukebox is broken, darkness is applied and the host hunts
        steps.add(new Step(80, () -> {
            // Triggered means the jukebox is gone, the effect is on the player and a host in mode
            // 3 is within 40 blocks.
            boolean broken = !level.method_8320(box).method_27852(class_2246.field_10223);
            boolean dark = serverPlayer.method_6059(class_1294.field_38092);
            log("SMOKE_WRATH triggered " + (broken && dark && hunting.get()
                ? "OK jukebox broken, darkness, host hunting" : "BAD broken=" + broken + " dark=" + dark + " hunting=" + hunting.get()));
            say(serverPlayer, "SHOT_wrath_hunt");
        }));

        // wait up to 30 s for the player to be killed in the sealed room
        int[] diedAt = {-1};
        // 600 one-tick polls; a death, method_14239, or a player object that is no longer the
        // current one all count.
        for (int i = 1; i <= 600; i++) {
            int at = i;
            steps.add(new Step(1, () -> {
                if (diedAt[0] >= 0) {
                    return;
                }
                if (serverPlayer.method_29504() || serverPlayer.method_14239()
                    || serverPlayer.field_13995.method_3760().method_14602(serverPlayer.method_5667()) != serverPlayer) {
                    diedAt[0] = at;
                    log("SMOKE_WRATH killed after " + (at / 20.0) + " s (sealed in a stone room), show_death_messages="
                        + level.method_8450().method_8355(class_1928.field_19398));
                }
            }));
        }
        steps.add(new Step(20, () -> {
            if (diedAt[0] < 0) {
                log("SMOKE_WRATH killed BAD still alive after 30 s");
            }
            say(serverPlayer, "RESPAWN");
        }));
        // after respawn: items and levels kept, death messages rule back, host gone
        steps.add(new Step(60, () -> {
            class_3222 now = serverPlayer.field_13995.method_3760().method_14602(serverPlayer.method_5667());
            if (now == null) {
                log("SMOKE_WRATH respawn BAD no player");
                return;
            }
            class_1661 inv = now.method_31548();
            // Exactly 3 of the items, one disc, level 5 and the death messages rule back on.
            int diamonds = inv.method_18861(class_1802.field_8477);
            int discs = inv.method_18861(class_1802.field_8144);
            boolean rule = level.method_8450().method_8355(class_1928.field_19398);
            log("SMOKE_WRATH respawn " + (diamonds == 3 && discs == 1 && now.field_7520 == 5 && rule ? "OK" : "BAD")
                + " diamonds=" + diamonds + "/3 disc13=" + discs + " level=" + now.field_7520 + "/5"
                + " death_messages_rule_back=" + rule);
            // No mode-3 host may remain in the box around the stage.
            boolean hostGone = level.method_8390(HostEntity.class,
                new class_238(-40.0, 140.0, -40.0, 40.0, 170.0, 40.0), host -> host.getMode() == 3).isEmpty();
            log("SMOKE_WRATH host_gone " + (hostGone ? "OK" : "BAD"));
            now.method_6092(new class_1293(class_1294.field_5907, 999999, 10, false, false));
            now.method_31549().field_7480 = true;
            now.method_7355();
            say(now, "SHOT_HUD_wrath_respawn");
        }));
        // play the disc from the inventory once more, with a fresh "again"
        steps.add(new Step(80, () -> {
            class_3222 now = serverPlayer.field_13995.method_3760().method_14602(serverPlayer.method_5667());
            ArgState arg = ArgState.get(serverPlayer.field_13995);
            // Flags cleared so the next play counts as a fresh again.
            arg.flags.removeIf(f -> f.startsWith("disc13_again:") || f.equals("disc13_wrath"));
            arg.flags.add("disc13_again:" + level.method_8510());
            now.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
            level.method_8652(box, class_2246.field_10223.method_9564(), 3);
            class_2586 blockEntity = level.method_8321(box);
            if (blockEntity instanceof class_2619 jukebox) {
                // The disc comes from the player's own inventory: its slot is found, one item
                // taken, and a new stack of that item put into the jukebox.
                jukebox.method_54077(new class_1799(now.method_31548()
                    .method_5434(now.method_31548().method_7395(new class_1799(class_1802.field_8144)), 1).method_7909()));
            }
        }));
        // the second hunt starts; the player leaves for another dimension
        steps.add(new Step(80, () -> {
            class_3222 now = serverPlayer.field_13995.method_3760().method_14602(serverPlayer.method_5667());
            // The player must be hunted again, and is then sent to the nether level at y 100.
            log("SMOKE_WRATH second_hunt " + (Director.data(now).flags.contains("hunted") ? "OK" : "BAD not hunted"));
            now.method_14251(serverPlayer.field_13995.method_3847(class_1937.field_25180), 0.5, 100.0, 0.5, 0.0F, 0.0F);
        }));
        // escaped: no longer hunted, the disc stays in the inventory and none lies on the ground
        steps.add(new Step(60, () -> {
            class_3222 now = serverPlayer.field_13995.method_3760().method_14602(serverPlayer.method_5667());
            boolean hunted = Director.data(now).flags.contains("hunted");
            int discs = now.method_31548().method_18861(class_1802.field_8144);
            // No disc item entity may lie within 4 blocks of the jukebox spot.
            long dropped = level.method_8390(class_1542.class,
                new class_238(box).method_1014(4.0),
                e -> e.method_6983().method_31574(class_1802.field_8144)).size();
            log("SMOKE_WRATH escaped " + (!hunted && discs == 1 && dropped == 0 ? "OK" : "BAD")
                + " hunted=" + hunted + " disc13_in_inventory=" + discs + " disc13_on_ground=" + dropped);
            now.method_14251(level, 0.5, 150.0, 0.5, 180.0F, 0.0F);
        }));
        steps.add(new Step(40, () -> level.method_8450().method_20746(class_1928.field_19388).method_20758(false, serverPlayer.field_13995)));
    }

    /** Checks that horror mobs stay out of boats and do not walk into open trapdoors; the vanilla mob is the control. */
    private static void trapTour(List<Step> steps, class_3222 serverPlayer, class_3218 level) {
        // The first entry is the vanilla control; the rest are horror mobs.
        List<class_1299<? extends class_1308>> types = List.of(
            class_1299.field_6071, ModEntities.HOLLOW.get(),
            ModEntities.MIMIC.get(), ModEntities.CRAWLER.get(),
            ModEntities.WRONG_DEER.get(), ModEntities.DANGLER.get());
        for (class_1299<? extends class_1308> type : types) {
            class_1308[] mob = {null};
            class_1690[] boat = {null};
            steps.add(new Step(20, () -> {
                clear();
                stage(level);
                class_1308 e = type.method_5883(level);
                if (e == null) {
                    return;
                }
                // Mob and boat share the spot 0.5, 150, -4.5; after 40 ticks the mob's riding
                // state is read.
                e.method_5808(0.5, 150.0, -4.5, 0.0F, 0.0F);
                e.method_5977(true);
                e.method_5971();
                level.method_8649(e);
                shown.add(e);
                mob[0] = e;
                class_1690 b = class_1299.field_6121.method_5883(level);
                if (b != null) {
                    b.method_5808(0.5, 150.0, -4.5, 0.0F, 0.0F);
                    level.method_8649(b);
                    shown.add(b);
                    boat[0] = b;
                }
            }));
            steps.add(new Step(40, () -> {
                // in is whether the mob rides anything 40 ticks later.
                boolean in = mob[0] != null && mob[0].method_5765();
                boolean control = type == class_1299.field_6071;
                boolean forcedOut = true;
                if (!control && mob[0] != null && boat[0] != null) {
                    // seat it by force; it should climb out again
                    mob[0].method_5873(boat[0], true);
                    // 3 ticks after the forced seat it must no longer ride.
                    Scheduler.later(3, () ->
                        log("SMOKE_TRAP boat_forced " + class_1299.method_5890(type).method_12832() + " "
                            + (mob[0].method_5765() ? "BAD still in the boat" : "OK climbed out")));
                }
                log("SMOKE_TRAP boat " + class_1299.method_5890(type).method_12832() + " "
                    + (control ? (in ? "OK (control got in)" : "BAD control stayed out")
                    : (in ? "BAD got in" : "OK stayed out")));
            }));
            steps.add(new Step(10, () -> {}));
        }

        // stone corridor with open trapdoors over a pit; the mob chases the player across it
        for (class_1299<? extends class_1308> type : List.of(class_1299.field_6071,
                ModEntities.HOLLOW.get(), ModEntities.MIMIC.get(),
                ModEntities.WRONG_DEER.get(),
                ModEntities.CRAWLER.get())) {
            double[] minY = {Double.MAX_VALUE};
            double[] minZ = {Double.MAX_VALUE};
            class_1308[] mob = {null};
            steps.add(new Step(20, () -> {
                clear();
                stage(level);
                class_2680 stone = class_2246.field_10340.method_9564();
                // Walls at x 9 and 11, z -26 to -4, three high, and an end wall at z -27: 2 * 23 *
                // 3 + 9 = 147 blocks, the /147 in the log.
                for (int z = -26; z <= -4; z++) {
                    for (int y = 0; y < 3; y++) {
                        level.method_8652(new class_2338(9, 150 + y, z), stone, 3);
                        level.method_8652(new class_2338(11, 150 + y, z), stone, 3);
                    }
                }
                for (int x = 9; x <= 11; x++) {
                    for (int y = 0; y < 3; y++) {
                        level.method_8652(new class_2338(x, 150 + y, -27), stone, 3);
                    }
                }
                class_2680 trap = class_2246.field_10137.method_9564()
                    .method_11657(class_2533.field_11631, true).method_11657(class_2533.field_11625, class_2760.field_12619)
                    .method_11657(class_2533.field_11177, class_2350.field_11034);
                // At x 10, z -16 and -15: stone at 147, air at 148 and an open trapdoor at 149, a
                // pit the corridor crosses.
                for (int z = -16; z <= -15; z++) {
                    level.method_8652(new class_2338(10, 147, z), stone, 3);
                    level.method_8652(new class_2338(10, 148, z), class_2246.field_10124.method_9564(), 3);
                    level.method_8652(new class_2338(10, 149, z), trap, 3);
                }
                serverPlayer.method_31549().field_7480 = false;  // no flying during the trap test
                serverPlayer.method_7355();
                serverPlayer.method_14251(level, 10.5, 150.0, -6.5, 0.0F, 10.0F);
                class_1308 e = type.method_5883(level);
                if (e == null) {
                    return;
                }
                e.method_5808(10.5, 150.0, -24.5, 0.0F, 0.0F);
                e.method_5943(level, level.method_8404(class_2338.method_49637(10.0, 150.0, -24.0)),
                    class_3730.field_16462, null);
                if (e instanceof HorrorMob hm) {
                    hm.setHaunting(serverPlayer);
                }
                e.method_5980(serverPlayer);
                level.method_8649(e);
                shown.add(e);
                mob[0] = e;
                if (e instanceof MimicEntity mim) {
                    mim.disguiseAs(serverPlayer.method_5667(), serverPlayer.method_7334().getName());
                    mim.reveal();
                }
                if (e instanceof WrongDeerEntity wd) {
                    wd.setState(2);
                    wd.method_5980(serverPlayer);
                }
                // track the lowest point and closest approach, keep the target set and the player alive
                for (int i = 1; i < 300; i++) {
                    // 299 checks one tick apart, outside the step list, during the 300-tick wait;
                    // health is topped up each tick.
                    Scheduler.later(i, () -> {
                        if (mob[0] != null && mob[0].method_5805()) {
                            minY[0] = Math.min(minY[0], mob[0].method_23318());
                            // minZ tracks -z, so -minZ is the largest z reached, the closest
                            // approach to the player at z -6.5.
                            minZ[0] = Math.min(minZ[0], -mob[0].method_23321());
                            if (mob[0].method_5968() == null) {
                                mob[0].method_5980(serverPlayer);
                            }
                        }
                        serverPlayer.method_6033(serverPlayer.method_6063());
                    });
                }
            }));
            steps.add(new Step(300, () -> {
                // Falling in is any y below 149.5 at a check.
                boolean fell = minY[0] < 149.5;
                boolean control = type == class_1299.field_6071;
                log("SMOKE_TRAP trapdoor " + class_1299.method_5890(type).method_12832() + " "
                    + (control ? (fell ? "OK (control fell in)" : "BAD control did not fall")
                    : (fell ? "BAD fell in" : "OK stayed out"))
                    + " closest_z=" + String.format("%.1f", -minZ[0])
                    + " now=" + (mob[0] == null ? "?" : mob[0].method_24515().method_23854())
                    + " walls_left=" + count(level, class_2246.field_10340.method_9564(),
                    new class_2338(9, 150, -27), new class_2338(11, 152, -4)) + "/147");
                say(serverPlayer, "SHOT_trap_" + class_1299.method_5890(type).method_12832());
            }));
        }

        steps.add(new Step(20, () -> {
            clear();
            stage(level);
            serverPlayer.method_31549().field_7480 = true;
            serverPlayer.method_7355();
        }));
    }

    private static int count(class_3218 level, class_2680 state, class_2338 from, class_2338 to) {
        int n = 0;
        for (class_2338 pos : class_2338.method_10097(from, to)) {
            // Compares the block only, so any state of it counts, e.g. both halves of a door.
            n += level.method_8320(pos).method_27852(state.method_26204()) ? 1 : 0;
        }
        return n;
    }

    /**
     * One chase scene: the mob spawns at from, the player stands at player, and the scene lasts ticks.
     * build places obstacles before the scene, after adds a note to the result line.
     */
    private static void chaseCase(List<Step> steps, class_3222 serverPlayer, String name,
            class_1299<? extends class_1308> type, class_243 from, class_243 player, int ticks,
            Runnable build, Supplier<String> after) {
        // No extra setup for the mob.
        chaseCase(steps, serverPlayer, name, type, from, player, ticks, build, after, e -> {});
    }

    private static void chaseCase(List<Step> steps, class_3222 serverPlayer, String name,
            class_1299<? extends class_1308> type, class_243 from, class_243 player, int ticks,
            Runnable build, Supplier<String> after,
            Consumer<class_1308> setup) {
        // The tick the player was first hurt by the mob; -1 until then.
        int[] hit = {-1};
        class_1308[] mob = {null};
        steps.add(new Step(20, () -> {
            clear();
            class_3218 level = serverPlayer.method_51469();
            stage(level);
            // Item entities in the arena box are discarded before each chase.
            level.method_18467(class_1542.class, new class_238(-20.0, 148.0, -40.0, 20.0, 162.0, 20.0)).forEach(class_1297::method_31472);
            build.run();
            serverPlayer.method_31549().field_7480 = false;  // no flying during the chase
            serverPlayer.method_7355();
            // The player faces away from the spawn point: yawTowards the mob plus 180.
            serverPlayer.method_14251(level, player.field_1352, player.field_1351, player.field_1350,
                Spots.yawTowards(player, from) + 180.0F, 10.0F);
            serverPlayer.method_18799(class_243.field_1353);
            class_1308 e = type.method_5883(level);
            if (e == null) {
                log("SMOKE_CHASE " + name + " FAILED spawn");
                return;
            }
            e.method_5808(from.field_1352, from.field_1351, from.field_1350, Spots.yawTowards(from, player), 0.0F);
            e.method_5943(level, level.method_8404(class_2338.method_49638(from)), class_3730.field_16462, null);
            if (e instanceof HorrorMob hm) {
                hm.setHaunting(serverPlayer);
            }
            e.method_5980(serverPlayer);
            level.method_8649(e);
            shown.add(e);
            mob[0] = e;
            setup.accept(e);
            // ticks - 1 checks, one a tick, scheduled outside the step list.
            for (int i = 1; i < ticks; i++) {
                int at = i;
                Scheduler.later(i, () -> {
                    // The first tick the player's last attacker is this mob counts as the hit.
                    if (hit[0] < 0 && mob[0] != null && serverPlayer.method_6065() == mob[0]) {
                        hit[0] = at;
                    }
                    // static figures are not given a target
                    if ((Object) mob[0] instanceof class_1308 m && m.method_5805() && m.method_5968() == null
                        && !(m instanceof StaticFigureEntity)) {
                        m.method_5980(serverPlayer);
                    }
                    // Health is topped up each tick so the chase never ends in a death.
                    serverPlayer.method_6033(serverPlayer.method_6063());
                    // every 10 ticks turn the player away from a static figure
                    if (mob[0] instanceof StaticFigureEntity figure && at % 10 == 0) {
                        float away = Spots.yawTowards(serverPlayer.method_19538(), figure.method_19538()) + 180.0F;
                        serverPlayer.field_13987.method_14363(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), away, 10.0F);
                    }
                });
            }
            log("SMOKE_CHASE " + name + " start");
        }));
        // ticks / 2 and ticks - ticks / 2 add up to ticks, so the end step lands as the last check
        // runs: 401 gives 200 and 201.
        steps.add(new Step(ticks / 2, () -> say(serverPlayer, "SHOT_chase_" + name + "_mid")));
        steps.add(new Step(ticks - ticks / 2, () -> {
            class_1308 e = mob[0];
            boolean ok = hit[0] >= 0;
            log("SMOKE_CHASE " + name + " " + (ok ? "OK hit after " + (hit[0] / 20.0) + " s" : "BAD no hit")
                + " " + after.get()
                + " mob=" + (e == null ? "?" : e.method_24515().method_23854() + (e.method_5805() ? "" : " dead"))
                + " player=" + serverPlayer.method_24515().method_23854());
            say(serverPlayer, "SHOT_chase_" + name + "_end");
        }));
    }

    /** Flat stage: a checkered floor at y=149 with eight blocks of air above it. */
    static void stage(class_3218 level) {
        // x -12 to 12, z -30 to 14; x + z & 1 parses as (x + z) & 1, so neighbouring blocks
        // alternate between the two floor types, with air from y 150 to 157.
        for (int x = -12; x <= 12; x++) {
            for (int z = -30; z <= 14; z++) {
                level.method_8652(new class_2338(x, 149, z), (x + z & 1) == 0 ? class_2246.field_10038.method_9564() : class_2246.field_10172.method_9564(), 3);
                for (int y = 0; y < 8; y++) {
                    level.method_8652(new class_2338(x, 150 + y, z), class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    private static void show(List<Step> steps, class_3222 serverPlayer, String name,
            class_1299<? extends class_1308> type, Consumer<class_1308> setup) {
        show(steps, serverPlayer, name, type, setup, 0);
    }

    /**
     * Shows one mob on the stage with the camera off to the side and above; wait delays the burst shot.
     */
    private static void show(List<Step> steps, class_3222 serverPlayer, String name,
            class_1299<? extends class_1308> type, Consumer<class_1308> setup, int wait) {
        steps.add(new Step(20, () -> {
            clear();
            class_3218 level = serverPlayer.method_51469();
            class_1308 e = summon(level, type, new class_243(0.5, 150.0, 0.5), 0.0F);
            if (e == null) {
                log("SMOKE_MOB " + name + " FAILED");
                return;
            }
            setup.accept(e);
            // camera distance grows with the mob's height
            float h = e.method_17682();
            // At least 3.2, or 1.25 times the height plus 1.8: a 2-block mob gives 4.3. The camera
            // stands 0.35 of that along +x and all of it along +z.
            double dist = Math.max(3.2, h * 1.25 + 1.8);
            double eye = serverPlayer.method_5751();
            double lookY = e.method_23318() + h * 0.55;
            // Pitch aims at 0.55 of the height up the mob: with an eye height of 1.62 and feet at
            // 150 that is atan2(0.52, 4.3), about 7 degrees.
            float pitch = (float) Math.toDegrees(Math.atan2(150.0 + eye - lookY, dist));
            class_243 cam = new class_243(0.5 + dist * 0.35, 150.0, 0.5 + dist);
            camera(serverPlayer, cam, Spots.yawTowards(cam, e.method_19538()), pitch);
            log("SMOKE_MOB " + name + " OK");
            // With no wait the burst marker goes in the setup step; otherwise a separate step
            // sends it wait ticks later.
            if (wait <= 0) {
                say(serverPlayer, "SHOT_BURST3x14_mob_" + name);
            }
        }));
        if (wait > 0) {
            steps.add(new Step(wait, () -> say(serverPlayer, "SHOT_BURST3x14_mob_" + name)));
        }
        steps.add(new Step(60, () -> {}));
    }

    // ---- Pacing simulation: runs the director over 90 minutes of simulated play,
    //      5 times with a fixed seed, with the given stage thresholds and gaps, and
    //      logs how many events and how many distinct events get picked. ----
    private static void pacing(class_3222 p, String label, long stage1Play, long stage2Play, float[][] gaps) {
        class_3218 l = p.method_51469();
        ArgState arg = ArgState.get(p.field_13995);
        int savedStage = arg.stage;
        long savedTime = l.method_8532();
        HauntData d = Director.data(p);
        // Fixed seed 1473, made fresh on each call, so both labels face the same draws.
        class_5819 r = class_5819.method_43049(1473L);
        int totalEvents = 0, totalDistinct = 0, minDistinct = Integer.MAX_VALUE;
        for (int run = 0; run < 5; run++) {
            // Each run starts with no cooldowns, no tension and a fresh session.
            d.cooldowns.clear();
            d.tension = 0;
            Director.resetSession(p);
            int stage = 0, stage1At = -1, stage2At = -1;
            long next = 0;
            List<String> seq = new ArrayList<>();
            long t0 = l.method_8510();
            // 5400 one-second steps, 90 minutes; play is the tick count, e.g. second 60 is 1200
            // ticks.
            for (int sec = 1; sec <= 5400; sec++) { // continuous play, 1s/step
                long play = sec * 20L;
                long now = t0 + play;
                // The time of day is set to the play ticks.
                l.method_29199(play);
                // The day number is play / 24000, 0 for the first 20 minutes; the minute of each
                // stage change is noted once.
                int s = Director.nextStage(stage, play / 24000L, play, false, stage1Play, stage2Play);
                if (s != stage) {
                    if (s >= 1 && stage1At < 0) stage1At = sec / 60;
                    if (s >= 2 && stage2At < 0) stage2At = sec / 60;
                    stage = s;
                }
                arg.stage = stage;
                // Tension rises each second and is capped at 1000.
                d.tension = Math.min(1000, d.tension + Director.tensionGain(p));
                // No event before 3600 ticks, three minutes, before next, or when the roll is
                // above the chance at this tension.
                if (now < next || play < 3600L || r.method_43058() > Director.eventChance(d.tension)) continue;
                // Grace while play is under GRACE_MINUTES at 1200 ticks a minute.
                boolean grace = play < Config.GRACE_MINUTES.get().intValue() * 1200L;
                List<HorrorEvent> order = Director.candidates(new HorrorEvent.Ctx(p, l, d, arg, r, now), grace);
                if (order.isEmpty()) {
                    // With no candidate, the next try is 400 ticks, 20 seconds, later.
                    next = now + 400;
                    continue;
                }
                // The first candidate is taken, put on cooldown, its cost taken from tension with
                // a floor of 0, and nextGap with this label's bands sets the wait.
                HorrorEvent e = order.get(0);
                d.cooldown(e.id(), now, e.cooldown());
                d.tension = Math.max(0, d.tension - e.cost());
                Director.markRan(p, e.id());
                seq.add((sec / 60) + ":" + e.id());
                next = now + Director.nextGap(r, stage, 0, gaps);
            }
            // Entries are minute:id; the part after the colon is the id.
            int distinct = (int) seq.stream().map(x -> x.substring(x.indexOf(':') + 1)).distinct().count();
            totalEvents += seq.size();
            totalDistinct += distinct;
            minDistinct = Math.min(minDistinct, distinct);
            log("SMOKE_PACING " + label + " run " + run + ": events=" + seq.size() + " distinct=" + distinct
                    + " stage1@" + stage1At + "min stage2@" + (stage2At < 0 ? "never" : stage2At + "min") + " -> "
                    + String.join(" ", seq));
        }
        // OK when the worst run shows at least half of all events: with 30 events, 15 distinct.
        log("SMOKE_PACING " + label + " average events=" + totalEvents / 5.0 + " distinct=" + totalDistinct / 5.0
                + " worst=" + minDistinct + " of " + Events.ALL.size() + " events ("
                + (minDistinct * 2 >= Events.ALL.size() ? "half or more OK" : "LESS THAN HALF") + ")");
        // Stage, time, cooldowns, tension and session are restored.
        arg.stage = savedStage;
        l.method_29199(savedTime);
        d.cooldowns.clear();
        d.tension = 0;
        Director.resetSession(p);
    }

    // ---- helpers ----

    private static void walk(List<Step> steps, class_3222 p, String name, class_1299<? extends class_1308> type, double speed, Consumer<class_1308> setup) {
        steps.add(new Step(20, () -> {
            clear();
            class_3218 l = p.method_51469();
            // Spawned at x -5.5 facing yaw -90.
            class_1308 e = summon(l, type, new class_243(-5.5, 150, 0.5), -90);
            if (e == null) { log("SMOKE_WALK " + name + " FAILED"); return; }
            setup.accept(e);
            float h = e.method_17682();
            // Camera distance is at least 5, or 1.6 times the height plus 2.5; the pitch aims at
            // half the mob's height.
            double dist = Math.max(5.0, h * 1.6 + 2.5);
            camera(p, new class_243(0.5, 150, 0.5 + dist), 180, (float) Math.toDegrees(Math.atan2(p.method_5751() - h * 0.5, dist)));
            // Schedule the whole 70-tick walk up front, one scheduler entry per tick.
            for (int t = 1; t <= 70; t++) {
                // x for tick t: speed 0.2 at t 70 gives 8.5.
                final double x = -5.5 + speed * t;
                Scheduler.later(t, () -> {
                    // Each tick resets position, head yaw and body yaw, so the frozen mob slides
                    // along x.
                    if (e.method_5805()) {
                        e.method_5808(x, 150, 0.5, -90, 0);
                        e.method_5847(-90);
                        e.method_5636(-90);
                    }
                });
            }
            log("SMOKE_WALK " + name + " OK");
            say(p, "SHOT_BURST4x9_walk_" + name);
        }));
        steps.add(new Step(80, () -> {})); // let the walk finish
    }

    // Spawns a frozen, silent showcase mob at the given spot and remembers it for clear().
    static class_1308 summon(class_3218 level, class_1299<? extends class_1308> type, class_243 at, float yaw) {
        class_1308 e = type.method_5883(level);
        if (e == null) {
            return null;
        }
        e.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, 0.0F);
        e.method_5847(yaw);
        e.method_5636(yaw);
        // Frozen and marked showcase, unlike a mob from alive.
        e.method_5977(true);
        e.method_5971();
        if (e instanceof HorrorMob h) {
            h.showcase = true;
        }
        e.method_5943(level, level.method_8404(class_2338.method_49638(at)), class_3730.field_16462, null);
        level.method_8649(e);
        shown.add(e);
        return e;
    }

    static void clear() {
        // Discards every remembered entity, alive or not, then forgets them all.
        shown.forEach(class_1297::method_31472);
        shown.clear();
    }

    static void camera(class_3222 p, class_243 feet, float yaw, float pitch) {
        // The feet position, in the player's current level, with the given yaw and pitch.
        p.method_14251(p.method_51469(), feet.field_1352, feet.field_1351, feet.field_1350, yaw, pitch);
    }

    private static void fx(List<Step> steps, class_3222 p, String shot, String kind, Consumer<class_2487> args,
            int delay) {
        steps.add(new Step(20, () -> {
            // The marker always goes first; a positive delay sends the effect that many ticks
            // later, then 80 idle ticks.
            say(p, "SHOT_fx_" + shot);
            if (delay <= 0) {
                Net.fx(p, kind, args);
            }
        }));
        if (delay > 0) {
            steps.add(new Step(delay, () -> Net.fx(p, kind, args)));
        }
        steps.add(new Step(80, () -> {}));
    }

    static void chat(class_3222 p, String text) {
        // The text goes through ServerHooks.chat as if the player had typed it.
        ServerHooks.chat(p, text);
    }

    static void say(class_3222 p, String text) {
        // A literal text message to the player; the client side reads these markers.
        p.method_43496(class_2561.method_43470(text));
    }

    static void log(String line) {
        SignalLost.LOGGER.info(line);
    }

    static boolean isDreamDim(class_3222 p) {
        return ModWorldgen.isDream(p.method_37908().method_27983());
    }

    /**
     * A fixed profile for the fake player stroll uses.
     */
    private static final GameProfile WALKER = new GameProfile(UUID.fromString("0c1717c0-0000-4000-8000-000000001473"), "smoke_walker");
    /**
     * Corners of the tower's stair spiral in walking order, 4 apart on each side.
     */
    private static final int[][] SPIRAL = { {-2, 2}, {2, 2}, {2, -2}, {-2, -2} };
    /**
     * Counts across every verdict call in this server run; the build summary reports them.
     */
    private static int buildChecks, buildFails;

    private static String verdict(boolean ok) {
        // Counts each check and each failure and returns the suffix for the log line.
        buildChecks++;
        if (!ok) buildFails++;
        return ok ? " OK" : " FAIL";
    }

    // Builds the tour: towers, sources and player bases, with a HUD shot and world shots of each
    private static void buildTour(List<Step> steps, class_3222 p, class_3218 level) {
        class_2338[] at = new class_2338[20];

        // Scene: clear a layer of air at y 149 and let the player fly
        steps.add(new Step(20, () -> {
            for (int x = -12; x <= 12; x++) {
                for (int z = -30; z <= 14; z++) {
                    level.method_8652(new class_2338(x, 149, z), class_2246.field_10124.method_9564(), 3);
                }
            }
            p.method_31549().field_7478 = true;
            p.method_31549().field_7479 = true;
            p.method_7355();
            level.method_29199(6000L);

            // Pick spots and hold for a HUD check
            class_2338[] s = buildSpots(level, p.method_24515());
            System.arraycopy(s, 0, at, 0, 3);
            log("SMOKE_BUILD spots flat=" + s[0].method_23854()
                    + " forest=" + s[1].method_23854() + " slope=" + s[2].method_23854());
            camera(p, class_243.method_24955(s[0]).method_1031(28.0, 10.0, 28.0), 135.0F, 10.0F);
            say(p, "SHOT_HUD_build_hud_check");
        }));
        steps.add(new Step(120, () -> {
            // Tower on flat ground
            at[3] = Builds.tower(level, at[0]);
            log("SMOKE_BUILD tower_flat column=" + at[0].method_23854() + " base=" + at[3].method_23854()
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkTower(level, at[3], "tower_flat");
            view(p, ground(level, at[3].method_10263() + 28, at[3].method_10260() + 28, false), at[3].method_10069(0, 18, 0));
        }));

        // A far shot, then close shots around the tower
        steps.add(new Step(200, () -> say(p, "SHOT_build_flat_far")));
        steps.add(new Step(60, () -> {}));
        // Around the tower: near, back, looking up, and the hut
        int c = 24;
        shot(steps, p, () -> view(p, ground(level, at[3].method_10263() + 9, at[3].method_10260() + 12, false), at[3].method_10069(0, 14, 0)),
                "SHOT_build_flat_near");
        shot(steps, p, () -> view(p, ground(level, at[3].method_10263() - 16, at[3].method_10260() - 14, false), at[3].method_10069(0, 16, 0)),
                "SHOT_build_flat_back");
        shot(steps, p, () -> view(p, at[3].method_10069(-5, 0, 5), at[3].method_10069(0, 26, 0)), "SHOT_build_flat_up");
        shot(steps, p, () -> view(p, at[3].method_10069(0, 0, 10), at[3].method_10069(0, 1, 14)), "SHOT_build_flat_hut_desk");
        shot(steps, p, () -> view(p, at[3].method_10069(-1, 0, 11), at[3].method_10069(2, 0, 13)), "SHOT_build_flat_hut_chest");
        // The stairs from bottom to the cabin
        shot(steps, p, () -> view(p, at[3].method_10069(-2, 0, 7), at[3].method_10069(-2, 1, 1)), "SHOT_build_flat_stair_foot");
        shot(steps, p, () -> view(p, at[3].method_10069(-2, 12, 2), at[3].method_10069(2, 14, 2)), "SHOT_build_flat_stairs_mid");
        shot(steps, p, () -> view(p, at[3].method_10069(-2, 12, 2), at[3].method_10069(-9, 4, 9)), "SHOT_build_flat_stairs_out");
        shot(steps, p, () -> view(p, at[3].method_10069(-2, 21, -2), at[3].method_10069(-2, 25, 2)), "SHOT_build_flat_last_flight");
        // The cabin
        shot(steps, p, () -> view(p, at[3].method_10069(-2, c, 0), at[3].method_10069(-2, c + 1, 2)), "SHOT_build_flat_cabin_sign");
        shot(steps, p, () -> view(p, at[3].method_10069(2, c, 2), at[3].method_10069(-2, c, -2)), "SHOT_build_flat_cabin");
        shot(steps, p, () -> view(p, at[3].method_10069(4, c, 4), at[3].method_10069(-6, c - 6, 14)), "SHOT_build_flat_catwalk");
        // The top, the dish, and a human-scale shot
        shot(steps, p, () -> view(p, at[3].method_10069(16, 30, 16), at[3].method_10069(0, 31, 0)), "SHOT_build_flat_top");
        shot(steps, p, () -> view(p, at[3].method_10069(1, 31, 10), at[3].method_10069(0, 30, 2)), "SHOT_build_flat_dish");
        shot(steps, p, () -> view(p, ground(level, at[3].method_10263() - 9, at[3].method_10260() - 2, false), at[3].method_10069(0, 12, 0)),
                "SHOT_3P_build_flat_scale");

        // The same tower at dusk, then at night
        shot(steps, p, () -> {
            level.method_29199(12650L);
            view(p, ground(level, at[3].method_10263() + 28, at[3].method_10260() + 28, false), at[3].method_10069(0, 18, 0));
        }, "SHOT_build_flat_dusk");
        shot(steps, p, () -> {
            level.method_29199(18000L);
            view(p, ground(level, at[3].method_10263() + 20, at[3].method_10260() + 24, false), at[3].method_10069(0, 22, 0));
        }, "SHOT_build_flat_night");

        // A source west of the flat tower
        steps.add(new Step(40, () -> {
            level.method_29199(6000L);
            class_2338 col = at[0].method_10069(-52, 0, -8);
            at[6] = Builds.source(level, col);
            log("SMOKE_BUILD source_a column=" + col.method_23854()
                    + " transmitter=" + at[6].method_23854() + " blocks=" + Builds.lastSetBlocks
                    + " plan: " + Builds.lastPlan);
            checkSource(level, at[6], "source_a");
            class_2338 tr = at[6];
            view(p, ground(level, tr.method_10263() - 20, tr.method_10260() + 20, false),
                    new class_243(tr.method_10263() + 4.0, sourceTop(level, tr) + 4.0, tr.method_10260() + 1.0));
        }));

        // Shots of the first source
        steps.add(new Step(160, () -> say(p, "SHOT_build_src_far")));
        steps.add(new Step(60, () -> {}));
        sourceShots(steps, p, level, at, 6, "src");

        // A tower in the forest
        steps.add(new Step(40, () -> {
            level.method_29199(6000L);
            at[4] = Builds.tower(level, at[1]);
            log("SMOKE_BUILD tower_forest column=" + at[1].method_23854() + " base=" + at[4].method_23854()
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkTower(level, at[4], "tower_forest");
            view(p, canopy(level, at[4].method_10263() - 28, at[4].method_10260() + 28), at[4].method_10069(0, 20, 0));
        }));
        steps.add(new Step(240, () -> say(p, "SHOT_build_forest_far")));
        steps.add(new Step(60, () -> {}));
        shot(steps, p, () -> view(p, canopy(level, at[4].method_10263() - 12, at[4].method_10260() + 12), at[4].method_10069(0, 16, 0)),
                "SHOT_build_forest_near");
        shot(steps, p, () -> view(p, at[4].method_10069(6, 0, 7), at[4].method_10069(0, 12, 0)), "SHOT_build_forest_clearing");
        shot(steps, p, () -> view(p, at[4].method_10069(-5, 1, 4), at[4].method_10069(0, 1, 11)), "SHOT_build_forest_hut");
        shot(steps, p, () -> {
            level.method_29199(12700L);
            view(p, canopy(level, at[4].method_10263() - 30, at[4].method_10260() - 26), at[4].method_10069(0, 22, 0));
        }, "SHOT_build_forest_dusk");

        // A second source north of the forest tower, seen over the canopy, then up close
        steps.add(new Step(20, () -> {
            level.method_29199(6000L);
            class_2338 col = at[1].method_10069(10, 0, -48);
            at[7] = Builds.source(level, col);
            log("SMOKE_BUILD source_b column=" + col.method_23854()
                    + " transmitter=" + at[7].method_23854() + " blocks=" + Builds.lastSetBlocks
                    + " plan: " + Builds.lastPlan);
            checkSource(level, at[7], "source_b");
            class_2338 tr = at[7];
            view(p, canopy(level, tr.method_10263() - 16, tr.method_10260() + 16),
                    new class_243(tr.method_10263() + 8.0, sourceTop(level, tr) + 8.0, tr.method_10260()));
        }));
        steps.add(new Step(160, () -> say(p, "SHOT_build_src_b_canopy")));
        steps.add(new Step(60, () -> {}));
        shot(steps, p, () -> {
            class_2338 tr = at[7];
            view(p, ground(level, tr.method_10263() - 6, tr.method_10260() + 10, false),
                    new class_243(tr.method_10263() + 6.0, sourceTop(level, tr) + 2.0, tr.method_10260() + 1.0));
        }, "SHOT_build_src_b_near");
        shot(steps, p, () -> {
            class_2338 tr = at[7];
            int zb = level.method_8320(tr.method_10069(5, 0, 3)).method_26215() ? 3 : -3;
            view(p, tr.method_10069(4, 0, zb), class_243.method_24953(tr).method_1031(-1.5, 0.4, 0.0));
        }, "SHOT_build_src_b_room");

        // A tower on a slope
        steps.add(new Step(40, () -> {
            at[5] = Builds.tower(level, at[2]);
            log("SMOKE_BUILD tower_slope column=" + at[2].method_23854() + " base=" + at[5].method_23854()
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkTower(level, at[5], "tower_slope");
            view(p, ground(level, at[5].method_10263() + 30, at[5].method_10260() - 26, false), at[5].method_10069(0, 18, 0));
        }));
        steps.add(new Step(240, () -> say(p, "SHOT_build_slope_far")));
        steps.add(new Step(60, () -> {}));
        shot(steps, p, () -> view(p, canopy(level, at[5].method_10263() - 14, at[5].method_10260() + 12), at[5].method_10069(0, 12, 0)),
                "SHOT_build_slope_near");
        shot(steps, p, () -> view(p, ground(level, at[5].method_10263() + 13, at[5].method_10260() + 6, false), at[5].method_10069(0, 4, 4)),
                "SHOT_build_slope_base");

        // A tower and a source on steep ground
        steps.add(new Step(40, () -> {
            level.method_29199(6000L);
            at[14] = steepSpot(level, p.method_24515(), at);
            if (at[14] == null) {
                log("SMOKE_BUILD tower_steep no steep ground found");
                return;
            }
            at[15] = Builds.tower(level, at[14]);
            log("SMOKE_BUILD tower_steep column=" + at[14].method_23854() + " base=" + at[15].method_23854()
                    + " moved=" + flat(at[14], at[15]) + " blocks=" + Builds.lastSetBlocks
                    + " plan: " + Builds.lastPlan);
            checkTower(level, at[15], "tower_steep");
            class_2338 col = at[14].method_10069(0, 0, -44);
            at[16] = Builds.source(level, col);
            log("SMOKE_BUILD source_steep column=" + col.method_23854()
                    + " transmitter=" + at[16].method_23854() + " moved=" + flat(col, at[16])
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkSource(level, at[16], "source_steep");
            view(p, canopy(level, at[15].method_10263() + 30, at[15].method_10260() + 22), at[15].method_10069(0, 16, 0));
        }));
        steps.add(new Step(240, () -> {
            if (at[15] != null) {
                say(p, "SHOT_build_steep_far");
            }
        }));
        steps.add(new Step(60, () -> {}));
        shot(steps, p, () -> {
            if (at[15] != null) {
                view(p, canopy(level, at[15].method_10263() - 14, at[15].method_10260() + 18), at[15].method_10069(0, 4, 4));
            }
        }, "SHOT_build_steep_base");
        shot(steps, p, () -> {
            if (at[16] != null) {
                class_2338 tr = at[16];
                view(p, canopy(level, tr.method_10263() - 14, tr.method_10260() + 14),
                        new class_243(tr.method_10263() + 4.0, sourceTop(level, tr) + 1.0, tr.method_10260() + 1.0));
            }
        }, "SHOT_build_steep_src");

        // A tower in a lake or on a shore
        steps.add(new Step(40, () -> {
            level.method_29199(6000L);
            at[8] = find(level, p.method_24515(), taken(at), 1);
            if (at[8] == null) {
                log("SMOKE_BUILD water_tower no lake or shore column found");
                return;
            }
            int depth = waterDepth(level, at[8].method_10263(), at[8].method_10260());
            at[9] = Builds.tower(level, at[8]);
            log("SMOKE_BUILD water_tower column=" + at[8].method_23854() + " in water " + depth + " deep"
                    + ": base=" + at[9].method_23854() + " moved=" + flat(at[8], at[9])
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkTower(level, at[9], "water_tower");
            view(p, at[8].method_10086(8), at[9].method_10069(0, 14, 0));
        }));
        steps.add(new Step(200, () -> { if (at[9] != null) say(p, "SHOT_build_water_tower_from_lake"); }));
        steps.add(new Step(60, () -> {}));
        shot(steps, p, () -> {
            if (at[9] != null) { view(p, canopy(level, at[9].method_10263() + 18, at[9].method_10260() + 22), at[9].method_10069(0, 6, 4)); }
        }, "SHOT_build_water_tower_near");

        // A source in the sea
        steps.add(new Step(40, () -> {
            at[10] = find(level, p.method_24515(), taken(at), 0);
            if (at[10] == null) {
                log("SMOKE_BUILD water_source no sea column found");
                return;
            }
            int depth = waterDepth(level, at[10].method_10263(), at[10].method_10260());
            at[11] = Builds.source(level, at[10]);
            int t = sourceTop(level, at[11]);
            log("SMOKE_BUILD water_source column=" + at[10].method_23854() + " in water " + depth + " deep"
                    + ": transmitter=" + at[11].method_23854() + " moved=" + flat(at[10], at[11])
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            checkSource(level, at[11], "water_source");
            view(p, at[11].method_10069(-18, t - at[11].method_10264() + 10, 18),
                    new class_243(at[11].method_10263() + 6.0, t + 3.0, at[11].method_10260()));
        }));
        steps.add(new Step(200, () -> { if (at[11] != null) say(p, "SHOT_build_water_source"); }));
        steps.add(new Step(60, () -> {}));

        // A tower and a source built over a player's base: the base's blocks must survive
        steps.add(new Step(20, () -> {
            at[12] = find(level, p.method_24515(), taken(at), 2);
            if (at[12] == null) {
                log("SMOKE_BUILD base_tower no flat grass found for a player's base");
                return;
            }
            Map<class_2338, class_2680> placed = playerBase(level, at[12]);
            at[13] = Builds.tower(level, at[12]);
            log("SMOKE_BUILD base_tower column=" + at[12].method_23854() + " (inside a player's house) base="
                    + at[13].method_23854() + " moved=" + flat(at[12], at[13])
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            String lost = survivors(level, placed);
            log("SMOKE_BUILD base_tower player blocks: "
                    + (lost.isEmpty() ? "all " + placed.size() + " intact" : "DESTROYED " + lost)
                    + verdict(lost.isEmpty()));
            checkTower(level, at[13], "base_tower");
            view(p, at[12].method_10069(-16, 12, -16), new class_243((at[12].method_10263() + at[13].method_10263()) / 2.0,
                    at[13].method_10264() + 6.0, (at[12].method_10260() + at[13].method_10260()) / 2.0));
        }));
        steps.add(new Step(200, () -> { if (at[13] != null) say(p, "SHOT_build_base_tower"); }));
        steps.add(new Step(60, () -> {}));
        steps.add(new Step(20, () -> {
            at[17] = find(level, p.method_24515(), taken(at), 2);
            if (at[17] == null) {
                log("SMOKE_BUILD base_source no flat grass found for a second base");
                return;
            }
            Map<class_2338, class_2680> placed = playerBase(level, at[17]);
            at[18] = Builds.source(level, at[17]);
            log("SMOKE_BUILD base_source column=" + at[17].method_23854() + " (inside a player's house) transmitter="
                    + at[18].method_23854() + " moved=" + flat(at[17], at[18])
                    + " blocks=" + Builds.lastSetBlocks + " plan: " + Builds.lastPlan);
            String lost = survivors(level, placed);
            log("SMOKE_BUILD base_source player blocks: "
                    + (lost.isEmpty() ? "all " + placed.size() + " intact" : "DESTROYED " + lost)
                    + verdict(lost.isEmpty()));
            checkSource(level, at[18], "base_source");
            int t = sourceTop(level, at[18]);
            view(p, at[17].method_10069(-12, 9, 14), new class_243((at[17].method_10263() + at[18].method_10263()) / 2.0 + 3.0,
                    t + 2.0, (at[17].method_10260() + at[18].method_10260()) / 2.0));
        }));
        steps.add(new Step(200, () -> { if (at[18] != null) say(p, "SHOT_build_base_source"); }));
        steps.add(new Step(60, () -> {}));

        steps.add(new Step(20, () -> {
            level.method_29199(6000L);
            p.method_31549().field_7479 = false;
            p.method_7355();
            log("SMOKE_BUILD SUMMARY checks=" + buildChecks + " fails=" + buildFails
                    + (buildFails == 0 ? " ALL OK" : " SOME FAILED"));
        }));
    }

    private static void shot(List<Step> steps, class_3222 p, Runnable move, String marker) {
        steps.add(new Step(50, move));
        steps.add(new Step(10, () -> say(p, marker)));
        steps.add(new Step(50, () -> {}));
    }

    // A spot one above the highest surface in the 5x5 columns around x, z, so the camera clears tree tops
    private static class_2338 canopy(class_3218 level, int x, int z) {
        int top = level.method_31607();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                level.method_8497((x + dx) >> 4, (z + dz) >> 4);
                top = Math.max(top, level.method_8624(class_2902.class_2903.field_13197, x + dx, z + dz));
            }
        }
        return new class_2338(x, top + 1, z);
    }

    // Close shots of one source, from outside down into its room
    private static void sourceShots(List<Step> steps, class_3222 p, class_3218 level,
                                    class_2338[] at, int i, String n) {
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int top = sourceTop(level, tr);
            view(p, ground(level, tr.method_10263() - 4, tr.method_10260() + 9, false),
                    new class_243(tr.method_10263() + 5.0, top + 3.0, tr.method_10260() + 2.0));
        }, "SHOT_build_" + n + "_near");
        // Outside, at the door, looking in
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int top = sourceTop(level, tr);
            view(p, new class_2338(tr.method_10263() + 1, top, tr.method_10260() + 3),
                    new class_243(tr.method_10263() + 5.5, top + 1.5, tr.method_10260() + 3.5));
        }, "SHOT_build_" + n + "_door");
        // The stairs: looking down from the top, looking up, and from the middle
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int top = sourceTop(level, tr);
            view(p, new class_2338(tr.method_10263() + 8, top, tr.method_10260() + 3), new class_243(tr.method_10263() + 8.5, top - 4, tr.method_10260() - 2.5));
        }, "SHOT_build_" + n + "_stairs_top");
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int top = sourceTop(level, tr);
            view(p, new class_2338(tr.method_10263() + 8, top - 4, tr.method_10260() - 1), new class_243(tr.method_10263() + 8.5, top + 0.5, tr.method_10260() + 2.5));
        }, "SHOT_build_" + n + "_stairs_up");
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int top = sourceTop(level, tr);
            view(p, new class_2338(tr.method_10263() + 8, top - 10, tr.method_10260() + 3), new class_243(tr.method_10263() + 8.5, top - 14, tr.method_10260() - 2.5));
        }, "SHOT_build_" + n + "_stairs_mid");
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            int zb = level.method_8320(tr.method_10069(5, 0, 3)).method_26215() ? 3 : -3;
            view(p, tr.method_10069(4, 0, zb), class_243.method_24953(tr).method_1031(-1.5, 0.4, 0.0));
        }, "SHOT_build_" + n + "_room");
        // The room again: the camp corner, then the rack
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            view(p, tr.method_10069(3, 0, -3), class_243.method_24953(tr).method_1031(-3.5, 0.2, 2.5));
        }, "SHOT_build_" + n + "_room_camp");
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            view(p, tr.method_10069(1, 0, 3), class_243.method_24953(tr).method_1031(-0.5, 0.6, -4.0));
        }, "SHOT_build_" + n + "_room_rack");
        // The source at dusk
        shot(steps, p, () -> {
            class_2338 tr = at[i];
            level.method_29199(12800L);
            int top = sourceTop(level, tr);
            view(p, ground(level, tr.method_10263() - 16, tr.method_10260() + 14, false),
                    new class_243(tr.method_10263() + 6.0, top + 6.0, tr.method_10260() + 1.0));
        }, "SHOT_build_" + n + "_dusk");
    }

    private static int sourceTop(class_3218 level, class_2338 trapdoor) {
        for (int dy = 1; dy < 40; dy++)
            if (level.method_8320(trapdoor.method_10069(5, dy, 3)).method_26204() instanceof class_2323)
                return trapdoor.method_10264() + dy;
        return trapdoor.method_10264() + 20;
    }

    private static void view(class_3222 player, class_2338 feet, class_2338 target) {
        view(player, feet, class_243.method_24953(target));
    }

    private static void view(class_3222 player, class_2338 feet, class_243 target) {
        player.method_31549().field_7478 = true; player.method_31549().field_7479 = true;
        player.method_7355();
        class_243 f = class_243.method_24955(feet), eye = f.method_1031(0, player.method_5751(), 0);
        double h = Math.sqrt((target.field_1352 - eye.field_1352) * (target.field_1352 - eye.field_1352)
                + (target.field_1350 - eye.field_1350) * (target.field_1350 - eye.field_1350));
        camera(player, f, Spots.yawTowards(f, target),
                (float) -Math.toDegrees(Math.atan2(target.field_1351 - eye.field_1351, h)));
    }

    /** The ground at X,Z; with overTrees, the top of whatever blocks motion there, unless that stands on fluid. */
    private static class_2338 ground(class_3218 level, int x, int z, boolean overTrees) {
        level.method_8497(x >> 4, z >> 4);
        class_2338 top = new class_2338(x, level.method_8624(
                class_2902.class_2903.field_13197, x, z), z);
        return overTrees && level.method_8316(top.method_10074()).method_15769() ? top
                : new class_2338(x, Builds.surfaceTop(level, x, z), z);
    }

    /** Three dry build sites in rings around the start: a flat one, a wooded one and a
     * sloped one, each kept apart from the others; a fixed offset stands in for any not found. */
    private static class_2338[] buildSpots(class_3218 level, class_2338 start) {
        class_2338 flat = null, forest = null, slope = null;
        List<class_2338> taiga = new ArrayList<>(), woods = new ArrayList<>();
        for (int r = 64; r <= 2400; r += 48)
        for (int a = 0; a < 360; a += Math.max(4, 3600 / r)) {
            int x = start.method_10263() + (int) (Math.cos(Math.toRadians(a)) * r);
            int z = start.method_10260() + (int) (Math.sin(Math.toRadians(a)) * r);
            class_6880<class_1959> biome = level.method_23753(new class_2338(x, 70, z));
            if (biome.method_40225(class_1972.field_35119) || biome.method_40225(class_1972.field_35113))
                taiga.add(new class_2338(x, 0, z));
            else if (biome.method_40220(class_6908.field_36515) || biome.method_40220(class_6908.field_36517))
                woods.add(new class_2338(x, 0, z));
        }
        // Old-growth taiga samples are tried first, other woods only if none fits.
        for (int i = 0; i < Math.min(24, taiga.size()) && forest == null; i++) {
            class_2338 c = ground(level, taiga.get(i).method_10263(), taiga.get(i).method_10260(), false);
            int[] t = terrain(level, c);
            log("SMOKE_BUILD taiga candidate " + c.method_23854()
                    + " rise=" + t[0] + " logs=" + t[1] + " wet=" + t[2]);
            if (t[0] <= 9 && t[1] >= 2 && t[2] == 0) forest = c;
        }
        for (int i = 0; i < Math.min(24, woods.size()) && forest == null; i++) {
            class_2338 c = ground(level, woods.get(i).method_10263(), woods.get(i).method_10260(), false);
            int[] t = terrain(level, c);
            if (t[0] <= 6 && t[1] >= 6 && t[2] == 0) forest = c;
        }
        // Flat and sloped sites: dry, above sea level, and a flat one without logs.
        for (int r = 40; r <= 900 && (flat == null || slope == null); r += 30)
        for (int a = 0; a < 360; a += 20) {
            int x = start.method_10263() + (int) (Math.cos(Math.toRadians(a)) * r);
            int z = start.method_10260() + (int) (Math.sin(Math.toRadians(a)) * r);
            class_2338 c = ground(level, x, z, false);
            if (c.method_10264() <= level.method_8615() || !apart(c, flat) || !apart(c, forest) || !apart(c, slope)) continue;
            int[] t = terrain(level, c);
            if (t[2] > 0) continue;
            if (flat == null && t[0] <= 1 && t[1] == 0) flat = c;
            else if (slope == null && t[0] >= 5 && t[0] <= 12 && t[1] <= 4) slope = c; // few trees
        }
        log("SMOKE_BUILD spot search: old-growth taiga samples=" + taiga.size()
                + " other woods=" + woods.size());
        return new class_2338[]{
                flat != null ? flat : ground(level, start.method_10263() + 60, start.method_10260(), false),
                forest != null ? forest : ground(level, start.method_10263() - 200, start.method_10260(), false),
                slope != null ? slope : ground(level, start.method_10263(), start.method_10260() + 200, false)};
    }

    /** A dry site apart from the taken ones, with 14-30 blocks of rise and the ground at
     *  least 8 above sea level; null if none is found. */
    private static class_2338 steepSpot(class_3218 level, class_2338 start, class_2338[] taken) {
        for (int r = 200; r <= 1400; r += 50)
        for (int a = 0; a < 360; a += 15) {
            int x = start.method_10263() + (int) (Math.cos(Math.toRadians(a)) * r);
            int z = start.method_10260() + (int) (Math.sin(Math.toRadians(a)) * r);
            class_2338 c = ground(level, x, z, false);
            boolean free = true;
            for (class_2338 t : taken) free &= t == null || apart(c, t);
            if (!free || c.method_10264() < level.method_8615() + 8) continue;
            int[] t = terrain(level, c);
            if (t[0] >= 14 && t[0] <= 30 && t[2] == 0) return c;
        }
        return null;
    }

    /** Rise, log count and wet points: the centre and 8 points at radius 8. */
    private static int[] terrain(class_3218 level, class_2338 c) {
        int min = c.method_10264(), max = c.method_10264(), wet = level.method_8316(c.method_10074()).method_15769() ? 0 : 1;
        for (int i = 0; i < 8; i++) {
            double ang = 2 * Math.PI * i / 8;
            class_2338 q = ground(level, c.method_10263() + (int) Math.round(Math.cos(ang) * 8),
                    c.method_10260() + (int) Math.round(Math.sin(ang) * 8), false);
            min = Math.min(min, q.method_10264());
            max = Math.max(max, q.method_10264());
            wet += level.method_8316(q.method_10074()).method_15769() ? 0 : 1;
        }
        int logs = 0;
        for (int dx = -8; dx <= 8; dx++) for (int dz = -8; dz <= 8; dz++)
            if (level.method_8320(new class_2338(c.method_10263() + dx, c.method_10264() + 2, c.method_10260() + dz)).method_26164(class_3481.field_15475)) logs++;
        return new int[]{max - min, logs, wet};
    }

    private static boolean apart(class_2338 a, class_2338 b) {
        return b == null || a.method_10262(b) > 130 * 130;
    }

    private static int flat(class_2338 a, class_2338 b) {
        return (int) Math.round(Math.sqrt(Math.pow(a.method_10263() - b.method_10263(), 2) + Math.pow(a.method_10260() - b.method_10260(), 2)));
    }

    private static List<class_2338> taken(class_2338[] at) {
        List<class_2338> l = new ArrayList<>();
        for (class_2338 b : at) if (b != null) l.add(b);
        return l;
    }

    private static int surface(class_3218 level, int x, int z) {
        level.method_8497(x >> 4, z >> 4);
        return level.method_8624(class_2902.class_2903.field_13203, x, z);
    }

    private static int waterDepth(class_3218 level, int x, int z) {
        int y = surface(level, x, z), d = 0;
        while (d < 40 && !level.method_8316(new class_2338(x, y - 1 - d, z)).method_15769()) d++;
        return d;
    }

    /** kind 0: sea at least 8 deep; kind 1: shallow water (1-4) with dry ground 14 blocks
     *  away; kind 2: dry, level grass land away from the sea. Far from every point already used. */
    private static class_2338 find(class_3218 level, class_2338 start, List<class_2338> taken, int kind) {
        for (int r = 150; r <= 1800; r += 40)
        for (int a = 0; a < 360; a += 15) {
            int x = start.method_10263() + (int) (Math.cos(Math.toRadians(a)) * r);
            int z = start.method_10260() + (int) (Math.sin(Math.toRadians(a)) * r);
            boolean far = true;
            for (class_2338 t : taken)
                far &= (long) (t.method_10263() - x) * (t.method_10263() - x) + (long) (t.method_10260() - z) * (t.method_10260() - z) >= 170 * 170;
            class_6880<class_1959> biome = level.method_23753(new class_2338(x, level.method_8615(), z));
            boolean sea = biome.method_40220(class_6908.field_36509);
            if (!far || kind == 0 && !sea || kind == 2 && (sea || biome.method_40220(class_6908.field_36511))) continue;
            class_2338 c = new class_2338(x, surface(level, x, z), z);
            int d = waterDepth(level, x, z);
            if (kind == 0 && d >= 8) return c;
            if (kind == 1 && d >= 1 && d <= 4) for (int[] o : new int[][]{{14, 0}, {-14, 0}, {0, 14}, {0, -14}})
                if (waterDepth(level, x + o[0], z + o[1]) == 0) return c;
            if (kind == 2 && d == 0 && level.method_8320(c.method_10074()).method_27852(class_2246.field_10219)) {
                // The whole area must be dry with at most 2 blocks of rise.
                int min = c.method_10264(), max = c.method_10264();
                boolean ok = true;
                for (int dx = -12; dx <= 12 && ok; dx += 4)
                for (int dz = -12; dz <= 20 && ok; dz += 4) {
                    int h = surface(level, x + dx, z + dz);
                    min = Math.min(min, h); max = Math.max(max, h);
                    ok = waterDepth(level, x + dx, z + dz) == 0 && max - min <= 2;
                }
                if (ok) return c;
            }
        }
        return null;
    }

    /** Place a block and remember the state placed at its position. */
    private static void put(class_3218 level, Map<class_2338, class_2680> placed, class_2338 p, class_2680 st) {
        level.method_8652(p, st, 2 | 16);
        placed.put(p.method_10062(), st);
    }

    /** A hollow plank room with two blocks inside and rows of blocks around it.
     * Returns every placed position mapped to the state placed there. */
    private static Map<class_2338, class_2680> playerBase(class_3218 level, class_2338 c) {
        Map<class_2338, class_2680> placed = new LinkedHashMap<>();
        class_2680 planks = class_2246.field_10161.method_9564();
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) for (int y = 0; y <= 4; y++) {
            if (y == 4 || Math.abs(x) == 3 || Math.abs(z) == 3) put(level, placed, c.method_10069(x, y, z), planks);
            else level.method_8652(c.method_10069(x, y, z), class_2246.field_10124.method_9564(), 2);
        }
        put(level, placed, c.method_10069(1, 0, 1), class_2246.field_10034.method_9564());
        put(level, placed, c.method_10069(-1, 0, 1), class_2246.field_9980.method_9564());
        for (int x = -6; x <= 6; x++) {
            for (int y = 0; y <= 2; y++)
                put(level, placed, c.method_10069(x, y, 11), class_2246.field_10431.method_9564());
            for (int y = 0; y <= 1; y++)
                put(level, placed, c.method_10069(x, y, -6), class_2246.field_9979.method_9564());
            put(level, placed, c.method_10069(x, 0, 15),
                    class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, true));
            put(level, placed, c.method_10069(x, 0, -8), class_2246.field_10625.method_9564());
        }
        for (int x = -7; x <= 7; x++) put(level, placed, c.method_10069(x, -1, 7), class_2246.field_10225.method_9564());
        for (int x = 4; x <= 6; x++) for (int z = 12; z <= 14; z++)
            put(level, placed, c.method_10069(x, -1, z), class_2246.field_10611.method_9564());
        for (int z = -5; z <= 5; z++) put(level, placed, c.method_10069(-7, 0, z), class_2246.field_29031.method_9564());
        return placed;
    }

    private static String survivors(class_3218 level, Map<class_2338, class_2680> placed) {
        Map<String, Integer> lost = new LinkedHashMap<>();
        placed.forEach((q, st) -> {
            if (level.method_8320(q).method_26204() != st.method_26204())
                lost.merge(st.method_26204().method_9518().getString(), 1, Integer::sum);
        });
        return lost.isEmpty() ? "" : lost.toString();
    }

    /** Logs fluid blocks in the box around o and non-air blocks standing on fluid. */
    private static void wet(class_3218 level, class_2338 o, int x0, int z0, int x1, int z1,
                            int y0, int y1, String name) {
        int fluid = 0, onWater = 0;
        List<String> ex = new ArrayList<>();
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) for (int y = y0; y <= y1; y++) {
            class_2338 q = o.method_10069(x, y, z);
            class_2680 st = level.method_8320(q);
            if (!st.method_26227().method_15769()) { fluid++; if (ex.size() < 6) ex.add("water@" + q.method_10059(o).method_23854()); }
            else if (!st.method_26215() && !level.method_8316(q.method_10074()).method_15769()) {
                onWater++; if (ex.size() < 6) ex.add(st.method_26204().method_9518().getString() + "@" + q.method_10059(o).method_23854());
            }
        }
        log("SMOKE_BUILD " + name + " on water? fluid blocks in the footprint=" + fluid
                + ", blocks standing on water=" + onWater + " " + ex
                + verdict(fluid == 0 && onWater == 0));
    }

    private static void checkTower(class_3218 level, class_2338 b, String name) {
        // Audit the chest contents, the signs and the doors inside the build's box.
        int chests = 0;
        List<String> signs = new ArrayList<>();
        int doors = 0;
        boolean chestOk = false;
        for (class_2338 q : class_2338.method_10097(b.method_10069(-9, -2, -9), b.method_10069(9, 40, 17))) {
            class_2586 be = level.method_8321(q);
            class_2338 rel = q.method_10059(b);
            if (be instanceof class_2595 c) {
                chests++;
                boolean ok = c.method_5438(13).method_31574(ModItems.RECEIVER.get())
                        && c.method_5438(22).method_31574(class_1802.field_8810)
                        && c.method_5438(22).method_7947() == 16;
                int other = 0;
                for (int i = 0; i < c.method_5439(); i++) if (i != 13
                        && i != 22 && !c.method_5438(i).method_7960()) other++;
                chestOk = ok && other == 0;
                log("SMOKE_BUILD " + name + " chest at rel " + rel.method_23854()
                        + " slot13=" + c.method_5438(13).method_7964().getString()
                        + " slot11=" + c.method_5438(11).method_7964().getString()
                        + " slot15=" + c.method_5438(15).method_7964().getString()
                        + " slot22=" + c.method_5438(22).method_7947()
                        + "x" + c.method_5438(22).method_7964().getString()
                        + " others=" + other);
            } else if (be instanceof class_2625 sb) {
                StringBuilder t = new StringBuilder();
                for (class_2561 line : sb.method_49853().method_49877(false))
                    t.append(line.getString()).append('|');
                signs.add(rel.method_23854() + " '" + t + "'");
            }
            class_2680 st = level.method_8320(q);
            if (st.method_26204() instanceof class_2323
                    && st.method_11654(class_2323.field_10946)
                    == class_2756.field_12607) {
                doors++;
                log("SMOKE_BUILD " + name + " door at rel " + rel.method_23854()
                        + " " + st.method_26204().method_9518().getString());
            }
        }
        boolean rot13 = signs.stream().anyMatch(s -> s.startsWith("-2, 25, 2 'gur fvtany|jnf arire|ybfg|- j.|"));
        boolean freq = signs.stream().anyMatch(s -> s.contains("14.73 MHz||LISTENING|"));
        log("SMOKE_BUILD " + name + " ARG: chests=" + chests
                + " chest contents=" + (chestOk ? "right" : "WRONG") + " doors=" + doors
                + " rot13 sign in the cabin=" + (rot13 ? "yes" : "MISSING")
                + " 14.73 sign=" + (freq ? "yes" : "MISSING") + " signs=" + signs
                + verdict(chests == 1 && chestOk && rot13 && freq));
        // Height: the highest non-air block in the column above the base.
        int tip = 0;
        for (int dy = 0; dy < 60; dy++)
            if (!level.method_8320(b.method_10086(dy)).method_26215()) tip = dy;
        log("SMOKE_BUILD " + name + " height: tip at +" + tip + " = " + (tip + 1)
                + " blocks from the ground, y=" + (b.method_10264() + tip)
                + " (build limit " + level.method_31600() + ")" + verdict(tip >= 29 && tip <= 39));
        // A grid walk from the foot of the stairs: the cabin, the catwalk and the hut must
        // all be reachable.
        Walk w = walk(level, b.method_10069(-2, 0, 6), b.method_10069(-9, -4, -9), b.method_10069(9, 40, 17));
        boolean cabin = w.seen.stream().anyMatch(q1 -> q1.method_10264() == b.method_10264() + 24
                && Math.abs(q1.method_10263() - b.method_10263()) <= 2 && Math.abs(q1.method_10260() - b.method_10260()) <= 2);
        boolean catwalk = w.seen.stream().anyMatch(q1 -> q1.method_10264() == b.method_10264() + 24
                && Math.max(Math.abs(q1.method_10263() - b.method_10263()), Math.abs(q1.method_10260() - b.method_10260())) == 4);
        boolean hut = w.seen.stream().anyMatch(q1 -> q1.method_10264() == b.method_10264()
                && q1.method_10260() - b.method_10260() == 12 && Math.abs(q1.method_10263() - b.method_10263()) <= 1);
        log("SMOKE_BUILD " + name + " grid walk (jumps need headroom): cabin=" + cabin
                + " catwalk=" + catwalk + " hut=" + hut + " visited=" + w.seen.size()
                + " falls>3 above ground=" + w.falls(b.method_10264() + 3, b)
                + verdict(cabin && catwalk && hut && w.falls(b.method_10264() + 3, b).isEmpty()));
        // Approaches from the surrounding ground on four sides.
        for (int[] st : new int[][]{{-16, 3}, {16, 3}, {0, -18}, {0, 26}}) {
            class_2338 from = ground(level, b.method_10263() + st[0], b.method_10260() + st[1], false);
            Walk a = walk(level, from, b.method_10069(-18, -24, -20), b.method_10069(18, 40, 28));
            boolean up = a.seen.stream().anyMatch(q1 -> q1.method_10264() == b.method_10264() + 24
                    && Math.abs(q1.method_10263() - b.method_10263()) <= 2 && Math.abs(q1.method_10260() - b.method_10260()) <= 2);
            List<String> into = a.fallsInto(b.method_10069(-9, -30, -10), b.method_10069(9, 60, 17), b);
            log("SMOKE_BUILD " + name + " approach from " + st[0] + "," + st[1] + " (ground "
                    + (from.method_10264() - b.method_10264()) + "): cabin=" + up + " falls>3 into the site=" + into
                    + (up && into.isEmpty() ? " OK" : " CHECK (terrain)"));
        }
        wet(level, b, -8, -9, 8, 16, -1, 3, name);
        // Doors are opened for the headroom audit and the strolls, and shut again afterwards.
        List<class_2338[]> doorsOpened = openDoors(level,
                b.method_10069(-9, -2, -9), b.method_10069(9, 40, 17));
        List<class_243> path = towerPath(b);
        List<String> bad = audit(level, path, b);
        log("SMOKE_BUILD " + name + " headroom (3 air over all " + path.size()
                + " walk tiles, foot of the stairs to the catwalk): "
                + (bad.isEmpty() ? "all clear" : bad.size() + " too low " + bad) + verdict(bad.isEmpty()));
        // Walk the stairs and the hut both ways.
        strollBoth(level, name + " stairs", path, b, "up to the cabin and catwalk", "down to the ground");
        strollBoth(level, name + " hut", hutPath(b), b, "in to the chest", "out");
        closeDoors(level, doorsOpened);
    }

    /*
     * Smoke checks that walk generated sites the way a player would: reachability,
     * sealing, headroom and simulated strolls along the stairwell.
     */
    private static void checkSource(class_3218 level, class_2338 tr, String name) {
        int top = sourceTop(level, tr);
        boolean transmitter = level.method_8320(tr).method_27852(ModBlocks.TRANSMITTER.get());
        String chest = "MISSING";
        String sign = "MISSING";
        for (class_2338 q : class_2338.method_10097(tr.method_10069(-5, -1, -5), tr.method_10069(5, 4, 5))) {
            class_2586 be = level.method_8321(q);
            if (be instanceof class_2595 chestEntity) {
                int filled = 0;
                for (int i = 0; i < chestEntity.method_5439(); i++) {
                    filled += chestEntity.method_5438(i).method_7960() ? 0 : 1;
                }
                chest = chestEntity.method_5438(13).method_31574(class_1802.field_8407) && filled == 1 ? "OK"
                    : "BAD " + chestEntity.method_5438(13).method_7964().getString();
            } else if (be instanceof class_2625 signBe) {
                StringBuilder text = new StringBuilder();
                for (class_2561 line : signBe.method_49853().method_49877(false)) {
                    text.append(line.getString()).append('|');
                }
                sign = text.toString().equals("i made it|it is so|loud down here|- w.|")
                    ? "OK" : "BAD '" + text + "'";
            }
        }

        int lowest = tr.method_10264() - 1;
        boolean deepOk = lowest >= level.method_31607() + 6;
        log("SMOKE_BUILD " + name + " ARG: transmitter=" + (transmitter ? "OK" : "MISSING")
            + " chest(log5)=" + chest + " sign=" + sign
            + " surface=" + top + " depth=" + (top - tr.method_10264())
            + " lowest shell y=" + lowest + " min+6=" + (level.method_31607() + 6) + verdict(transmitter && chest.equals("OK") && sign.equals("OK") && deepOk));

        // Grid walk from beside the transmitter: can a player get out to the surface
        // outside the shaft? Drops of more than 3 blocks are not followed.
        Walk reach = walk(level, tr.method_10069(2, 0, 2), tr.method_10069(-7, -2, -7), tr.method_10069(14, top - tr.method_10264() + 5, 8));
        boolean out = reach.seen.stream().anyMatch(q1 -> q1.method_10264() >= top
            && (q1.method_10263() - tr.method_10263() < 5 || q1.method_10263() - tr.method_10263() > 9));
        log("SMOKE_BUILD " + name + " grid walk from the transmitter (jumps need headroom): reaches the surface outside=" + out
            + " visited=" + reach.seen.size() + " falls>3 underground=" + reach.falls(Integer.MIN_VALUE, tr) + verdict(out));

        // Approaches from four points around the site: does a walk reach the transmitter,
        // and which drops of more than 3 blocks land inside the site?
        for (int[] st : new int[][]{{-18, 1}, {24, 1}, {4, -18}, {4, 18}}) {
            class_2338 from = ground(level, tr.method_10263() + st[0], tr.method_10260() + st[1], false);
            Walk approach = walk(level, from, tr.method_10069(-20, -2, -20), tr.method_10069(26, top - tr.method_10264() + 24, 20));
            boolean down = approach.seen.stream()
                .anyMatch(q1 -> q1.method_10264() == tr.method_10264() && q1.method_19455(tr) <= 3);
            List<String> into = approach.fallsInto(tr.method_10069(-4, -2, -5), tr.method_10069(11, top - tr.method_10264() + 10, 7), tr);
            log("SMOKE_BUILD " + name + " approach from " + st[0] + "," + st[1]
                + " (ground " + (from.method_10264() - top) + " vs site): transmitter=" + down
                + " falls>3 into the site=" + into + (down && into.isEmpty() ? " OK" : " CHECK (terrain)"));
        }

        // Is the interior sealed? Flood-fill the open space from inside the room, below
        // the surface; open space outside the room, shaft, doorways and vent, a marked
        // block or any fluid counts as a leak.
        Set<class_2338> seen = new HashSet<>();
        ArrayDeque<class_2338> q = new ArrayDeque<>();
        q.add(tr.method_10069(2, 1, 2)); // inside the room
        int leaks = 0;
        List<String> where = new ArrayList<>();
        while (!q.isEmpty() && seen.size() < 20000) {
            class_2338 c = q.poll();
            if (c.method_10264() >= top || !seen.add(c)) {
                continue;
            }
            class_2338 rel = c.method_10059(tr);
            class_2680 st = level.method_8320(c);
            int x = rel.method_10263();
            int y = rel.method_10264();
            int z = rel.method_10260();
            boolean room = Math.abs(x) <= 4 && Math.abs(z) <= 4 && y >= 0 && y <= 3;
            boolean shaft = x >= 6 && x <= 8 && Math.abs(z) <= 3 && y >= 0;
            boolean doorway = x == 5 && Math.abs(z) == 3 && y >= 0 && y <= 2;
            boolean vent = x == 0 && z == 0 && y >= 0;
            boolean outside = !room && !shaft && !doorway && !vent;
            if (outside || st.method_27852(class_2246.field_10543) || !st.method_26227().method_15769()) {
                leaks++;
                if (where.size() < 6) {
                    where.add(rel.method_23854() + " " + st.method_26204().method_9518().getString());
                }
                if (outside) {
                    continue; // do not spread past the shell
                }
            }
            for (class_2350 d : class_2350.values()) {
                class_2338 n = c.method_10093(d);
                class_2680 ns = level.method_8320(n);
                // Liquid fills the pocket exactly like air.
                if (ns.method_26220(level, n).method_1110() || !ns.method_26227().method_15769()) {
                    q.add(n);
                }
            }
        }
        log("SMOKE_BUILD " + name + " seal: air volume=" + seen.size() + " leaks=" + leaks + " " + where + verdict(leaks == 0));

        wet(level, new class_2338(tr.method_10263(), top, tr.method_10260()), -6, -8, 13, 8, -1, 2, name);
        // Headroom along the stairwell path, with the site's doors opened for the test
        // and closed again afterwards.
        int t = top - tr.method_10264();
        List<class_2338[]> doorsOpened = openDoors(level, tr.method_10069(-6, -2, -8), tr.method_10069(14, t + 4, 8));
        List<class_243> path = sourcePath(tr, t);
        List<String> bad = audit(level, path, tr);
        log("SMOKE_BUILD " + name + " headroom (3 air over all " + path.size()
            + " walk tiles, bunker door to the transmitter, " + (t / 5) + " flights): "
            + (bad.isEmpty() ? "all clear" : bad.size() + " too low " + bad) + verdict(bad.isEmpty()));

        // The strolls: down the stairwell and back up; a failed pass is retried crouching
        // for the report.
        strollBoth(level, name + " stairwell", path, tr, "down to the transmitter", "up and out");
        closeDoors(level, doorsOpened);
    }

    private record Stroll(boolean ok, String text) {
    }

    /** Walks {@code path} there and back, logging each pass. */
    private static void strollBoth(class_3218 level, String name, List<class_243> path,
                                   class_2338 o, String there, String back) {
        List<class_243> rev = new ArrayList<>(path);
        Collections.reverse(rev);
        for (int pass = 0; pass < 2; pass++) {
            List<class_243> pts = pass == 0 ? path : rev;
            Stroll r = stroll(level, pts, o, false);
            String extra = "";
            if (!r.ok) {
                extra = " | crouching: " + stroll(level, pts, o, true).text;
            }
            log("SMOKE_BUILD " + name + " player walks " + (pass == 0 ? there : back) + ": " + r.text + extra
                + verdict(r.ok));
        }
    }

    /** Moves a fake player waypoint by waypoint along {@code pts} with simulated gravity. */
    private static Stroll stroll(class_3218 level, List<class_243> pts, class_2338 o, boolean crouch) {
        class_3222 bot = Services.PLATFORM.fakePlayer(level, WALKER);
        bot.method_18380(crouch ? class_4050.field_18081 : class_4050.field_18076);
        bot.method_18382();
        class_243 start = pts.get(0);
        bot.method_5814(start.field_1352, start.field_1351 + 0.01, start.field_1350);
        bot.method_18799(class_243.field_1353);
        bot.field_6017 = 0.0F;
        bot.method_24830(true);

        double vy = -0.08;
        int idx = 1;
        int since = 0;
        int bumps = 0;
        float maxFall = 0.0F;
        int t = 0;
        while (t < 12_000 && idx < pts.size()) {
            t++;
            class_243 target = pts.get(idx);
            double dx = target.field_1352 - bot.method_23317();
            double dz = target.field_1350 - bot.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist < 0.1 && Math.abs(bot.method_23318() - target.field_1351) < 0.7) {
                idx++;
                since = 0;
                continue;
            }
            if (++since > 300) {
                class_2338 here = class_2338.method_49638(bot.method_19538());
                return new Stroll(false, "STUCK at rel " + here.method_10059(o).method_23854()
                    + " (feet +" + String.format("%.2f", bot.method_23318() - o.method_10264())
                    + ") on the way to #" + idx + "/" + (pts.size() - 1) + " rel "
                    + class_2338.method_49638(target).method_10059(o).method_23854()
                    + " head bumps=" + bumps + ", blocks over the head: " + blockersAbove(level, here, o));
            }
            double step = Math.min(0.2, dist);
            bot.method_5784(class_1313.field_6308, new class_243(dist > 1e-6 ? dx / dist * step : 0.0,
                vy, dist > 1e-6 ? dz / dist * step : 0.0));
            if (bot.field_5992) {
                // A collision while rising counts as a head bump; the vertical speed stops either way.
                if (vy > 0.0) {
                    bumps++;
                }
                vy = 0.0;
            }
            vy = (vy - 0.08) * 0.98;
            maxFall = Math.max(maxFall, bot.field_6017);
        }
        boolean ok = idx >= pts.size();
        return new Stroll(ok && maxFall <= 3.5F, (ok ? "arrived" : "TIMEOUT") + " after " + t
            + " ticks, " + (pts.size() - 1) + " waypoints, head bumps=" + bumps
            + ", longest fall=" + String.format("%.1f", maxFall));
    }

    /** A stuck player explains itself: what stands within two blocks over the head. */
    private static String blockersAbove(class_3218 level, class_2338 at, class_2338 o) {
        StringBuilder out = new StringBuilder();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = 1; dy <= 2; dy++) {
                    class_2338 q = at.method_10069(dx, dy, dz);
                    class_2680 st = level.method_8320(q);
                    if (!st.method_26220(level, q).method_1110()) {
                        out.append(q.method_10059(o).method_23854()).append('=')
                            .append(st.method_26204().method_9518().getString()).append("; ");
                    }
                }
            }
        }
        return out.toString();
    }

    /** Tiles without three free blocks from the feet up; doors and a low floor piece at the feet don't count. */
    private static List<String> audit(class_3218 level, List<class_243> pts, class_2338 o) {
        List<String> bad = new ArrayList<>();
        for (class_243 p : pts) {
            class_2338 feet = class_2338.method_49637(p.field_1352, p.field_1351 + 0.01, p.field_1350);
            for (int k = 0; k < 3; k++) {
                class_2338 q = feet.method_10086(k);
                class_2680 st = level.method_8320(q);
                class_265 shape = st.method_26220(level, q);
                if (!shape.method_1110() && !(st.method_26204() instanceof class_2323)
                    && (k != 0 || !(shape.method_1105(class_2350.class_2351.field_11052) <= 0.1))) {
                    bad.add(feet.method_10059(o).method_23854() + " +" + (k + 1) + "="
                        + st.method_26204().method_9518().getString());
                    break;
                }
            }
        }
        return bad;
    }

    /** Opens every closed door in a..b and returns their positions for {@link #closeDoors}. */
    private static List<class_2338[]> openDoors(class_3218 level, class_2338 a, class_2338 b) {
        List<class_2338[]> opened = new ArrayList<>();
        for (class_2338 q : class_2338.method_10097(a, b)) {
            class_2680 st = level.method_8320(q);
            if (st.method_26204() instanceof class_2323
                && !st.method_11654(class_2323.field_10945)) {
                level.method_8652(q, st.method_11657(class_2323.field_10945, true), 18);
                opened.add(new class_2338[] {q.method_10062()});
            }
        }
        return opened;
    }

    /** Closes the doors {@link #openDoors} opened. */
    private static void closeDoors(class_3218 level, List<class_2338[]> opened) {
        for (class_2338[] entry : opened) {
            class_2680 st = level.method_8320(entry[0]);
            if (st.method_26204() instanceof class_2323) {
                level.method_8652(entry[0],
                    st.method_11657(class_2323.field_10945, false), 18);
            }
        }
    }

    /** Adds the centre of the tile at {@code o + (x, y, z)} as a waypoint. */
    private static void pt(List<class_243> list, class_2338 o, int x, int y, int z) {
        list.add(new class_243(o.method_10263() + x + 0.5, o.method_10264() + y, o.method_10260() + z + 0.5));
    }

    /** The test tower's spiral: three steps up along each side, corner to corner, then across the top plate. */
    private static List<class_243> towerPath(class_2338 base) {
        List<class_243> l = new ArrayList<>();
        pt(l, base, -2, 0, 6);
        pt(l, base, -2, 0, 4);
        pt(l, base, -2, 0, 3);
        pt(l, base, -2, 0, 2);
        for (int k = 0; k < 8; k++) { // 8 corners = 2 full turns
            int[] cur = SPIRAL[k % 4];
            int[] nxt = SPIRAL[(k + 1) % 4];
            int dx = Integer.signum(nxt[0] - cur[0]);
            int dz = Integer.signum(nxt[1] - cur[1]);
            int lift = 3 * k;
            for (int i = 1; i <= 3; i++) {
                pt(l, base, cur[0] + dx * i, lift + i, cur[1] + dz * i);
            }
            pt(l, base, nxt[0], lift + 3, nxt[1]);
        }
        // Onto the top plate and to the edge.
        for (int[] off : new int[][] {{-1, 2}, {0, 2}, {1, 2}, {1, 1}, {1, 0}, {1, -1}, {1, -2}, {1, -3}, {1, -4}}) {
            pt(l, base, off[0], 24, off[1]);
        }
        return l;
    }

    /** A short ground-level path at the surface hut. */
    private static List<class_243> hutPath(class_2338 base) {
        List<class_243> l = new ArrayList<>();
        for (int[] off : new int[][] {{0, 6}, {0, 8}, {0, 9}, {0, 10}, {1, 10}, {1, 12}}) {
            pt(l, base, off[0], 0, off[1]);
        }
        return l;
    }

    /** From the bunker door at the surface down the stairwell flights to the transmitter room. */
    private static List<class_243> sourcePath(class_2338 tr, int t) {
        List<class_243> l = new ArrayList<>();
        int flights = t / 5;
        // At the top: tile by tile into the stairwell.
        for (int x = 2; x <= 8; x++) {
            pt(l, tr, x, t, 3);
        }
        int zb = 3;
        int lane = 8;
        for (int j = 0; j < flights; j++) {
            boolean even = j % 2 == 0;
            lane = even ? 8 : 6;
            int zs = even ? 3 : -3;
            int dz = even ? -1 : 1;
            int top = t - 5 * j;
            if (j > 0) {
                // Switch lanes at the landing before the next flight.
                pt(l, tr, 7, top, zs);
                pt(l, tr, lane, top, zs);
            }
            for (int i = 1; i <= 5; i++) {
                pt(l, tr, lane, top - i + 1, zs + dz * i);
            }
            zb = zs + 6 * dz;
            pt(l, tr, lane, top - 5, zb);
        }
        // Exit segment at the bottom, towards the room.
        if (lane == 8) {
            pt(l, tr, 7, 0, zb);
        }
        pt(l, tr, 6, 0, zb);
        pt(l, tr, 5, 0, zb);
        pt(l, tr, 4, 0, zb);
        pt(l, tr, 2, 0, Integer.signum(zb) * 2); // onto the room floor
        return l;
    }

    // ------------------------------------------------------------------
    // Walk simulation (feet positions).
    // ------------------------------------------------------------------

    private record Walk(Set<class_2338> seen, List<class_2338[]> drops) {
        /** Drops whose landing lies within min..max, at most eight, relative to {@code origin}. */
        List<String> fallsInto(class_2338 min, class_2338 max, class_2338 origin) {
            List<String> out = new ArrayList<>();
            for (class_2338[] d : drops) {
                class_2338 n = d[1];
                if (n.method_10263() >= min.method_10263() && n.method_10263() <= max.method_10263()
                    && n.method_10260() >= min.method_10260() && n.method_10260() <= max.method_10260()
                    && n.method_10264() >= min.method_10264() && n.method_10264() <= max.method_10264() && out.size() < 8) {
                    out.add(d[0].method_10059(origin).method_23854() + "->" + d[1].method_10059(origin).method_23854());
                }
            }
            return out;
        }

        List<String> falls(int minY, class_2338 o) {
            List<String> out = new ArrayList<>();
            for (class_2338[] d : drops) {
                if (d[0].method_10264() > minY && out.size() < 8) {
                    out.add(d[0].method_10059(o).method_23854() + "->" + d[1].method_10059(o).method_23854());
                }
            }
            return out;
        }
    }

    private static Walk walk(class_3218 level, class_2338 start, class_2338 min, class_2338 max) {
        Set<class_2338> seen = new HashSet<>();
        List<class_2338[]> drops = new ArrayList<>();
        ArrayDeque<class_2338> q = new ArrayDeque<>();
        class_2338 first = start; // settle onto a spot where a player can stand
        for (int i = 0; i < 6 && !stand(level, first); i++) {
            first = passable(level, first) ? first.method_10074() : first.method_10084();
        }
        q.add(first);
        while (!q.isEmpty() && seen.size() < 30000) {
            class_2338 cell = q.poll();
            if (!seen.add(cell)) {
                continue;
            }
            // Directly horizontal only: a diagonal step around a corner would cut into blocks.
            for (class_2350 dir : class_2350.class_2353.field_11062) {
                class_2338 next = cell.method_10093(dir);
                if (next.method_10263() < min.method_10263() || next.method_10263() > max.method_10263()
                    || next.method_10260() < min.method_10260() || next.method_10260() > max.method_10260()
                    || next.method_10264() > max.method_10264()) {
                    continue;
                }
                // A step up one block needs free space two blocks over the current feet.
                class_2338 upStep = next.method_10084();
                if (passable(level, cell.method_10086(2)) && stand(level, upStep)) {
                    q.add(upStep);
                }
                // Step down: fall until solid ground; drops of more than 3 blocks are recorded
                // instead of followed.
                if (passable(level, next) && passable(level, next.method_10084())) {
                    class_2338 cursor = next;
                    int fall = 0;
                    while (passable(level, cursor.method_10074()) && fall < 64 && cursor.method_10264() > min.method_10264()) {
                        cursor = cursor.method_10074();
                        fall++;
                    }
                    if (fall > 3) {
                        drops.add(new class_2338[] {cell, next});
                    } else if (stand(level, cursor)) {
                        q.add(cursor);
                    }
                }
            }
        }
        return new Walk(seen, drops);
    }

    private static boolean passable(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() instanceof class_2323
            || (state.method_26204() instanceof class_2533
                && state.method_11654(class_2533.field_11631))) {
            return true; // doors and open trapdoors count as passable
        }
        class_265 shape = state.method_26220(level, pos);
        return shape.method_1110() || shape.method_1105(class_2350.class_2351.field_11052) <= 0.1;
    }

    private static boolean stand(class_3218 level, class_2338 feet) {
        if (!passable(level, feet) || !passable(level, feet.method_10084())) {
            return false;
        }
        class_2680 below = level.method_8320(feet.method_10074());
        class_265 shape = below.method_26220(level, feet.method_10074());
        return !passable(level, feet.method_10074()) && !shape.method_1110()
            && shape.method_1105(class_2350.class_2351.field_11052) <= 1.0
            || !below.method_26227().method_15769();
    }
}

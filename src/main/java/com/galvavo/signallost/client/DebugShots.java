package com.galvavo.signallost.client;

import java.util.regex.Matcher;

import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_437;
import net.minecraft.class_5498;

/**
 * Dev-only hooks for the smoke-test harness, active only with the
 * signallost.debugShots property. Chat messages drive them:
 *
 * <ul>
 *   <li>A message containing "SHOT_" takes a vanilla screenshot a moment
 *       later. The HUD is hidden in the shot unless SHOT_HUD is given;
 *       SHOT_3P / SHOT_3PF switch to third person (behind / front),
 *       otherwise first person is used. {@code SHOT_BURST<n>x<every>} takes
 *       n shots, one every {@code every} ticks.</li>
 *   <li>CAM_3P / CAM_1P set the camera view, F3_ON / F3_OFF toggle the debug
 *       overlay, HITBOX_ON / HITBOX_OFF toggle entity hitboxes, RESPAWN
 *       respawns a dead player.</li>
 *   <li>WAY? logs the client-side way target and dream state.</li>
 *   <li>SMOKE_SHOTS_DONE closes the game shortly after.</li>
 * </ul>
 *
 * After TIMEOUT_TICKS the game is closed no matter what.
 */
public final class DebugShots {

    /**
     * Read once at class load, so setting the property later has no effect.
     */
    static final boolean ENABLED = Boolean.getBoolean("signallost.debugShots");

    /** Ticks after launch before the run is force-closed. */
    private static final int TIMEOUT_TICKS = 12_000 * 3;
    /**
     * 100 ticks, about 5 s at 20 ticks per second. TIMEOUT_TICKS is 36,000 ticks, which is 30
     * minutes.
     */
    private static final int QUIT_DELAY = 100;

    /** "SHOT_BURST<n>x<every>" = n frames from one chat message, one per every ticks. */
    private static final java.util.regex.Pattern BURST =
            java.util.regex.Pattern.compile("SHOT_BURST(\\d+)x(\\d+)");

    private DebugShots() {
    }

    // Ticks until the next grab, restarted by each SHOT_ message. No SHOT_
    // message, no screenshot. -1 = idle.
    private static int countdown = -1;
    // Frames left to burst off, and the tick gap between them.
    private static int burstLeft;
    private static int burstEvery;

    // Ticks until exit. -1 until SMOKE_SHOTS_DONE or the timeout lands.
    private static int quitIn = -1;

    /**
     * Client ticks counted while enabled, which feeds the timeout.
     */
    private static int ticks;

    public static void onChat(String text) {
        if (!ENABLED) return;
        // A new SHOT_ message replaces any pending shot or burst.
        if (text.contains("SHOT_")) {
            // The HUD is hidden in the shot unless SHOT_HUD asks for it.
            // Third person only when asked for, default is what the player sees.
            class_310.method_1551().field_1690.field_1842 = !text.contains("SHOT_HUD");
            // SHOT_3PF is tested first because "SHOT_3P" is also a substring of it.
            class_310.method_1551().field_1690.method_31043(text.contains("SHOT_3PF")
                    ? class_5498.field_26666
                    : text.contains("SHOT_3P") ? class_5498.field_26665 : class_5498.field_26664);
            Matcher m = BURST.matcher(text);
            if (m.find()) {
                // "SHOT_BURST<n>x<every>" = n frames from one chat message, one per `every` ticks.
                burstEvery = Math.max(1, Integer.parseInt(m.group(2)));
                // Example: SHOT_BURST3x10 gives burstEvery 10, burstLeft 2 and countdown 10, so
                // shots land 10, 20 and 30 ticks later. A count of 0 or 1 still takes one shot,
                // and a gap of 0 is raised to 1.
                burstLeft = Integer.parseInt(m.group(1)) - 1;
                countdown = burstEvery;
            } else {
                burstLeft = 0;
                // A plain SHOT_ fires 40 ticks, about 2 s, later.
                countdown = 40;
            }
        }

        // The commands below run for any message, with or without SHOT_, and one message may carry
        // several.
        class_310 mc = class_310.method_1551();
        // Camera view, debug overlay, hitboxes, respawn.
        if (text.contains("CAM_3P")) {
            // CAM_3P wins when a message names both views.
            mc.field_1690.method_31043(class_5498.field_26665);
        } else if (text.contains("CAM_1P")) {
            mc.field_1690.method_31043(class_5498.field_26664);
        }
        // Toggle the debug overlay only when it is not already in the asked state.
        if (text.contains("F3_ON") != mc.method_53526().method_53536()
                && (text.contains("F3_ON") || text.contains("F3_OFF"))) {
            // If both F3_ON and F3_OFF appear, F3_ON wins.
            mc.method_53526().method_53539();
        }
        if (text.contains("HITBOX_ON") || text.contains("HITBOX_OFF")) {
            // HITBOX_ON wins when both are present.
            mc.method_1561().method_3955(text.contains("HITBOX_ON"));
        }
        if (text.contains("RESPAWN") && mc.field_1724 != null && !mc.field_1724.method_5805()) {
            mc.field_1724.method_7331();
        }

        // WAY? logs the real client-side state of the way target and the dream flag.
        if (text.contains("WAY?")) {
            // Logs the first two elements of ClientFx.way, or "none" while it is null.
            com.galvavo.signallost.SignalLost.LOGGER.info(
                    "SMOKE_WAY client way={} dream={}",
                    ClientFx.way == null ? "none" : ClientFx.way[0] + "," + ClientFx.way[1],
                    ClientFx.dream);
        }

        // SMOKE_SHOTS_DONE lets a run close as soon as its work is done
        // instead of waiting out the timeout.
        if (text.contains("SMOKE_SHOTS_DONE") && quitIn < 0) {
            com.galvavo.signallost.SignalLost.LOGGER.info("SMOKE_RUN_COMPLETE - closing the game");
            // The quitIn < 0 check keeps a repeated message from restarting the delay.
            quitIn = QUIT_DELAY;
        }
    }

    /**
     * Names a confirm screen that opens during the run in the log, so a
     * blocking screen is visible there. Diagnostic only, it never dismisses
     * anything.
     */
    public static void onScreen(class_437 screen) {
        if (!ENABLED) {
            return;
        }
        if (screen instanceof net.minecraft.class_410
                || screen instanceof net.minecraft.class_405) {
            com.galvavo.signallost.SignalLost.LOGGER.warn("SMOKE_BLOCKING_SCREEN {} \"{}\"",
                    screen.getClass().getSimpleName(),
                    screen.method_25440().getString());
        }
    }

    public static void onTick() {
        if (!ENABLED) {
            return;
        }

        // Gallery captures (signallost.gallery) force gamma to at least full
        // brightness so dark areas don't render as flat black in the shots.
        if (Boolean.getBoolean("signallost.gallery")
                && class_310.method_1551().field_1690.method_42473().method_41753() < 1.0) {
            class_310.method_1551().field_1690.method_42473().method_41748(1.0);
        }

        // Fires once as the count reaches zero. The counter then rests at 0, which also leaves it
        // idle.
        if (countdown > 0 && --countdown == 0) {
            class_310 mc = class_310.method_1551();
            // Clearing chat and closing the chat screen keeps the triggering message out of the
            // frame.
            mc.field_1705.method_1743().method_1808(false);
            if (mc.field_1755 instanceof net.minecraft.class_408) {
                mc.method_1507(null);
            }
            // The callback logs the result message of the grab.
            class_318.method_1659(mc.field_1697, mc.method_1522(),
                    msg -> com.galvavo.signallost.SignalLost.LOGGER.info("SMOKE_SCREENSHOT {}", msg.getString()));
            if (burstLeft > 0) {
                burstLeft--;
                countdown = burstEvery; // keep bursting until the burst is used up
            }
        }

        // Only an already pending quit suppresses the timeout. 20 ticks is about 1 s.
        if (++ticks > TIMEOUT_TICKS && quitIn < 0) {
            com.galvavo.signallost.SignalLost.LOGGER.warn("SMOKE_TIMEOUT after {} ticks - closing the game", ticks);
            quitIn = 20;
        }

        // Counts down to exactly one quit() call.
        if (quitIn > 0 && --quitIn == 0) {
            quit();
        }
    }

    private static void quit() {
        // Stops the game; a daemon watchdog halts the JVM if the clean
        // shutdown has not finished 30 seconds later.
        com.galvavo.signallost.SignalLost.LOGGER.info("SMOKE_QUIT");
        // Started before stop() so the 30 s span covers the whole shutdown.
        startHaltWatchdog();
        class_310.method_1551().method_1592();
    }

    private static void startHaltWatchdog() {
        Thread watchdog = new Thread(() -> {
            try {
                // Interruption ends the watchdog without halting.
                Thread.sleep(30_000);
            } catch (InterruptedException ignored) {
                return;
            }
            com.galvavo.signallost.SignalLost.LOGGER.warn("smoke: clean shutdown did not finish, halting");
            // halt skips shutdown hooks. The daemon flag means a finished clean exit never waits
            // on this thread.
            Runtime.getRuntime().halt(0);
        }, "signallost-smoke-halt");
        watchdog.setDaemon(true);
        watchdog.start();
    }
}

package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The director over ticks: beats, tension, random events, README, the rift, stages and the stage sync. */
class DirectorFabricTest {
    private static Object call(Object on, String method) throws Exception {
        return on.getClass().getMethod(method).invoke(on);
    }

    private static int number(String out, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(out);
        assertTrue(m.find(), pattern + " in\n" + out);
        return Integer.parseInt(m.group(1));
    }

    @Test
    void directorRunsOverTicks() throws Exception {
        HostRun.fabric();
        ClassLoader game = Thread.currentThread().getContextClassLoader();
        // The rift clock runs from one minute to one minute (set before stage 1 schedules it).
        for (String key : new String[] {"RIFT_MIN_MINUTES", "RIFT_MAX_MINUTES"}) {
            Object value = game.loadClass("com.galvavo.signallost.Config").getField(key).get(null);
            value.getClass().getMethod("set", Object.class).invoke(value, 1);
        }
        // Beats raise tension; the cold open stays quiet for three minutes of play.
        String quiet = HostRun.fabric("tick 3500", "/signallost status");
        assertTrue(number(quiet, "tension (\\d+)") > 0, quiet);
        assertEquals(0, number(quiet, "events (\\d+)"), quiet);
        // Then random events, and README within the next ninety seconds.
        String later = HostRun.fabric("tick 3700", "/signallost status");
        assertTrue(later.contains("FxPayload[kind=file, data={name:\"readme.txt\""), later);
        assertTrue(later.contains("file: signallost/readme.txt"), later);
        assertTrue(number(later, "events (\\d+)") > 0, later);
        // A new day moves the story to stage 1, synced to the player.
        String staged = HostRun.fabric("time 24000", "tick 100", "/signallost status");
        assertTrue(staged.contains("kind=stage, data={stage:1"), staged);
        // The rift opens once its minute is up, at night.
        String rift = HostRun.fabric("time 38000", "tick 1300");
        assertTrue(rift.contains("-> signallost:rift in minecraft:overworld"), rift);
        // The stage sync on join, dimension change (besides the dream's own) and respawn.
        assertTrue(HostRun.fabric("join Bob").contains("[Bob] payload: signallost:fx FxPayload[kind=stage"));
        String dream = HostRun.fabric("/signallost dream levels");
        assertEquals(2, dream.split("kind=stage").length - 1, dream);
        HostRun.fabric("/signallost wake");
        Object server = call(game.loadClass("com.galvavo.signallost.platform.Services").getField("PLATFORM").get(null), "currentServer");
        for (Object p : (List<?>) call(call(server, "method_3760"), "method_14571"))
            if (call(p, "method_7334").toString().contains("name=Player")) call(p, "method_5768");
        String respawn = HostRun.fabric("tick 1", "click deathScreen.respawn", "tick 1");
        assertTrue(respawn.contains("FxPayload[kind=stage"), respawn);
    }
}

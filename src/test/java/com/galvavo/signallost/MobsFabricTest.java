package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Mobs: the rules that need no path finding (the 13 eggs spawn and tick in ClientFabricTest).
 * Each test plays 1000 blocks from the others, the player at z 0.5 looking south (+z).
 */
class MobsFabricTest {
    /** Stands the player at (x + 0.5, 65, 0.5) looking south and spawns the mob from its egg on the block (bx, 64, bz). */
    private static String egg(int x, String mob, int bx, int bz) throws Exception {
        return HostRun.fabric("tp " + x + ".5 65 0.5", "look 0 0", "hold signallost:" + mob + "_spawn_egg", "use " + bx + " 64 " + bz);
    }

    /** "signallost:mob #id" as the host names the one spawned in that output. */
    private static String spawned(String out, String mob) {
        Matcher m = Pattern.compile("spawn: (signallost:" + mob + " #\\d+)").matcher(out);
        assertTrue(m.find(), mob + " spawned: " + out);
        return m.group(1);
    }

    @Test
    void hostInStareVanishesWhenThePlayerComesWithin16Blocks() throws Exception {
        String host = spawned(egg(2000, "host", 2000, -20), "host");
        String out = HostRun.fabric("tick 20", "tp 2000.5 65 -3", "tick 5");
        assertFalse(out.contains("remove: " + host), "16.5 blocks away: " + out);
        out = HostRun.fabric("tp 2000.5 65 -4", "tick 2");
        assertTrue(out.contains("remove: " + host), "15.5 blocks away: " + out);
    }

    /**
     * The grinner, and the hollow through its FreezeGoal, hold still while looked at and come on once the
     * player looks away (the hollow picks its target at random, so it gets longer).
     */
    @Test
    void grinnerAndHollowFreezeWhileLookedAt() throws Exception {
        for (String[] mob : new String[][] {{"grinner", "3000", "8", "tick 5"}, {"hollow", "6000", "10", "tick 40"}}) {
            int x = Integer.parseInt(mob[1]);
            String name = spawned(egg(x, mob[0], x, Integer.parseInt(mob[2])), mob[0]);
            String out = HostRun.fabric("tick 20");
            assertFalse(out.contains("move: " + name), "looked at: " + out);
            out = HostRun.fabric("look 180 0", mob[3]);
            assertTrue(out.contains("move: " + name), "looked away: " + out);
        }
    }

    @Test
    void weeperRevealsWithin5AndAHalfBlocks() throws Exception {
        spawned(egg(4000, "weeper", 4000, 10), "weeper");
        String out = HostRun.fabric("tp 4000.5 65 4.5", "tick 10");
        assertFalse(out.contains("sound: signallost:weeper.sob stopped"), "6 blocks away: " + out);
        // The reveal hushes its sobbing at once; the scream follows 28 ticks later.
        out = HostRun.fabric("tp 4000.5 65 5.5", "tick 1");
        assertTrue(out.contains("sound: signallost:weeper.sob stopped"), "5 blocks away: " + out);
        out = HostRun.fabric("tick 30");
        assertTrue(out.contains("sound: signallost:weeper.scream"), out);
    }

    @Test
    void lengthenedVanishesWithin22Blocks() throws Exception {
        String lengthened = spawned(egg(5000, "lengthened", 5000, -30), "lengthened");
        String out = HostRun.fabric("tick 20", "tp 5000.5 65 -6", "tick 5");
        assertFalse(out.contains("remove: " + lengthened), "23.5 blocks away: " + out);
        out = HostRun.fabric("tp 5000.5 65 -8", "tick 2");
        assertTrue(out.contains("remove: " + lengthened) && out.contains("sound: signallost:lengthened.horn"), "21.5 blocks away: " + out);
    }
}

package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Issue 3, the 41 events: each runs through /signallost event and shows what it did. */
class EventsFabricTest {
    /** The flat overworld has no animals to stare and no hillside to tunnel into. */
    private static final Set<String> NO_PLACE_HERE = Set.of("stare", "animals_stare", "tunnel");
    /** These change items only (a renamed stack, a note in a chest), which the host does not print. */
    private static final Set<String> ITEMS_ONLY = Set.of("rename", "chest_note");

    @Test
    void everyEventShowsItsResult() throws Exception {
        // Torches behind the player, a door and a chest nearby, an item in hand, and a second player.
        HostRun.fabric("tick 20", "/signallost stage 2", "setblock 0 65 -5 minecraft:torch",
                "setblock 2 65 -6 minecraft:torch", "setblock 3 65 4 minecraft:oak_door", "setblock 5 65 -3 minecraft:chest",
                "hold minecraft:bread", "join Bob");
        List<?> all = (List<?>) Thread.currentThread().getContextClassLoader()
                .loadClass("com.galvavo.signallost.horror.Events").getField("ALL").get(null);
        assertTrue(all.size() == 41, "41 events");
        for (Object event : all) {
            String id = (String) event.getClass().getMethod("id").invoke(event);
            if (id.equals("red_torches")) HostRun.fabric("setblock 0 65 -5 minecraft:torch");
            String out = HostRun.fabric("/signallost event " + id, "tick 100");
            assertFalse(out.contains("event " + id + " failed"), out);
            if (NO_PLACE_HERE.contains(id) && out.contains(id + " found no place to happen around Player")) continue;
            assertTrue(out.contains("chat: " + id + " -> Player"), id + ":\n" + out);
            String effects = out.replace("chat: " + id + " -> Player", "");
            assertTrue(ITEMS_ONLY.contains(id)
                    || effects.matches("(?s).*\\n(\\[Bob\\] )?(block|spawn|sound|payload|chat|action bar|screen|toast|window|dimension): .*"),
                    id + " showed nothing:\n" + out);
        }
    }
}

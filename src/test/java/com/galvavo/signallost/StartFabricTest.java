package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Start: the Fabric host boots the mod, and its content, hooks and data are in place. */
class StartFabricTest {
    @Test
    void startRegistersContentHooksAndListeners() throws Exception {
        String start = HostRun.fabric();
        // Mixins applied, content in the built-in registries, attributes and placements (the latter
        // only reach the game through SpawnPlacementsInvoker).
        assertTrue(start.contains("[mixin] applied signallost.fabric.mixins.json"), start);
        Matcher registered = Pattern.compile("registered by mods: (\\d+) block, (\\d+) item, .*?(\\d+) sound_event, (\\d+) entity_type,"
                + " (\\d+) fluid, (\\d+) worldgen/chunk_generator, attributes for (\\d+) entity types, spawn placements for (\\d+)").matcher(start);
        assertTrue(registered.find(), start);
        for (int i = 1; i <= 8; i++) assertTrue(Integer.parseInt(registered.group(i)) > 0, registered.group());
        assertEquals(13, Integer.parseInt(registered.group(4)), "the 13 mobs");
        assertEquals(registered.group(4), registered.group(7), "every mob has its attributes");
        // Worldgen: the dream dimensions are built through the mod's chunk generator codec.
        assertTrue(start.contains("signallost:levels"), start);
        // The reload listeners ran over the shipped data; the JOIN hook sent the stage payload.
        assertTrue(start.contains("chat rules"), start);
        assertTrue(start.contains("payload: signallost:fx FxPayload[kind=stage"), start);
        // The command is registered, and the tick hook runs the director.
        String status = HostRun.fabric("tick 40", "/signallost status");
        assertTrue(status.contains("chat: Signal Lost: stage 0"), status);
        assertTrue(status.contains("Player: tension"), status);
        // The creative inventory builds the mod's tab through the tab's own entries, in the order ModItems added them.
        String tab = HostRun.fabric("/gamemode creative", "key e", "key escape", "/gamemode survival");
        assertTrue(Pattern.compile("creative tab: signallost:main \\[signallost:receiver, (signallost:[a-z_]+, ){7}signallost:host_spawn_egg,"
                + " .*, signallost:strung_spawn_egg\\]").matcher(tab).find(), tab);
    }
}

/*
 * Plays each event in horror.Events.ALL on the Fabric host that HostRun keeps running in this JVM,
 * then checks Builds.tunnel by calling it directly. Game classes are reached by name through
 * reflection. The static block splits each text-block line at its first space into an event id and
 * a regex, so the text block's \\S reaches the regex as \S. The 36 patterns, the 2 item-only ids
 * and the 3 no-place ids add up to 41, the size asserted for ALL. Both tests drive the same host,
 * so the world one leaves behind stays for the other.
 */
package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The 41 events: each runs through /signallost event and shows what it did. */
class EventsFabricTest {
    /** The flat overworld has no animals to stare and no hillside to tunnel into. */
    private static final Set<String> NO_PLACE_HERE = Set.of("stare", "animals_stare", "tunnel");
    /** These change items only (a renamed stack, a note in a chest), which the host does not print. */
    private static final Set<String> ITEMS_ONLY = Set.of("rename", "chest_note");
    /** Each other event, and the line its own effect prints (a pattern), from its code in horror/Events. */
    private static final Map<String, String> EFFECT = new HashMap<>();

    static {
        """
        fake_join chat: multiplayer.player.joined
        footsteps sound: minecraft:block.[a-z_]+.step
        whisper sound: signallost:host.whisper
        name_call sound: signallost:host.voice
        numbers sound: signallost:numbers.station
        mining sound: minecraft:entity.zombie.attack_wooden_door
        host_chat chat: <Host>
        host_sighting spawn: signallost:host #
        torch_thief block: \\S+ \\S+ \\S+ minecraft:torch -> minecraft:air
        door block: 3 65 4 minecraft:oak_door -> minecraft:oak_door
        knock sound: signallost:event.knock
        structure block: \\S+ \\S+ \\S+ minecraft:air ->
        static kind=static,
        silence kind=silence,
        window_title kind=title,
        toast kind=toast,
        weeper spawn: signallost:weeper #
        lengthened spawn: signallost:lengthened #
        fog kind=fog,
        fake_death chat: death.(attack|fell).\\S+ (Player|Bob)
        tear block: \\S+ \\S+ \\S+ minecraft:air -> signallost:rift in minecraft:overworld
        red_torches block: 0 65 -5 minecraft:torch -> minecraft:redstone_torch
        file_drop kind=file,
        deer spawn: signallost:wrong_deer #
        host_behind kind=heartbeat, data=\\{ticks:200}
        grinner spawn: signallost:grinner #
        hollow spawn: signallost:hollow #
        mimic spawn: signallost:mimic #
        crawlers spawn: signallost:crawler #
        static_sighting spawn: signallost:static_figure #
        blackout kind=blackout, data=\\{ticks:60}
        fake_crash kind=fake_crash,
        chat_prefill kind=chat,
        jumpscare kind=jumpscare,
        abduction dimension: signallost:
        mp_whisper chat: commands.message.display.incoming Host .*Bob
        """.lines().forEach(line -> EFFECT.put(line.substring(0, line.indexOf(' ')), line.substring(line.indexOf(' ') + 1)));
    }

    /**
     * Runs each event with /signallost event and 100 ticks. HostRun clears its buffer on every
     * call, so out holds only that event's output. An event passes when nothing says it failed,
     * chat names it against Player, and its EFFECT pattern matches. For torch_thief, a line like
     * "block: 2 65 -6 minecraft:torch -> minecraft:air" matches.
     */
    @Test
    void everyEventShowsItsResult() throws Exception {
        // A second player, and the director's own events held off for both, so that what shows is the event's own.
        HostRun.fabric("join Bob");
        ClassLoader game = Thread.currentThread().getContextClassLoader();
        Object server = Class.forName("com.galvavo.signallost.platform.Services", true, game).getField("PLATFORM").get(null);
        server = server.getClass().getMethod("currentServer").invoke(server);
        // The list comes from method_14571 on whatever method_3760 returns on the server. Each
        // element is handed to Director.data as a class_3222, the type its signature declares.
        Object players = server.getClass().getMethod("method_3760").invoke(server);
        for (Object player : (List<?>) players.getClass().getMethod("method_14571").invoke(players)) {
            Object haunt = Class.forName("com.galvavo.signallost.horror.Director", true, game)
                    .getMethod("data", Class.forName("net.minecraft.class_3222", true, game)).invoke(null, player);
            // Long.MAX_VALUE is the largest long, so no later value can exceed it; getField
            // reaches nextEventAt only because it is public.
            haunt.getClass().getField("nextEventAt").setLong(haunt, Long.MAX_VALUE);
        }
        // Torches behind the player, a door and a chest nearby, an item in hand.
        HostRun.fabric("tick 20", "/signallost stage 2", "setblock 0 65 -5 minecraft:torch",
                "setblock 2 65 -6 minecraft:torch", "setblock 3 65 4 minecraft:oak_door", "setblock 5 65 -3 minecraft:chest",
                "hold minecraft:bread");
        List<?> all = (List<?>) game.loadClass("com.galvavo.signallost.horror.Events").getField("ALL").get(null);
        assertTrue(all.size() == 41, "41 events");
        for (Object event : all) {
            String id = (String) event.getClass().getMethod("id").invoke(event);
            // red_torches' pattern expects a torch at 0 65 -5 turning red, so the torch set up
            // above is put back in case an earlier event, such as torch_thief, took it.
            if (id.equals("red_torches")) HostRun.fabric("setblock 0 65 -5 minecraft:torch");
            String out = HostRun.fabric("/signallost event " + id, "tick 100");
            assertFalse(out.contains("event " + id + " failed"), out);
            // A no-place event is let off only when it says so for Player; otherwise it goes on to
            // the same checks as the rest.
            if (NO_PLACE_HERE.contains(id) && out.contains(id + " found no place to happen around Player")) continue;
            assertTrue(out.contains("chat: " + id + " -> Player"), id + ":\n" + out);
            // || tests ITEMS_ONLY first, so EFFECT.get is reached only for ids outside it. find()
            // looks for the pattern anywhere in the output, not as a whole match.
            assertTrue(ITEMS_ONLY.contains(id) || Pattern.compile(EFFECT.get(id)).matcher(out).find(), id + " showed nothing of its own:\n" + out);
        }
    }

    /** The tunnel's rule (Builds.tunnel): a dig that runs into a chest stops short of it and marks its end without touching it. */
    @Test
    void tunnelStopsShortOfAChestAndKeepsIt() throws Exception {
        // The chest stands 6 blocks along x from the dig's start at 7000 62 0, inside the length
        // of 12 passed to tunnel.
        HostRun.fabric("setblock 7006 62 0 minecraft:chest");
        ClassLoader game = Thread.currentThread().getContextClassLoader();
        Object server = Class.forName("com.galvavo.signallost.platform.Services", true, game).getField("PLATFORM").get(null);
        server = server.getClass().getMethod("currentServer").invoke(server);
        Object level = server.getClass().getMethod("method_30002").invoke(server);
        Class<?> pos = game.loadClass("net.minecraft.class_2338"), direction = game.loadClass("net.minecraft.class_2350");
        Object dug = game.loadClass("com.galvavo.signallost.horror.Builds")
                .getMethod("tunnel", game.loadClass("net.minecraft.class_3218"), pos, direction, int.class)
                .invoke(null, level, pos.getConstructor(int.class, int.class, int.class).newInstance(7000, 62, 0), direction.getField("field_11034").get(null), 12);
        Object chest = level.getClass().getMethod("method_8320", pos).invoke(level, pos.getConstructor(int.class, int.class, int.class).newInstance(7006, 62, 0));
        // dug must be true, and the block read back must be the very object in
        // class_2246.field_10034, since == compares identity. The message prints the state
        // actually found.
        assertTrue((Boolean) dug && chest.getClass().getMethod("method_26204").invoke(chest) == game.loadClass("net.minecraft.class_2246").getField("field_10034").get(null), chest.toString());
    }
}

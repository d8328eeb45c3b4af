/*
 * Tests the mod on the NeoForge host, with JUnit running the six tests by their @Order numbers
 * against the one host that HostRun starts on its first call in this JVM. State carries from test
 * to test: the first call returns the start output, and the dream chance set in the second test
 * reappears as sleepChance in the third. The helpers work by reflection: call finds a method by
 * name and argument count, game loads a class by name without initialising it, and player takes
 * the first element of the server's list.
 */
package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs on the NeoForge host, each through NeoForge's own path (events, payload handler, fluid type, attachments). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsNeoForgeTest {
    /**
     * Searches the class and then each superclass, taking the first declared method with a
     * matching name and argument count; parameter types are not compared. When on is itself a
     * Class, that class's own methods are searched and invoked with a null receiver, as statics
     * are. For example, call(game("net.minecraft.class_2960"), "method_60654",
     * "signallost:hollow") runs a static method.
     */
    private static Object call(Object on, String method, Object... args) throws Exception {
        for (Class<?> c = on instanceof Class<?> k ? k : on.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    // Declared methods may be private or package-private; without this, invoke
                    // would throw IllegalAccessException.
                    m.setAccessible(true);
                    return m.invoke(on instanceof Class<?> ? null : on, args);
                }
        throw new NoSuchMethodException(method);
    }

    private static Class<?> game(String name) throws ClassNotFoundException {
        return Thread.currentThread().getContextClassLoader().loadClass(name);
    }

    private static Object player() throws Exception {
        Object server = call(game("com.galvavo.signallost.platform.Services").getField("PLATFORM").get(null), "currentServer");
        return ((List<?>) call(call(server, "method_3760"), "method_14571")).get(0);
    }

    @Test
    @Order(1)
    void startsThroughDeferredRegistersAndRunsCommandDirectorAndPayloads() throws Exception {
        // With no lines this only starts the host, so it returns the start output. That holds only
        // because Order 1 makes this the first call in the JVM.
        String start = HostRun.neoforge();
        assertTrue(start.contains("[mixin] applied signallost.neoforge.mixins.json"), start);
        // The DeferredRegisters filled the game's registries and NeoForge's own (fluid types, attachments).
        assertTrue(start.matches("(?s).*registered by mods: 10 block, 21 item, .* 13 entity_type, 2 fluid, .*1 fluid_type, 1 attachment_types,"
                + " attributes for 13 entity types, spawn placements for 5.*"), start);
        // The new world's experimental warning is answered by the mod (ScreenEvent.Opening), so the world opens.
        assertTrue(start.contains("server: started") && start.contains("payload: signallost:fx FxPayload[kind=stage"), start);
        String out = HostRun.neoforge("tick 3500", "/signallost status");
        Matcher tension = Pattern.compile("tension (\\d+)").matcher(out);
        assertTrue(tension.find() && Integer.parseInt(tension.group(1)) > 0, out);
        // The fx payload reaches the client only through the handler registered on RegisterPayloadHandlersEvent.
        out = HostRun.neoforge("/signallost event window_title");
        // The \1 back-reference ties the window title to the payload's text: a payload text of abc
        // must be followed by the line "window: Minecraft* 1.21.1 - abc".
        assertTrue(out.matches("(?s).*payload: signallost:fx FxPayload\\[kind=title, data=\\{text:\"(.+?)\".*window: Minecraft\\* 1\\.21\\.1 - \\1\n.*"), out);
    }

    @Test
    @Order(2)
    void chatIsAnsweredAndSleepLeadsIntoADream() throws Exception {
        String out = HostRun.neoforge("14.73", "tick 200");
        assertTrue(out.contains("chat: <Host> not yet."), "ServerChatEvent: " + out);
        // The sleep chance is read from NeoConfig's spec; set through Config, the roll always dreams.
        Object chance = game("com.galvavo.signallost.Config").getField("DREAM_CHANCE").get(null);
        // 1.0 is boxed to a Double and goes to the first one-argument set method found. The value
        // stays for later tests, and test 3 reads it back.
        call(chance, "set", 1.0);
        out = HostRun.neoforge("/signallost stage 1", "time 13000", "setblock 3 65 3 minecraft:red_bed", "tp 3.5 65 3.5", "sleep", "tick 100");
        assertTrue(out.contains("sleep: lying down") && out.contains("kind=dream_enter") && out.contains("dimension: signallost:"), out);
        assertTrue(HostRun.neoforge("/signallost wake", "tick 5").contains("dimension: minecraft:overworld"));
    }

    @Test
    @Order(3)
    void modsListOpensTheConfigScreenThroughIConfigScreenFactory() throws Exception {
        String out = HostRun.neoforge("modmenu");
        assertTrue(out.contains("screen: ConfigurationScreen \"signallost.configuration.title\" [signallost.configuration.section.signallost.client.toml]"), out);
        out = HostRun.neoforge("click signallost.configuration.section.signallost.server.toml");
        assertTrue(out.contains("screen: ConfigurationSectionScreen") && out.contains("sleepChance: 1.0"), out);
        HostRun.neoforge("key escape", "key escape", "key escape");
    }

    @Test
    @Order(4)
    void bloodGivesItsFogAndMovesThroughTheFluidType() throws Exception {
        String out = HostRun.neoforge("setblock 5 65 5 signallost:blood", "setblock 5 66 5 signallost:blood", "tp 5.5 65 5.5", "tick 1");
        assertTrue(out.contains("fog: in signallost:blood, 0.0 to 3.0, colour 0.22 0.00 0.02"), out);
        out = HostRun.neoforge("tp 0.5 65 0.5", "setblock 8 65 8 signallost:blood", "setblock 8 66 8 signallost:blood",
                "hold signallost:hollow_spawn_egg", "use 8 66 8", "tick 6");
        Matcher moved = Pattern.compile("move: signallost:hollow #\\d+ to 8\\.5 (\\S+) 8\\.5").matcher(out);
        // Only the last move line counts, because the loop keeps the group of its final match;
        // null means no move was printed.
        String y = null;
        while (moved.find()) y = moved.group(1);
        // FluidType.move sinks it at a quarter of the gravity; falling freely it would be near the ground at 65.
        assertTrue(y != null && Double.parseDouble(y) > 66.0, out);
        // NeoFluids' properties: the blood set 7 ticks ago flows a block out when its 30-tick delay is up, not before.
        out = HostRun.neoforge("tick 23");
        // 4 65 5 is the neighbour of the blood placed at 5 65 5 in the previous call; a change at
        // 3 65 5 would mean the blood spread two steps.
        assertTrue(out.contains("block: 4 65 5 minecraft:air -> signallost:blood") && !out.contains("block: 3 65 5"), out);
    }

    @Test
    @Order(5)
    void hauntDataIsCopiedOnDeath() throws Exception {
        HostRun.neoforge("/signallost event whisper", "tick 1");
        String before = HostRun.neoforge("/signallost status");
        Matcher events = Pattern.compile("events (\\d+)").matcher(before);
        assertTrue(events.find() && !events.group(1).equals("0"), before);
        call(player(), "method_5768");
        String out = HostRun.neoforge("tick 1", "click deathScreen.respawn", "tick 1", "/signallost status");
        assertFalse(out.contains("error:"), out);
        // The comma after the number keeps a count of 1 from matching "events 12" after the
        // respawn.
        assertTrue(out.contains("events " + events.group(1) + ","), out);
    }

    @Test
    @Order(6)
    void biomeModifiersSpawnAndPositionCheckVetoesWhatThePlayerSees() throws Exception {
        // Facing +z: a hollow 10 blocks ahead is seen and MobSpawnEvent.PositionCheck fails it; one behind is left to the game.
        HostRun.neoforge("/signallost stage 2", "tp 0.5 65 0.5", "look 0 0", "time 18000");
        Object player = player(), level = call(player, "method_51469");
        Object registry = game("net.minecraft.class_7923").getField("field_41177").get(null);
        Object hollow = call(registry, "method_10223", call(game("net.minecraft.class_2960"), "method_60654", "signallost:hollow"));
        Object spawner = game("net.minecraft.class_1948");
        for (double z : new double[] {10.5, -9.5}) {
            Object mob = call(hollow, "method_5883", level);
            call(mob, "method_5808", 0.5, 65.0, z, 0f, 0f);
            // method_24932 must return true only for the mob behind the player. With the player at
            // z 0.5 facing +z, z 10.5 is 10 blocks ahead and -9.5 is 10 behind.
            assertEquals(z < 0, call(spawner, "method_24932", level, mob, 100.0), "hollow at z " + z);
        }
        // The natural spawner's entries come from the neoforge:add_spawns biome modifiers.
        String out = "";
        // Up to ten rounds of 300 ticks, 3000 in all, stopping as soon as a line starts with
        // "spawn: signallost:hollow" or "spawn: signallost:dangler"; (?m) makes ^ match at each
        // line start.
        for (int i = 0; i < 10 && !Pattern.compile("(?m)^spawn: signallost:(hollow|dangler) ").matcher(out).find(); i++)
            out += HostRun.neoforge("tick 300");
        assertTrue(Pattern.compile("(?m)^spawn: signallost:(hollow|dangler) ").matcher(out).find(), out);
    }
}

package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.signallost.world.SignalSeeds;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The world's jobs on the Fabric host: the start (ExperimentalWorlds, the signal seed), the
 * cheat watch, the receiver, the rift, transmitter and blood blocks, and natural spawns with their
 * veto. Each test that moves plays 1000 blocks from the others.
 */
class WorldJobsFabricTest {
    /** What the Host says when it catches a cheat: a whisper, a line in chat or a kick. */
    private static final Pattern CAUGHT = Pattern.compile("Host>? (i saw that|that is not how you play|you want it easier|cheater"
            + "|i can change things too|w\\. tried that|put it back|come back when you play properly|you were not playing fair"
            + "|i saw what you typed|not like that)");
    private static final Pattern NATURAL = Pattern.compile("(spawn|natural spawn refused): signallost:hollow(?: #\\d+)? at (\\S+) \\S+ (\\S+)");
    private static String start;

    @BeforeAll
    static void startTheWorld() throws Exception {
        start = HostRun.fabric();
        // A kick ends the game, so the cheat watch runs in hosts of its own; here /gamemode creative only keeps the player alive.
        Object cheats = Class.forName("com.galvavo.signallost.Config", true, Thread.currentThread().getContextClassLoader()).getField("CHEAT_REACTIONS").get(null);
        cheats.getClass().getMethod("set", Object.class).invoke(cheats, false);
    }

    @Test
    void experimentalWorldsRunsOnServerStart() {
        // The data listeners run before the server starts, the SERVER_STARTED hook after.
        String started = start.substring(start.indexOf("chat rules"), start.indexOf("server: started"));
        assertTrue(started.contains("only 'experimental' because of the dream dimensions; the load warning is skipped"), start);
    }

    @Test
    void newWorldGetsASignalSeed() {
        Matcher seed = Pattern.compile("server: started .*, seed (-?\\d+)").matcher(start);
        assertTrue(seed.find() && SignalSeeds.ours(Long.parseLong(seed.group(1))), start);
    }

    /**
     * Each catch rolls: 4 in 10 go unanswered, and an answer holds the next off for 2400 ticks. A kick
     * ends the game (the disconnected screen, the integrated server stops).
     */
    @Test
    void cheatWatchAnswersAGameModeChangeAndACheatCommand() throws Exception {
        List<String> lines = new ArrayList<>(List.of("/signallost stage 1"));
        for (int i = 0; i < 40; i++) lines.addAll(List.of("/gamemode " + (i % 2 == 0 ? "creative" : "spectator"), "/gamemode survival", "tick 2500"));
        String out = HostRun.fresh(Path.of("cheat-mode"), "fabric", List.of(), lines.toArray(String[]::new));
        assertTrue(CAUGHT.matcher(out).find(), "game mode: " + out);
        // Sooner or later the answer is a kick, shown with the leave screen's own line under the reason.
        int screen = out.indexOf("\nscreen: class_419 \"disconnect.lost\" [gui.toTitle]");
        assertTrue(screen > 0 && Pattern.compile("text: [^\\n]*disconnect.lost \\| <Host> [^|\\n]+ \\| \\w").matcher(out).find(screen)
                && out.endsWith("host: stopped\n"), out);
        lines = new ArrayList<>();
        for (int i = 0; i < 15; i++) lines.addAll(List.of("/give @s minecraft:diamond", "tick 240"));
        out = HostRun.fresh(Path.of("cheat-command"), "fabric", List.of(), lines.toArray(String[]::new));
        assertTrue(CAUGHT.matcher(out).find(), "command: " + out);
    }

    @Test
    void receiverReadsNoCarrierThenTheSource() throws Exception {
        String out = HostRun.fabric("/signallost reset", "tp 2000.5 65 0.5", "hold signallost:receiver", "use", "tick 40");
        assertTrue(out.contains("action bar: 14.73 MHz  |  no carrier"), out);
        // The source column is 60 blocks east (yaw -90) of where /signallost tower is typed.
        out = HostRun.fabric("/signallost tower", "look -90 0", "use");
        assertTrue(out.contains("action bar: 14.73 MHz  ▮▮▮▮▮▮▮▮▮▮"), out);
    }

    @Test
    void riftTakesThePlayerWhoWalksIntoIt() throws Exception {
        HostRun.fabric("tp 3000.5 65 0.5", "setblock 3003 65 3 signallost:rift", "setblock 3003 66 3 signallost:rift");
        String out = HostRun.fabric("tp 3003.5 65 3.5", "tick 30");
        assertTrue(out.contains("block: 3003 65 3 signallost:rift -> minecraft:air") && out.contains("dimension: signallost:"), out);
        HostRun.fabric("/signallost wake", "tick 5");
    }

    /**
     * A body falls through air at once; in blood, moved as the fluid moves it (LivingEntityMixin), it
     * sinks slowly. A sunken drifts through blood faster toward a player it sees in blood
     * (Platform.isInBlood).
     */
    @Test
    void bloodMovesWhatIsInItAndIsSeenAroundThePlayer() throws Exception {
        HostRun.fabric("tp 5000.5 65 0.5");
        for (int y = 60; y <= 64; y++) HostRun.fabric("setblock 5010 " + y + " 10 signallost:blood");
        String weeper = mob(HostRun.fabric("hold signallost:weeper_spawn_egg", "use 5010 64 10"), "weeper");
        // Falling free through air, it would reach the pool's floor, 5 blocks down, within 12 ticks.
        assertTrue(y(HostRun.fabric("tick 12"), weeper) > 62, "after 12 ticks in blood");
        String out = HostRun.fabric("tick 40");
        assertTrue(out.contains("move: " + weeper + " to 5010.5 60.0 10.5"), "on the pool's floor: " + out);

        for (int x = 5000; x <= 5014; x++) HostRun.fabric("setblock " + x + " 64 -20 signallost:blood");
        String sunken = mob(HostRun.fabric("tp 5000.5 65 -18.5", "hold signallost:sunken_spawn_egg", "use 5014 64 -20"), "sunken");
        double settled = x(HostRun.fabric("tick 1"), sunken), dry = x(HostRun.fabric("tick 10"), sunken);
        double wet = x(HostRun.fabric("tp 5000.5 64 -19.5", "tick 10"), sunken);
        assertTrue(settled - dry < 0.9 && dry - wet > 1.1, "10 ticks toward a player beside the blood: " + (settled - dry) + ", in it: " + (dry - wet));
    }

    /** A block item places its block on the clicked face; outside creative the one item is used up. */
    @Test
    void blockItemPlacesItsBlockAndIsUsedUp() throws Exception {
        String out = HostRun.fabric("/gamemode survival", "tp 13000.5 65 0.5", "hold signallost:flesh", "use 13000 64 3");
        assertTrue(out.contains("block: 13000 65 3 minecraft:air -> signallost:flesh"), out);
        out = HostRun.fabric("use 13000 65 3");
        assertFalse(out.contains("block:"), out);
    }

    /**
     * Blood flows as FabricBlood says: a step every 30 ticks, 2 levels less a block, so three blocks
     * along a trench; with a drop two blocks off (within the slope distance), only toward it.
     */
    @Test
    void bloodFlowsAsItsFluidSays() throws Exception {
        HostRun.fabric("tp 14000.5 65 5.5");
        for (int x = 14001; x <= 14005; x++) HostRun.fabric("setblock " + x + " 64 0 minecraft:air");
        String out = HostRun.fabric("setblock 14000 64 0 signallost:blood", "tick 29");
        assertFalse(out.contains("block: 14001"), out);
        assertTrue(HostRun.fabric("tick 1").contains("block: 14001 64 0 minecraft:air -> signallost:blood"));
        out = HostRun.fabric("tick 150");
        assertTrue(out.contains("block: 14003 64 0 minecraft:air -> signallost:blood") && !out.contains("block: 14004"), out);

        HostRun.fabric("setblock 14009 64 10 minecraft:air", "setblock 14011 64 10 minecraft:air", "setblock 14012 64 10 minecraft:air",
                "setblock 14012 63 10 minecraft:air");
        out = HostRun.fabric("setblock 14010 64 10 signallost:blood", "tick 100");
        assertTrue(out.contains("block: 14012 63 10 minecraft:air -> signallost:blood") && !out.contains("block: 14009 64 10"), out);
    }

    private static String mob(String out, String mob) {
        Matcher id = Pattern.compile("spawn: (signallost:" + mob + " #\\d+)").matcher(out);
        assertTrue(id.find(), out);
        return id.group(1);
    }

    private static double x(String out, String mob) {
        Matcher at = Pattern.compile("move: " + mob + " to (\\S+) ").matcher(out);
        assertTrue(at.find(), mob + " moved: " + out);
        return Double.parseDouble(at.group(1));
    }

    private static double y(String out, String mob) {
        Matcher at = Pattern.compile("move: " + mob + " to \\S+ (\\S+) ").matcher(out);
        assertTrue(at.find(), mob + " moved: " + out);
        return Double.parseDouble(at.group(1));
    }

    /**
     * At stage 2 by night, hollows spawn naturally 24 to 63 blocks off. Those in the player's view
     * (within about 65 degrees of the look) are refused; the others come. Creative keeps the player
     * alive; three rounds, as five hollows fill a level.
     */
    @Test
    void naturalSpawnsRefuseHorrorMobsInView() throws Exception {
        HostRun.fabric("/signallost reset", "/gamemode creative", "/signallost stage 2", "time 18000");
        int spawned = 0, refused = 0;
        for (int round = 0; round < 3; round++) {
            int x = 6000 + 1000 * round;
            Matcher m = NATURAL.matcher(HostRun.fabric("tp " + x + ".5 65 0.5", "look 0 0", "tick 150"));
            while (m.find()) {
                double dx = Double.parseDouble(m.group(2)) - x, dz = Double.parseDouble(m.group(3));
                boolean inView = dz / Math.hypot(dx, dz) > 0.5;
                boolean outOfView = dz / Math.hypot(dx, dz) < 0.35;
                if (m.group(1).equals("spawn")) spawned++;
                else refused++;
                assertTrue(m.group(1).equals("spawn") ? !inView : !outOfView, m.group());
            }
        }
        assertTrue(spawned > 0 && refused > 0, spawned + " spawned, " + refused + " refused");
        HostRun.fabric("/signallost stage 0", "time 1000", "tp 20000.5 65 0.5", "/gamemode survival", "tick 1");
    }

    /** What a player cannot see is not vetoed: walled in, nothing in front of them is refused. */
    @Test
    void spawnVetoNeedsALineOfSight() throws Exception {
        HostRun.fabric("/signallost reset", "/gamemode creative", "/signallost stage 2", "time 18000");
        List<String> lines = new ArrayList<>(List.of("tp 9000.5 65 0.5", "look 0 0"));
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                for (int y = 65; y <= 66; y++) if (dx != 0 || dz != 0) lines.add("setblock " + (9000 + dx) + " " + y + " " + dz + " minecraft:stone");
                lines.add("setblock " + (9000 + dx) + " 67 " + dz + " minecraft:stone");
            }
        HostRun.fabric(lines.toArray(String[]::new));
        int inFront = 0;
        for (int i = 0; i < 6 && inFront == 0; i++) {
            String out = HostRun.fabric("tick 100");
            assertFalse(out.contains("natural spawn refused"), out);
            Matcher m = NATURAL.matcher(out);
            while (m.find()) if (Double.parseDouble(m.group(3)) / Math.hypot(Double.parseDouble(m.group(2)) - 9000, Double.parseDouble(m.group(3))) > 0.5) inFront++;
            // the five hollows go once the player is gone, and make room for more
            if (inFront == 0) HostRun.fabric("tp 12000.5 65 0.5", "tick 1", "tp 9000.5 65 0.5", "look 0 0");
        }
        assertTrue(inFront > 0, "a hollow spawned in front of the walled-in player");
        HostRun.fabric("/signallost stage 0", "time 1000", "tp 20000.5 65 0.5", "/gamemode survival", "tick 1");
    }
}

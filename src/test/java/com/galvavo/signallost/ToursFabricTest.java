package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The debug tours, each from its switch on the Fabric host to its end marker, and the chat cues the client answers. */
class ToursFabricTest {

    private static void ends(String out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), line + "\n" + out);
        assertFalse(out.contains("Exception") || out.contains("error:"), out);
        assertTrue(out.contains("host: stopped"), out);
    }

    @Test
    void galleryShowsEachCreatureAndDreamThenClosesTheGame() throws Exception {
        String out = HostRun.fresh(Path.of("tours-gallery"), "fabric", List.of("-Dsignallost.gallery=true", "-Dsignallost.debugShots=true"), "tick 4000");
        ends(out, "GALLERY forest_deer at", "chat: SHOT_gallery_tower", "chat: SHOT_gallery_stillwater_lengthened",
                "chat: SHOT_gallery_underneath_crawler", "SMOKE_SCREENSHOT Saved screenshot as", "SMOKE_RUN_COMPLETE", "SMOKE_QUIT");
        assertFalse(out.contains("> quit"), "the run closes the game itself");
    }

    @Test
    void showcaseOnlyStagesTheNamedScenes() throws Exception {
        String out = HostRun.fresh(Path.of("tours-showcase"), "fabric", List.of("-Dsignallost.showcase=true", "-Dsignallost.showcaseOnly=field_host,levels_static",
                "-Dsignallost.debugShots=true"), "tick 1500");
        ends(out, "chat: SHOT_showcase_field_host", "SHOWCASE levels_static at", "chat: SHOT_showcase_levels_static", "SMOKE_QUIT");
        assertFalse(out.contains("forest_deer") || out.contains("remnant_hollow"), out);
    }

    @Test
    void multiplayerTourRunsForAlexAndSamUntilBothLeave() throws Exception {
        // The tour's own chance may spoil a check, not a fault: a hollow the natural spawner puts on the stage during the
        // shared-sleep night may hurt Sam while the reacher holds Alex, or the mimic event may find no place in its five
        // tries. Such a run (BAD lines other than MP_HUNT respawn) is played again in a fresh folder, at most twice.
        String out = null;
        for (int i = 0; i < 3 && (out == null || !bad(out).equals(List.of("MP_HUNT respawn"))); i++)
            out = HostRun.fresh(Path.of("tours-mp"), "fabric", List.of("-Dsignallost.mpTest=true", "-Dhost.dedicated=true"),
                    "join Alex", "join Sam", "tick 20000", "leave Alex", "leave Sam", "tick 5");
        ends(out, "MP_START players=2", "MP_LOGS keeper OK", "MP_MIMIC ran=true wears=Sam OK", "MP_SHARED_DREAM OK",
                "MP_LOGS after_third_dream OK", "MP_SPAWNS underneath_apart OK", "MP_STRUNG next_prey OK", "MP_TESTS_DONE",
                "[Alex] chat: SMOKE_SHOTS_DONE", "MP_DONE");
        // Alex has no client of his own here to answer the RESPAWN cue, so he is not respawned with his things.
        assertEquals(List.of("MP_HUNT respawn"), bad(out));
    }

    /** The multiplayer tour's BAD lines, by the words before " BAD". */
    private static List<String> bad(String out) {
        return out.lines().filter(l -> l.contains(" BAD")).map(l -> l.substring(l.indexOf("MP_"), l.indexOf(" BAD"))).toList();
    }

    @Test
    void titleShotsWalkTheTitleScreensAndQuit() throws Exception {
        String out = HostRun.fresh(Path.of("tours-title"), "fabric", List.of("-Dhost.titleScreen=true", "-Dsignallost.titleShots=true"), "tick 500");
        ends(out, "TITLESHOT disclaimer DisclaimerScreen Saved screenshot", "TITLESHOT title SignalTitleScreen",
                "TITLESHOT music playing=true", "TITLESHOT hover_sweep hovers=68", "TITLESHOT_DONE");
        assertTrue(out.matches("(?s).*hover_sweep hovers=68 sounds=[12] OK.*"), out);
    }

    @Test
    void createWorldTestCreatesAWorldPastTheExperimentalWarning() throws Exception {
        String out = HostRun.fresh(Path.of("tours-create"), "fabric", List.of("-Dhost.titleScreen=true", "-Dsignallost.createWorldTest=create"), "tick 400");
        ends(out, "CREATE_TEST opening Create New World", "CREATE_TEST clicked Create", "warning skipped",
                "CREATE_TEST in world (create)");
        assertFalse(out.contains("CREATE_TEST STUCK") || out.contains("CREATE_TEST TIMEOUT"), out);
    }

    @Test
    void chatCuesAreAnsweredByTheClient() throws Exception {
        String out = HostRun.fresh(Path.of("tours-cues"), "fabric", List.of("-Dsignallost.debugShots=true", "-Dsignallost.only=menus,sounds"),
                "F3_ON WAY?", "tick 2000");
        ends(out, "f3: Minecraft 1.21.1 | XYZ", "SMOKE_WAY client way=none dream=false", "SMOKE_SOUNDTEST done events=58 active=58",
                "SMOKE_TAB listed=[Player,Host*]", "SMOKE_PAUSETRAP leave click 1 blocked=true", "SMOKE_PAUSETRAP done active=false",
                "screen: class_419 \"disconnect.lost\"", "SMOKE_CONFIGSCREEN SERVER open=SettingsScreen", "SMOKE_QUIT");
    }
}

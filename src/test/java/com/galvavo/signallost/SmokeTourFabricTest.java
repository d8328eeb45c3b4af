package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * SmokeTour: each section, started by its switch ({@code -Dsignallost.debugShots=true
 * -Dsignallost.only=<section>}), runs on the Fabric host to SMOKE_SHOTS_DONE and SMOKE_RUN_COMPLETE
 * with no exception, prints its OK lines and no BAD line but those of the plain stand-in. Every
 * section runs in a host of its own in a fresh world, all started at once, so the class takes
 * about as long as its longest sections.
 */
class SmokeTourFabricTest {
    /** A section: the lines fed to its host, then the lines it must print. */
    private record Section(List<String> lines, String... printed) {}

    private static final Map<String, Section> SECTIONS = new LinkedHashMap<>();

    /** BAD lines that come from the plain stand-in (README), by the words that name them. */
    private static final List<String> STAND_IN = List.of(
            "crawler_sealed", // no path finding: the straight walk keeps the crawler moving on the shell, so its dig keeps restarting
            "trapdoor mimic", // no path finding: the trapdoor's path penalty cannot steer the straight walk of the fast mimic
            "SMOKE_LCHASE boat"); // the host's spawner puts chase's night hollows on the top surface, often the stage: one may hit

    static {
        // The longest first, so that the pool ends soon after them.
        put("underspawn", List.of("tick 12000"), "SMOKE_UNDERSPAWN underneath run1 at", "SMOKE_UNDERSPAWN levels run0 at");
        put("mimickill", List.of("tick 10000"), "SMOKE_MIMICKILL total 12/12 OK");
        // The default run is long (about 12 000 ticks); its gate section stands for it here.
        put("gate", List.of("tick 1000"), "SMOKE_GATE early tower=false OK", "SMOKE_GATE after_all_four tower=true OK");
        put("remnant", List.of("tick 1500"), "SMOKE_REMNANT 7 arrival OK", "SMOKE_REMNANT trees OK");
        put("feedback", List.of("tick 3500"), "SMOKE_FB exit remnant OK", "-> your_name", "SMOKE_FB asked_count OK",
                "SMOKE_FB show_yourself OK", "SMOKE_FB disc13 OK");
        put("wrath", List.of("tick 2000"), "SMOKE_WRATH triggered OK", "SMOKE_WRATH respawn OK", "SMOKE_WRATH escaped OK");
        put("mimicshield", List.of("tick 600"), "SMOKE_MIMICSHIELD knocked_down OK", "SMOKE_MIMICSHIELD done");
        put("dreamcfg", List.of("tick 600"), "SMOKE_DREAMCFG rift_on_time OK", "SMOKE_DREAMCFG done");
        // A death in each: the player clicks Respawn on the death screen.
        put("logs", List.of("tick 160", "click deathScreen.respawn", "tick 1200"), "SMOKE_LOGS first_after_death OK",
                "SMOKE_LOGS one_per_dream OK", "SMOKE_LOGS done");
        put("hideseek", List.of("tick 2775", "click deathScreen.respawn", "tick 500"), "SMOKE_SEEK found OK",
                "SMOKE_SEEK caught OK", "SMOKE_SEEK done");
        put("sites", List.of("tick 3000"), "SMOKE_SITES built_behind OK", "SMOKE_SITES done");
        put("strung", List.of("tick 2500"), "SMOKE_STRUNG run_speed OK", "SMOKE_STRUNG done");
        put("mimicswim", List.of("tick 1500"), "SMOKE_MIMICSWIM from_land OK", "SMOKE_MIMICSWIM done");
        put("seeds", List.of("tick 300"), "SMOKE_SEEDS ours OK", "SMOKE_SEEDS typed OK");
        put("readme", List.of("tick 400"), "SMOKE_README due OK", "SMOKE_README given OK");
        put("levelsroof", List.of("tick 600"), "SMOKE_LEVELSROOF bedrock_top OK", "SMOKE_LEVELSROOF put_back OK");
        // "builds" also selects "build" (the match is a substring test), so this one run covers both.
        put("builds", List.of("tick 9000"), "SMOKE_BUILDS tear_in_cave OK", "SMOKE_BUILD source_a seal: air volume=500 leaks=0 [] OK",
                "SMOKE_BUILD base_tower player blocks: all 273 intact OK");
        // Both also select "chase", which runs first; "newmobs" also selects "mobs", the roster.
        put("lchase,deerchase", List.of("tick 6000"), "SMOKE_CHASE crawler_pillar OK", "SMOKE_CHASE mimic_door OK", "SMOKE_SLEEP woke OK",
                "SMOKE_LCHASE wading OK", "SMOKE_DEERCHASE gone_after_death OK");
        put("newmobs", List.of("tick 4500"), "SMOKE_NEWMOBS sunken_grab OK", "SMOKE_NEWMOBS reacher_grab OK", "SMOKE_NEWMOBS sunken_spawns OK");
        put("update108", List.of("tick 3000"), "SMOKE_UPDATE deer_smash OK", "SMOKE_UPDATE flesh_dig OK", "SMOKE_UPDATE notes OK");
        put("underneath", List.of("tick 700"), "SMOKE_UNDER new_way OK", "SMOKE_UNDER enter OK");
        put("guests", List.of("tick 4000"), "SMOKE_GUEST join w OK", "SMOKE_GUEST w_again OK", "SMOKE_GUEST blank_again OK");
        put("knock", List.of("tick 400"), "SMOKE_KNOCK bare_floor OK", "SMOKE_KNOCK log OK", "SMOKE_KNOCK door_preferred OK");
        put("moved", List.of("tick 400"), "SMOKE_MOVED moved OK", "SMOKE_MOVED host_chat OK", "SMOKE_MOVED no_chests OK");
        put("traps", List.of("tick 3000"), "SMOKE_TRAP boat_forced hollow OK", "SMOKE_TRAP trapdoor husk OK", "SMOKE_TRAP trapdoor hollow OK");
    }

    private static void put(String only, List<String> lines, String... printed) {
        SECTIONS.put(only, new Section(lines, printed));
    }

    private static final Map<String, CompletableFuture<String>> RUNS = new LinkedHashMap<>();
    private static ExecutorService pool;

    @BeforeAll
    static void startAll() {
        pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        SECTIONS.forEach((only, section) -> RUNS.put(only, CompletableFuture.supplyAsync(() -> {
            try {
                // The mimic event picks its spots at random and, on the tour's stage, may find none in its five tries
                // ("start none", the section's own chance, not a fault): such a run is played again, at most twice.
                String out = null;
                for (int i = 0; i < 3 && (out == null || out.contains("BAD :: start none")); i++)
                    out = HostRun.fresh(Path.of("smoke", only), "fabric", List.of("-Dsignallost.debugShots=true", "-Dsignallost.only=" + only),
                            section.lines().toArray(String[]::new));
                return out;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, pool)));
    }

    @AfterAll
    static void stop() {
        pool.shutdownNow();
    }

    static List<String> sections() {
        return List.copyOf(SECTIONS.keySet());
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("sections")
    void sectionRunsToItsEnd(String only) throws Exception {
        String out = RUNS.get(only).get();
        for (String line : SECTIONS.get(only).printed()) assertTrue(out.contains(line), line + "\n" + out);
        assertTrue(out.contains("SMOKE_SHOTS_DONE") && out.contains("SMOKE_RUN_COMPLETE"), out);
        assertFalse(out.contains("Exception"), out);
        assertTrue(out.lines().noneMatch(l -> l.contains(" BAD") && STAND_IN.stream().noneMatch(l::contains)), out);
    }
}

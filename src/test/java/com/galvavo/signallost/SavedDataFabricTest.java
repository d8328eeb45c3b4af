/*
 * Runs the Fabric host twice as separate processes in the same run folder, so the second start
 * loads what the first one saved.
 */
package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Saved data: the world's ArgState and the player's HauntData attachment survive quit and a restart. */
class SavedDataFabricTest {
    @Test
    void argStateAndHauntDataSurviveARestart() throws Exception {
        // reset comes first so that the stage, tension and tower do not depend on earlier runs
        // kept in this folder.
        String first = HostRun.process("fabric", List.of(), "/signallost reset", "/signallost stage 2", "/signallost tension 345", "/signallost tower");
        Matcher tower = Pattern.compile("chat: tower at (-?\\d+, \\d+, -?\\d+), source column at (-?\\d+, \\d+, -?\\d+)").matcher(first);
        assertTrue(tower.find() && first.contains("file: saves/world/data/signallost_arg.dat"), first);
        String again = HostRun.process("fabric", List.of(), "/signallost status");
        // The trailing newline makes the status line end right after the source coordinates
        // captured from the first run.
        assertTrue(again.contains("chat: Signal Lost: stage 2, ending 0, frequency answered, tower " + tower.group(1) + " (built), source "
                + tower.group(2) + "\n"), again);
        assertTrue(again.contains("Player: tension 345,"), again);
    }
}

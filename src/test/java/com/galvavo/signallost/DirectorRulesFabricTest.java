package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The director's rules: which events are eligible, their cooldowns, and the tension clamp. */
class DirectorRulesFabricTest {
    @Test
    void randomPicksOnlyEligibleEventsOffCooldown() throws Exception {
        // Stage 0, above ground and alone: the stage-0 events but mining (underground only); each
        // one that ran is on cooldown, so the sixth draw finds nothing.
        Set<String> ran = new TreeSet<>();
        for (int i = 0; i < 6; i++) {
            Matcher m = Pattern.compile("chat: (\\w+) -> Player").matcher(HostRun.fabric("/signallost event random"));
            if (m.find()) ran.add(m.group(1));
        }
        assertEquals(Set.of("fake_join", "footsteps", "name_call", "numbers", "whisper"), ran);
        assertTrue(HostRun.fabric("/signallost event random").contains("random found no place to happen around Player"));
    }

    @Test
    void tensionStaysWithin0And1000() throws Exception {
        String high = HostRun.fabric("/signallost tension 1000", "tick 60", "/signallost status");
        assertTrue(high.contains("Player: tension 1000,"), high);
        String low = HostRun.fabric("/signallost tension 10", "/signallost event static", "/signallost status");
        assertTrue(low.contains("Player: tension 0,"), low);
    }
}

/*
 * Sends the /signallost subcommands through one HostRun.fabric call and checks the collected
 * output for each expected answer.
 */
package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /signallost command: every subcommand answers on the Fabric host. */
class SignalCommandFabricTest {
    @Test
    void everySubcommandAnswers() throws Exception {
        // One call gathers all output in order. The second hideandseek, 40 ticks after the first,
        // meets a game already on, and the last status follows reset.
        String out = HostRun.fabric("tick 20", "/signallost event nosuch", "/signallost stage 4", "/signallost stage 1",
                "/signallost tension 500", "/signallost status", "/signallost tower",
                "/signallost hideandseek", "tick 40", "/signallost hideandseek", "/signallost dream levels", "/signallost wake",
                "/signallost finale", "/signallost reset", "/signallost status");
        // Each check is a substring search over the whole output. Since all of them must be found,
        // the later indexOf comparison tests only the order of the refusal and the stage change.
        for (String shown : new String[] {"chat: No event called nosuch", "Integer must not be more than 3, found 4",
                "chat: Signal Lost stage is now 1", "Player: tension 500", "chat: tower at ",
                "chat: <Host> hide and seek.", "chat: A game is already on", "dimension: signallost:levels",
                "action bar: you wake up", "dimension: minecraft:overworld", "dimension: signallost:remnant",
                "chat: Signal Lost progress reset.", "Signal Lost: stage 0, ending 0, frequency not answered"})
            assertTrue(out.contains(shown), shown + " in\n" + out);
        // stage 4 was refused: the stage stayed 0 until stage 1 was set
        assertTrue(out.indexOf("stage is now 1") > out.indexOf("found 4"), out);
    }
}

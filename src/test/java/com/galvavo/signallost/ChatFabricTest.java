package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Chat: the Host's answers in chat (ChatBrain), from the shipped response and guest files. */
class ChatFabricTest {
    private static final Pattern JOINED = Pattern.compile("chat: multiplayer\\.player\\.joined (\\S+)");

    @Test
    void hostAnswersFrequencyShowYourselfGameRulesAndGuests() throws Exception {
        String out = HostRun.fabric("14.73", "tick 200");
        assertTrue(out.contains("chat: <Host> not yet."), "refused before every dream is seen: " + out);
        // "show yourself" needs stage 1 and 24000 ticks of play.
        out = HostRun.fabric("tick 24000", "/signallost stage 1", "tick 200", "show yourself", "tick 100");
        assertTrue(out.contains("chat: <Host> turn around.") && out.contains("spawn: signallost:host"), out);
        out = HostRun.fabric("tick 200", "wanna play hide and seek?", "tick 150");
        assertTrue(out.contains("chat: <Host> hide and seek.") && out.contains("chat: <Host> 10"), out);
        // The "greeting" rule of data/signallost/signal_responses/chat.json answers always from stage 1.
        out = HostRun.fabric("tick 400", "hello", "tick 300");
        assertTrue(Pattern.compile("chat: <Host> (hello Player\\.|hello\\.|you took your time\\.)").matcher(out).find(), out);
        // A guest from data/signallost/signal_guests joins, answers and leaves after its stay.
        out = HostRun.fabric("/signallost event fake_join", "tick 20", "who are you", "tick 200");
        Matcher guest = JOINED.matcher(out);
        assertTrue(guest.find(), out);
        assertTrue(out.contains("chat: <" + guest.group(1) + "> "), out);
        out = HostRun.fabric("tick 2600");
        assertTrue(out.contains("chat: multiplayer.player.left " + guest.group(1)), out);
    }

    /** The routing order: the passphrase sends a present guest away before the Host answers it; other lines go to the guest. */
    @Test
    void passphraseDismissesTheGuestBeforeTheHostAnswers() throws Exception {
        HostRun.fabric("tick 200");
        String out = HostRun.fabric("/signallost event fake_join", "tick 20", "where are you", "tick 200");
        Matcher guest = JOINED.matcher(out);
        assertTrue(guest.find(), out);
        assertTrue(out.contains("chat: <" + guest.group(1) + "> "), "the guest answers: " + out);
        assertFalse(out.contains("chat: <Host>"), "not the Host: " + out);
        out = HostRun.fabric("the signal was never lost");
        assertTrue(out.contains("chat: multiplayer.player.left " + guest.group(1)), out);
        out = HostRun.fabric("tick 100");
        assertTrue(out.contains("chat: <Host> he wrote that. did he not."), out);
        assertTrue(out.contains("advancements.toast.task | The Passphrase"), "the mod's toast, titled from the advancement: " + out);
    }
}

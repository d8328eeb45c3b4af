package com.galvavo.signallost;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** NeoConfig's files read at the start, the branding line, and the haunt data kept across a restart of the NeoForge host. */
class RestartNeoForgeTest {
    @Test
    void configAndBrandingAtTheStartAndHauntDataAcrossARestart() throws Exception {
        for (String dir : new String[] {"saves", "config"}) {
            Path p = Path.of(dir);
            if (Files.exists(p)) try (Stream<Path> all = Files.walk(p)) {
                for (Path f : all.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
            }
        }
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "signallost-client.toml"), "seenDisclaimer = true\ncustomTitleScreen = false\n");
        String first = HostRun.process("neoforge", List.of("-Dhost.titleScreen=true"), "tick 1", "click menu.singleplayer",
                "click selectWorld.create", "click selectWorld.create", "tick 2", "/signallost event whisper", "tick 1");
        // The client config's values reach Config: no content warning, and the game's own title screen.
        assertFalse(first.contains("DisclaimerScreen"), first);
        assertTrue(first.contains("screen: class_442 \"narrator.screen.title\""), first);
        // BrandingControlMixin adds the mod's line to NeoForge's branding at the title screen's foot.
        assertTrue(first.matches("(?s).*\ntext: [^\n]*\\| Signal Lost 1\\.0\\.0 \\|[^\n]*NeoForge 21\\.1\\.0.*"), first);
        assertTrue(first.contains("chat: whisper -> Player"), first);
        String second = HostRun.process("neoforge", List.of(), "/signallost status");
        // The warning confirmed at the first start is saved with the world, so it loads without it.
        assertFalse(second.contains("selectWorld.backupQuestion.experimental"), second);
        assertTrue(second.contains("Player: tension") && second.contains("events 1,"), second);
    }
}

// Stand-in for Minecraft's SoundSystem (class_1140): tracks which sounds are playing and for how long; there is no audio device.
package net.minecraft;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.slf4j.Logger;

public class class_1140 {
    private static final Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private final class_1144 loader;
    /** Playing sounds with the ticks left; -1 while a repeating sound lasts. */
    private final Map<class_1113, Integer> playing = new LinkedHashMap<>();
    final List<class_1113> played = new ArrayList<>();

    class_1140(class_1144 loader) { this.loader = loader; }

    /** Starts a sound whose event and file are known; its length comes from the file. */
    public void method_4854(class_1113 sound) {
        if (!sound.method_26273()) return;
        class_1146 set = sound.method_4783(loader);
        if (set == null) {
            LOGGER.warn("Unable to play unknown soundEvent: {}", sound.method_4775());
            return;
        }
        class_1111 file = sound.method_4776();
        if (file == null || sound.method_4781() <= 0 && !sound.method_4785()) return;
        int ticks = sound.method_4786() || sound instanceof class_1117 ? -1 : lengthTicks(file);
        if (ticks == 0) return;
        playing.put(sound, ticks);
        played.add(sound);
    }

    private int lengthTicks(class_1111 file) {
        Optional<class_3298> res = loader.resources == null ? Optional.empty() : loader.resources.method_14486(file.method_4766());
        if (res.isEmpty()) {
            LOGGER.warn("Missing sound file {}", file.method_4766());
            return 0;
        }
        try (InputStream in = res.get().method_14482(); class_4228 ogg = new class_4228(in)) {
            return Math.max(1, (int) Math.ceil(ogg.seconds() * 20 / file.pitch()));
        } catch (Exception e) {
            LOGGER.warn("Failed to read sound file {}", file.method_4766(), e);
            return 0;
        }
    }

    public boolean method_4877(class_1113 sound) { return playing.containsKey(sound); }

    public void method_4870(class_1113 sound) { playing.remove(sound); }

    public void method_4879() { playing.clear(); }

    /** Ticks moving sounds and ends sounds whose time is up. */
    public void method_4880(boolean paused) {
        if (paused) return;
        for (Map.Entry<class_1113, Integer> e : new ArrayList<>(playing.entrySet())) {
            if (e.getKey() instanceof class_1117 t) {
                t.method_16896();
                if (t.method_4793()) playing.remove(t);
            } else if (e.getValue() > 0) {
                if (e.getValue() == 1) playing.remove(e.getKey());
                else e.setValue(e.getValue() - 1);
            }
        }
    }
}

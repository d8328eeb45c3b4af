// Stand-in for Minecraft's WeightedSoundSet (class_1146): the sound files of one event, one picked per play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1146 {
    private final List<class_1111> sounds = new ArrayList<>();

    public void method_4808(class_1111 sound) { sounds.add(sound); }

    public class_1111 method_4807(class_5819 random) {
        return sounds.isEmpty() ? null : sounds.get(random.method_43048(sounds.size()));
    }
}

// Stand-in for NeoForge's SelectMusicEvent: the music the client picked for the situation, which may be replaced.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_5195;
import net.neoforged.bus.api.Event;

public class SelectMusicEvent extends Event {
    private class_5195 music;

    public SelectMusicEvent(class_5195 music) {
        this.music = music;
    }

    public class_5195 getMusic() { return music; }

    public void setMusic(class_5195 music) { this.music = music; }
}

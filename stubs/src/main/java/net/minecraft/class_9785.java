// Stand-in for Minecraft's JukeboxManager (class_9785): whether a jukebox's record is playing.
package net.minecraft;

public class class_9785 {
    private final class_2619 jukebox;

    class_9785(class_2619 jukebox) {
        this.jukebox = jukebox;
    }

    /** Playing until the song's length has passed since the record went in. */
    public boolean method_60754() {
        return !jukebox.method_54079().method_7960() && jukebox.method_10997().method_8510() - jukebox.startedAt < class_2619.SONG_TICKS;
    }
}

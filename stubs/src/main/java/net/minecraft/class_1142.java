// Stand-in for Minecraft's MusicTracker (class_1142): plays the client's current music, waiting a delay between tracks.
package net.minecraft;

public class class_1142 {
    private final class_5819 random = class_5819.method_43047();
    private final class_310 field_5575;
    private class_1113 field_5574;
    private int field_5572 = 100;

    public class_1142(class_310 client) { this.field_5575 = client; }

    /** Ends a track that stopped or that the new music replaces, and starts the next once the delay is over. */
    public void method_18669() {
        class_5195 music = field_5575.method_1544();
        class_1144 sounds = field_5575.method_1483();
        if (field_5574 != null && (!sounds.method_4877(field_5574) || music.method_27282() && !method_4860(music))) {
            sounds.method_4870(field_5574);
            field_5574 = null;
            field_5572 = Math.min(field_5572, music.method_27280());
        }
        if (field_5574 == null && --field_5572 <= 0) {
            field_5574 = class_1109.method_4759(music.method_27279().comp_349());
            sounds.method_4873(field_5574);
            field_5572 = music.method_27280() + random.method_43048(Math.max(1, music.method_27281() - music.method_27280() + 1));
        }
    }

    public void method_4859() {
        if (field_5574 != null) {
            field_5575.method_1483().method_4870(field_5574);
            field_5574 = null;
        }
    }

    public boolean method_4860(class_5195 music) {
        return field_5574 != null && music.method_27279().comp_349().method_14833().equals(field_5574.method_4775());
    }
}

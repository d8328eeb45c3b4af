// Stand-in for Minecraft's Sound (class_1111): one sound file of an event, with its volume and pitch.
package net.minecraft;

public record class_1111(class_2960 method_4767, float volume, float pitch) {
    /** The file under sounds/, as "ns:sounds/path.ogg". */
    public class_2960 method_4766() {
        return class_2960.method_60655(method_4767.method_12836(), "sounds/" + method_4767.method_12832() + ".ogg");
    }
}

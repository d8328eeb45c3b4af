// Stand-in for Minecraft's PlaySoundS2CPacket (class_2767): a sound sent to one player, as plain data.
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z,
        float volume, float pitch, long seed) implements class_2596<Object> {
    @Override public String toString() {
        return String.format("sound %s (%s) at %.1f %.1f %.1f volume %.2f pitch %.2f",
                sound.comp_349(), category.method_14840(), x, y, z, volume, pitch);
    }
}

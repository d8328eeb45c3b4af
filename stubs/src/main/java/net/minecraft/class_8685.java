// Stand-in for Minecraft's SkinTextures (class_8685): a player's skin, cape and elytra textures and arm model.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_8685(class_2960 comp_1626, @Nullable String comp_1911, @Nullable class_2960 comp_1627,
        @Nullable class_2960 comp_1628, class_7920 comp_1629, boolean comp_1630) {
    /** Slim or wide arms. */
    public enum class_7920 { field_41122, field_41123 }
}

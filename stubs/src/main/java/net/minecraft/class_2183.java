// Stand-in for Minecraft's EntityAnchorArgumentType (class_2183): only its anchor kinds.
package net.minecraft;

public class class_2183 {
    /** The point of an entity to look from or at. */
    public enum class_2184 {
        field_9853, field_9851
    }
}

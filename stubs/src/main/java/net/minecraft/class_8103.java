// Stand-in for Minecraft's DamageTypeTags (class_8103): the damage type tags the mod checks.
package net.minecraft;

public interface class_8103 {
    /** Damage that gets through invulnerability. */
    class_6862<class_8110> field_42242 = class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("damage_type")),
            class_2960.method_60656("bypasses_invulnerability"));
}

// Stand-in for Minecraft's DamageSource (class_1282): a damage type key, the tags it is in and the attacker.
package net.minecraft;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final Set<class_6862<class_8110>> tags;
    @Nullable private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, Set<class_6862<class_8110>> tags, @Nullable class_1297 attacker) {
        this.type = type;
        this.tags = tags;
        this.attacker = attacker;
    }

    @Nullable public class_1297 method_5529() { return attacker; }

    public boolean method_49708(class_5321<class_8110> key) { return type == key; }

    public boolean method_48789(class_6862<class_8110> tag) { return tags.contains(tag); }

    @Override public String toString() { return type.method_29177().method_12832(); }
}

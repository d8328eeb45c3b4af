// Stand-in for Minecraft's DamageSources (class_8109): makes the damage sources the mod deals.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    private static final class_5321<class_8110> PLAYER_ATTACK = class_8111.of("player_attack");
    private static final class_5321<class_8110> MOB_ATTACK = class_8111.of("mob_attack");
    private static final class_5321<class_8110> GENERIC_KILL = class_8111.of("generic_kill");

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(PLAYER_ATTACK, Set.of(), attacker);
    }

    /** The /kill damage: it gets through invulnerability. */
    public class_1282 method_51847() {
        return new class_1282(GENERIC_KILL, Set.of(class_8103.field_42242), null);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(MOB_ATTACK, Set.of(), attacker);
    }
}

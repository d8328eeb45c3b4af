// Stand-in for Minecraft's DamageTypes (class_8111): keys of the damage types the mod names.
package net.minecraft;

public class class_8111 {
    public static final class_5321<class_8110> field_42340 = of("in_wall");
    public static final class_5321<class_8110> field_42342 = of("drown");
    public static final class_5321<class_8110> field_42345 = of("fall");

    static class_5321<class_8110> of(String name) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("damage_type")), class_2960.method_60656(name));
    }
}

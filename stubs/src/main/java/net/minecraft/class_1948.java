// Stand-in for Minecraft's SpawnHelper (class_1948): the check a natural spawn position must pass.
package net.minecraft;

public final class class_1948 {
    private class_1948() {}

    /** A mob far enough to despawn at once is refused; otherwise the mob's own spawn rules decide. */
    public static boolean method_24932(class_3218 world, class_1308 mob, double squaredDistance) {
        if (squaredDistance > 128 * 128 && mob.method_5974(squaredDistance)) return false;
        return mob.method_5979(world, class_3730.field_16459) && mob.method_5957(world);
    }
}

// Stand-in for Minecraft's MoveControl (class_1335): turns the mob toward a spot and walks it there at a speed.
package net.minecraft;

public class class_1335 {
    protected final class_1308 field_6371;
    private double x, y, z, speed;
    private boolean moving;

    public class_1335(class_1308 mob) {
        this.field_6371 = mob;
    }

    public void method_6239(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.moving = true;
    }

    /** Sets the mob's yaw and walking speed for this tick; it jumps when a wall blocks it. */
    public void method_6240() {
        class_1308 mob = field_6371;
        double dx = x - mob.method_23317(), dz = z - mob.method_23321();
        if (!moving || dx * dx + dz * dz < 2.5E-7) {
            mob.field_6250 = 0;
            return;
        }
        moving = false;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.method_36456(mob.method_36454() + class_3532.method_15363(class_3532.method_15393(yaw - mob.method_36454()), -90.0F, 90.0F));
        mob.method_6125((float) (speed * mob.method_45325(class_5134.field_23719)));
        if (mob.field_5976 && mob.method_24828()) {
            class_243 v = mob.method_18798();
            mob.method_18800(v.field_1352, 0.42, v.field_1350);
        }
    }
}

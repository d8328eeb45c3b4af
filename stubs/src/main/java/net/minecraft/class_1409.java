// Stand-in for Minecraft's MobNavigation (class_1409): ground navigation that may pass doors.
package net.minecraft;

public class class_1409 extends class_1408 {
    private boolean doors;

    public class_1409(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    public void method_6363(boolean canPathThroughDoors) { this.doors = canPathThroughDoors; }

    public boolean method_6366() { return doors; }
}

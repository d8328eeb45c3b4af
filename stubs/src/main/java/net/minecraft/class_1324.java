// Stand-in for Minecraft's EntityAttributeInstance (class_1324): one attribute's value on an entity.
package net.minecraft;

public class class_1324 {
    private double base;

    public class_1324(double base) {
        this.base = base;
    }

    public void method_6192(double value) { this.base = value; }

    public double method_6194() { return base; }
}

// Stand-in for Minecraft's EntityDimensions (class_4048): an entity's width and height.
package net.minecraft;

public record class_4048(float comp_2185, float comp_2186) {
    public class_238 method_30231(double x, double y, double z) {
        double r = comp_2185 / 2.0;
        return new class_238(x - r, y, z - r, x + r, y + comp_2186, z + r);
    }

    public class_238 method_30757(class_243 pos) { return method_30231(pos.field_1352, pos.field_1351, pos.field_1350); }
}

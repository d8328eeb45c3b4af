// Stand-in for Minecraft's Mouse (class_312): the cursor's place, whether the game holds it, and clicks sent to the open screen.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    public double field_1795 = -1, field_1794 = -1;
    private boolean field_1783;

    public class_312(class_310 client) { this.client = client; }

    /** A button pressed (action 1) goes to the open screen at the cursor. */
    public void method_1601(long window, int button, int action, int mods) {
        if (action == 1 && client.field_1755 != null) client.field_1755.method_25402(field_1795, field_1794, button);
    }

    public void method_1612() { field_1783 = true; }

    public void method_1610() { field_1783 = false; }

    public boolean method_1613() { return field_1783; }
}

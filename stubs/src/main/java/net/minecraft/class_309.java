// Stand-in for Minecraft's Keyboard (class_309): key presses go to the open screen, or in game open the pause menu, toggle F3, change the view and hold the player list.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    /** action 1 is a press, 0 a release. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (key == 258 && client.field_1755 == null) client.field_1690.field_1907.method_23481(action != 0);
        if (action != 1) return;
        if (client.field_1755 != null) {
            client.field_1755.method_25404(key, scancode, modifiers);
        } else if (key == 256) {
            client.method_1507(new class_433(true));
        } else if (key == 292) {
            client.method_53526().method_53539();
        } else if (key == 294) {
            client.field_1690.method_31043(client.field_1690.method_31044().method_31036());
        }
    }
}

// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player the client controls.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, class_634 networkHandler) {
        super(world, networkHandler.method_2879());
        this.field_3944 = networkHandler;
    }

    /** The game mode on this player's tab list entry, as the server last told it. */
    private class_1934 gameMode() {
        class_640 entry = field_3944.method_2871(method_7334().getId());
        return entry == null ? class_1934.field_9215 : entry.method_2958();
    }

    @Override
    public boolean method_7325() { return gameMode() == class_1934.field_9219; }

    @Override
    public boolean method_7337() { return gameMode() == class_1934.field_9220; }

    public void method_7331() { field_3944.respawnRequested = true; }
}

// Stand-in for Minecraft's MinecraftClient (class_310): the client's state: screen, options, window, sounds, music, toasts, HUD, renderers, and the world and player while one is joined.
package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static class_310 field_1700;
    private static final class_5195 MENU_MUSIC = music("music.menu", 20, 600, true);
    private static final class_5195 GAME_MUSIC = music("music.game", 12000, 24000, false);
    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329();
    public final class_757 field_1773 = new class_757(this, 12);
    public final class_312 field_1729 = new class_312(this);
    public final class_309 field_1774 = new class_309(this);
    /** How worlds are created and started; handed in by the host. */
    public class_7196 integratedServerLoader;
    private final class_1041 window = new class_1041(854, 480, 2);
    private final class_276 framebuffer = new class_276(854, 480);
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker = new class_1142(this);
    private final class_374 toastManager = new class_374(this);
    private final class_1060 textureManager = new class_1060();
    private final class_340 debugHud = new class_340(this);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_320 session;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private class_3300 resourceManager;
    @Nullable
    public class_437 field_1755;
    /** Every screen opened (null: closed), in order. */
    public final List<class_437> opened = new ArrayList<>();
    @Nullable
    public class_638 field_1687;
    @Nullable
    public class_746 field_1724;
    @Nullable
    private class_634 networkHandler;
    @Nullable
    private MinecraftServer server;
    private boolean running = true;

    public class_310(File runDirectory, String username) {
        field_1700 = this;
        this.field_1697 = runDirectory;
        this.session = new class_320(username);
        method_24288();
    }

    private static class_5195 music(String id, int minDelay, int maxDelay, boolean replace) {
        return new class_5195(class_6880.method_40223(class_3414.method_47908(class_2960.method_60656(id))), minDelay, maxDelay, replace);
    }

    public static class_310 method_1551() { return field_1700; }

    /** Reads the sounds and language strings from the resources. */
    public void reloadResources(class_3300 manager) {
        resourceManager = manager;
        soundManager.method_14491(manager);
        class_1074.load(manager);
    }

    /** Joins the given level as the player, with the server that runs it. */
    public void joinWorld(class_638 world, class_746 player, class_634 handler, MinecraftServer server) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.networkHandler = handler;
        this.server = server;
        method_1507(null);
    }

    /** Leaves the world: the screen shows while the world is let go. */
    public void method_18096(class_437 screen) {
        method_1507(screen);
        method_1523(false);
        field_1687 = null;
        field_1724 = null;
        networkHandler = null;
        server = null;
        musicTracker.method_4859();
        soundManager.method_4881();
        toastManager.method_2000();
        method_24288();
    }

    /** Closes the open screen and opens the next one: the title screen when no world is open, the death screen when the player is dead. */
    public void method_1507(@Nullable class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        if (screen == null && field_1687 == null) {
            screen = new class_442();
        } else if (screen == null && field_1724 != null && field_1724.method_29504()) {
            screen = new class_418();
        }
        if (screen == null) field_1729.method_1612();
        else field_1729.method_1610();
        field_1755 = screen;
        opened.add(field_1755);
        if (field_1755 != null) field_1755.method_25423(this, window.method_4486(), window.method_4502());
        method_24288();
    }

    /** Runs queued tasks, then ticks the screen, the HUD, the music and the sounds. */
    public void method_1574() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        field_1705.method_1821();
        musicTracker.method_18669();
        soundManager.method_18670(method_1493());
    }

    /** Draws one frame. */
    public void method_1523(boolean tick) { field_1773.method_3192(class_9779.ON_TICK, tick); }

    public void method_18858(Runnable task) { tasks.add(task); }

    public void method_24288() { window.method_24286(method_24287()); }

    private String method_24287() { return "Minecraft* 1.21.1" + (networkHandler != null ? " - Singleplayer" : ""); }

    public class_1041 method_22683() { return window; }

    public class_1144 method_1483() { return soundManager; }

    public class_1142 method_1538() { return musicTracker; }

    public class_374 method_1566() { return toastManager; }

    public class_276 method_1522() { return framebuffer; }

    public class_1060 method_1531() { return textureManager; }

    public class_3300 method_1478() { return resourceManager; }

    public class_340 method_53526() { return debugHud; }

    public class_898 method_1561() { return entityRenderDispatcher; }

    public class_320 method_1548() { return session; }

    @Nullable
    public class_634 method_1562() { return networkHandler; }

    @Nullable
    public MinecraftServer method_1576() { return server; }

    public boolean method_1542() { return server != null; }

    public boolean method_29043() { return true; }

    /** The menu music without a world, the game music in one. */
    public class_5195 method_1544() { return field_1687 == null ? MENU_MUSIC : GAME_MUSIC; }

    /** A single-player game pauses under a screen that pauses. */
    public boolean method_1493() { return server != null && field_1755 != null && field_1755.method_25421(); }

    public void method_1592() { running = false; }

    public boolean isRunning() { return running; }
}

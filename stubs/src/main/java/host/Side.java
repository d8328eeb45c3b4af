// Stand-in for what the game's launcher leaves to the loader: its client start, its data reload listeners, its payload delivery and its mod config screen.
package host;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1959;
import net.minecraft.class_3222;
import net.minecraft.class_3302;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * The loader's part of the host; Game makes the running loader's (FabricSide, NeoForgeSide). The
 * loader's events at the game's moments (start, tick, join, chat...) come from its own mixins.
 */
public interface Side {
    /** The server's data reload listeners, the loader's own included, in the order they run. */
    List<class_3302> dataListeners(MinecraftServer server);

    /** Runs the loader's client start (entry points or client mod-bus events). */
    void startClient();

    /** Hands a payload the server sent to the client's receivers. */
    void toClient(class_8710 payload);

    /** Hands a payload the client sent to the server's receivers. */
    void toServer(class_3222 player, class_8710 payload);

    /** The mod's config screen, as the loader's mod list opens it. */
    class_437 configScreen(class_437 parent);

    /** Whether a world not saved yet is made on the create-world screen, as the player makes one, rather than opened as a saved one. */
    default boolean createsNewWorlds() {
        return false;
    }

    /** The natural spawns the loader's mods add to a biome: entity type and weight. */
    Map<class_1299<?>, Integer> spawns(class_6880<class_1959> biome);
}

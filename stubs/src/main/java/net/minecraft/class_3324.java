// Stand-in for Minecraft's PlayerManager (class_3324): the players on the server, its operators, joins, respawns and chat.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    public final List<class_3222> field_14351 = new ArrayList<>();
    public final Set<UUID> ops = new HashSet<>();
    private final int viewDistance;

    public class_3324(MinecraftServer server, int viewDistance) {
        this.server = server;
        this.viewDistance = viewDistance;
    }

    public MinecraftServer method_14561() { return server; }

    public List<class_3222> method_14571() { return field_14351; }

    public class_3222 method_14602(UUID id) {
        for (class_3222 p : field_14351) if (p.method_5667().equals(id)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : field_14351) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public int method_14568() { return viewDistance; }

    public boolean method_14569(GameProfile profile) { return ops.contains(profile.getId()); }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 p : field_14351) p.method_7353(message, overlay);
    }

    /** A player joins: listed, put in its level, and announced to everyone. */
    public void method_14570(class_3222 player) {
        field_14351.add(player);
        player.method_51469().method_8649(player);
        method_43514(class_2561.method_43469("multiplayer.player.joined", player.method_7334().getName())
                .method_27692(class_124.field_1054), false);
    }

    /** A player's chat line, shown to everyone as "<name> message". */
    public void method_43673(class_7471 message, class_3222 sender, class_2556.class_7602 params) {
        method_43514(class_2561.method_43470("<" + sender.method_7334().getName() + "> " + message.method_44862()), false);
    }

    /**
     * The player comes back as a new player entity: at its spawn point when it has one, else at the
     * overworld spawn, carrying over what method_14203 copies.
     */
    public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 reason) {
        field_14351.remove(player);
        player.method_51469().method_18770(player, reason);
        class_2338 spawn = player.method_26280();
        class_3218 world = spawn == null ? null : server.method_3847(player.method_26281());
        if (world == null) {
            world = server.method_30002();
            spawn = world.method_43126();
        }
        class_3222 fresh = new class_3222(server, world, player.method_7334());
        fresh.field_13987 = player.field_13987;
        fresh.field_13987.field_14140 = fresh;
        fresh.method_14203(player, alive);
        fresh.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        world.method_8649(fresh);
        field_14351.add(fresh);
        return fresh;
    }
}

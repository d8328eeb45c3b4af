// Stand-in for NeoForge's ServerLifecycleHooks: the running server, set while it starts and cleared once it has stopped.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    static MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() { return currentServer; }

    public static void handleServerStarting(MinecraftServer server) { currentServer = server; }

    public static void handleServerStopped(MinecraftServer server) { currentServer = null; }
}

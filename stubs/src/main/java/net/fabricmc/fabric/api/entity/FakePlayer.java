// Stand-in for Fabric API's FakePlayer: a server player with no client, one per world and profile.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FakePlayer extends class_3222 {
    private record Key(class_3218 world, GameProfile profile) {
    }

    private static final Map<Key, FakePlayer> FAKE_PLAYERS = new HashMap<>();

    protected FakePlayer(class_3218 world, GameProfile profile) {
        super(world.method_8503(), world, profile);
    }

    /** The same fake player each time for the same world and profile. */
    public static FakePlayer get(class_3218 world, GameProfile profile) {
        return FAKE_PLAYERS.computeIfAbsent(new Key(world, profile), key -> new FakePlayer(world, profile));
    }
}

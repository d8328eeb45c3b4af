// Stand-in for NeoForge's FakePlayerFactory: one fake player per level and profile, with no connection.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3218;

public final class FakePlayerFactory {
    private static final Map<List<Object>, FakePlayer> PLAYERS = new HashMap<>();

    private FakePlayerFactory() {}

    public static FakePlayer get(class_3218 level, GameProfile profile) {
        return PLAYERS.computeIfAbsent(List.of(level, profile.getId(), profile.getName()), k -> new FakePlayer(level, profile));
    }
}

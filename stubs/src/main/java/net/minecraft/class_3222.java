// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server; what it is sent is kept in `received`.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    /** Packets, payloads and messages sent to this player, in order, for the host to print. */
    public final List<Object> received = new ArrayList<>();
    public final MinecraftServer field_13995;
    /** The connection; on respawn it goes over to the new player, so what is sent to the old one still arrives. */
    public class_3244 field_13987 = new class_3244(this);
    public final class_3225 field_13974 = new class_3225();
    private final class_2985 advancements = new class_2985(this);
    private boolean disconnected;
    @Nullable private class_2338 spawnPos;
    private class_5321<class_1937> spawnDimension = class_1937.field_25179;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    public class_2985 method_14236() { return advancements; }

    public class_8791 method_53823() { return new class_8791(field_13995.method_3760().method_14568()); }

    public boolean method_14239() { return disconnected; }

    public void method_14231() { disconnected = true; }

    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }

    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }

    /** Sets the game mode and the abilities that go with it; false when it is already the mode. */
    public boolean method_7336(class_1934 mode) {
        if (field_13974.method_14257() == mode) return false;
        field_13974.set(mode);
        class_1656 a = method_31549();
        a.field_7477 = mode == class_1934.field_9220;
        a.field_7478 = a.field_7480 = mode == class_1934.field_9220 || mode == class_1934.field_9219;
        a.field_7479 = mode == class_1934.field_9219 || a.field_7479 && a.field_7478;
        method_7355();
        return true;
    }

    public void method_43496(class_2561 message) { field_13987.method_14364(new class_7439(message, false)); }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { field_13987.method_14364(new class_7439(message, overlay)); }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        method_5848();
    }

    public void method_14252(int level) { field_7520 = level; }

    /** Made on respawn from the old player: spawn point and game mode always, inventory and experience when it lived. */
    public void method_14203(class_3222 old, boolean alive) {
        spawnPos = old.spawnPos;
        spawnDimension = old.spawnDimension;
        method_7336(old.field_13974.method_14257());
        if (!alive) return;
        for (int i = 0; i < old.method_31548().method_5439(); i++) method_31548().method_5447(i, old.method_31548().method_5438(i));
        field_7520 = old.field_7520;
        field_7495 = old.field_7495;
        field_7510 = old.field_7510;
    }

    @Nullable public class_2338 method_26280() { return spawnPos; }

    public class_5321<class_1937> method_26281() { return spawnDimension; }

    /** Sleeping in a bed also makes it the spawn point. */
    @Override
    public Either<class_1657.class_1658, class_3902> method_7269(class_2338 bed) {
        Either<class_1657.class_1658, class_3902> result = super.method_7269(bed);
        if (result.right().isPresent()) {
            spawnPos = bed;
            spawnDimension = method_37908().method_27983();
        }
        return result;
    }

    /** Moves the player, into another level if need be. */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        class_3218 from = method_51469();
        if (world != from) {
            method_5848();
            from.method_18770(this, class_5529.field_27002);
            this.world = world;
            method_5808(x, y, z, yaw, pitch);
            world.method_8649(this);
        } else {
            method_5808(x, y, z, yaw, pitch);
        }
    }
}

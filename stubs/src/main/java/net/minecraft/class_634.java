// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's side of the connection: the player list and the packets sent.
package net.minecraft;

import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_634 implements ICommonPacketListener {
    private final GameProfile profile;
    private final Map<UUID, class_640> field_3693 = new LinkedHashMap<>();
    private final Set<class_640> field_40489 = new LinkedHashSet<>();
    /** Payloads sent to the server, for the host to deliver. */
    public final List<class_8710> sent = new ArrayList<>();
    /** Set when the dead player asks to respawn, for the host to carry out. */
    public boolean respawnRequested;

    public class_634(GameProfile profile) { this.profile = profile; }

    public GameProfile method_2879() { return profile; }

    /** A player joined: listed on the tab list. */
    public void addPlayer(GameProfile player) {
        class_640 entry = new class_640(player, false);
        field_3693.put(player.getId(), entry);
        field_40489.add(entry);
    }

    public void removePlayer(UUID id) {
        class_640 entry = field_3693.remove(id);
        if (entry != null) field_40489.remove(entry);
    }

    /** A message from the server: the action bar line when overlay, else a chat line. */
    public void gameMessage(class_2561 message, boolean overlay) {
        class_329 hud = class_310.method_1551().field_1705;
        if (overlay) hud.method_1758(message, false);
        else hud.method_1743().method_1812(message);
    }

    public class_640 method_2871(UUID id) { return field_3693.get(id); }

    public Collection<class_640> method_45732() { return field_40489; }

    public void sendPayload(class_8710 payload) { sent.add(payload); }
}

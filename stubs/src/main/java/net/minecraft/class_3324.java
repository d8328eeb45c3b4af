// Stand-in for Minecraft's PlayerManager (class_3324): the players on the server, its operators and broadcast.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    public final List<class_3222> field_14351 = new ArrayList<>();
    public final Set<UUID> ops = new HashSet<>();
    private final int viewDistance;

    public class_3324(int viewDistance) {
        this.viewDistance = viewDistance;
    }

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
}

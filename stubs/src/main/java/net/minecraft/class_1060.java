// Stand-in for Minecraft's TextureManager (class_1060): the textures registered under each id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /** The texture at the id, loading it from its resource the first time. */
    public class_1044 method_4619(class_2960 id) { return textures.computeIfAbsent(id, class_1049::new); }

    public class_1044 method_34590(class_2960 id, class_1044 fallback) { return textures.getOrDefault(id, fallback); }

    public void method_4616(class_2960 id, class_1044 texture) { textures.put(id, texture); }

    public void method_4615(class_2960 id) { textures.remove(id); }
}

// Stand-in for Minecraft's EntityModelLoader (class_5599): the model layer definitions, baked on request.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_5607> layers = new HashMap<>();

    /** The game's own player layers plus the given ones. */
    public class_5599(Map<class_5601, class_5607> extra) {
        layers.put(class_5602.field_27577, class_5607.method_32110(class_591.method_32028(class_5605.field_27715, false), 64, 64));
        layers.put(class_5602.field_27581, class_5607.method_32110(class_591.method_32028(class_5605.field_27715, true), 64, 64));
        layers.putAll(extra);
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 def = layers.get(layer);
        if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
        return def.method_32109();
    }
}

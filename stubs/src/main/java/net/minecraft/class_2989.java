// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): the advancements of data/<ns>/advancement/*.json by id, with their criteria.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2989 extends class_4309 {
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerAdvancementLoader");
    private Map<class_2960, class_8779> advancements = Map.of();

    public class_2989() { super(new Gson(), "advancement"); }

    public class_8779 method_12896(class_2960 id) { return advancements.get(id); }

    /** Each advancement keeps the names of its criteria; its display is not read. One without criteria is logged and left out. */
    @Override
    protected void method_18788(Map<class_2960, JsonElement> prepared, class_3300 manager, class_3695 profiler) {
        Map<class_2960, class_8779> loaded = new LinkedHashMap<>();
        prepared.forEach((id, json) -> {
            JsonObject criteria = json.isJsonObject() ? json.getAsJsonObject().getAsJsonObject("criteria") : null;
            if (criteria == null) LOGGER.error("Parsing error loading custom advancement {}: no criteria", id);
            else loaded.put(id, new class_8779(id, new class_161(Optional.empty(), criteria.keySet())));
        });
        advancements = loaded;
    }
}

// Stand-in for Minecraft's JsonDataLoader (class_4309): reads data/<ns>/<dataType>/**.json into a map by id.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class class_4309 extends class_4080<Map<class_2960, JsonElement>> {
    private static final Logger LOGGER = LoggerFactory.getLogger("JsonDataLoader");
    private final Gson gson;
    private final String dataType;

    public class_4309(Gson gson, String dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    /** Each file's JSON under its id without the folder and the extension; a file that does not parse is logged and left out. */
    @Override
    protected Map<class_2960, JsonElement> method_18789(class_3300 manager, class_3695 profiler) { return read(manager, dataType, gson); }

    /** Also how the noise generator stand-in reads its worldgen data. */
    public static Map<class_2960, JsonElement> read(class_3300 manager, String dataType, Gson gson) {
        Map<class_2960, JsonElement> out = new HashMap<>();
        manager.method_14488(dataType, id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(),
                    path.substring(dataType.length() + 1, path.length() - ".json".length()));
            try (Reader reader = resource.method_43039()) {
                out.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
            }
        });
        return out;
    }
}

// Stand-in for Minecraft's JsonEffectShaderProgram (class_280): reads a post pass's program file and the shader sources it names; nothing is compiled.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

public class class_280 {
    public class_280(class_3300 factory, String name) throws IOException {
        class_2960 id = class_2960.method_60656("shaders/program/" + name + ".json");
        JsonObject json;
        try (InputStream in = open(factory, id)) {
            json = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        method_16036(factory, json.has("vertex") ? json.get("vertex").getAsString() : "", ".vsh");
        method_16036(factory, json.has("fragment") ? json.get("fragment").getAsString() : "", ".fsh");
    }

    /** The source of one shader stage. */
    static String method_16036(class_3300 factory, String name, String extension) throws IOException {
        class_2960 id = class_2960.method_60656("shaders/program/" + name + extension);
        try (InputStream in = open(factory, id)) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The resource's stream; the game's own shaders (namespace minecraft) are built in, so a missing one of those gives null. */
    private static InputStream open(class_3300 factory, class_2960 id) throws IOException {
        Optional<class_3298> res = factory.method_14486(id);
        if (res.isPresent()) return res.get().method_14482();
        if (id.method_12836().equals("minecraft")) return null;
        throw new FileNotFoundException(id.toString());
    }
}

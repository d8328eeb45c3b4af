// Stand-in for NeoForge's loader start (FML): reads neoforge.mods.toml, applies its mixin configs, constructs the @Mod class with its mod bus and posts the mod-bus events.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import host.MixinHost;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

/**
 * Boots the NeoForge side of the example host as a client with an integrated server. {@link #boot}
 * runs in the launcher's class loader: it reads the mods' metadata and boots Mixin with their
 * configs, then hands over to this class's copy in the Mixin class loader, where the game and the
 * mods run.
 */
public final class NeoForgeBoot {
    /** Registries that others' entries read while they are made go first: sounds, fluid types, fluids, then blocks before items. */
    private static final List<String> REGISTRY_ORDER = List.of("minecraft:sound_event", "neoforge:fluid_type", "minecraft:fluid",
            "minecraft:block", "minecraft:entity_type", "minecraft:item");
    private static final List<Map<String, String>> MODS = new ArrayList<>();
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static ClassLoader loader;

    private NeoForgeBoot() {}

    /** Boots once; returns the class loader the game and the mods run in. */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        List<String> configs = new ArrayList<>();
        for (Map<String, String> mod : readMods()) {
            for (String config : mod.getOrDefault("mixins", "").split(",")) if (!config.isEmpty()) configs.add(config);
        }
        loader = MixinHost.boot("CLIENT", configs);
        try {
            Class.forName(NeoForgeBoot.class.getName(), true, loader).getMethod("start").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("NeoForge could not start", e);
        }
        return loader;
    }

    /** In the Mixin class loader: the game's bootstrap, then each mod constructed and its mod-bus registration events. */
    public static void start() throws ReflectiveOperationException {
        class_2966.method_12851();
        Class.forName(NeoForgeRegistries.class.getName()); // NeoForge's own registries join the root before mods register
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        scan(modClasses);
        List<ModContainer> containers = new ArrayList<>();
        for (Map<String, String> mod : readMods()) {
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(mod.get("modId"), mod.get("version"), bus);
            ModList.get().add(container);
            BUSES.put(mod.get("modId"), bus);
            containers.add(container);
        }
        for (ModContainer container : containers) {
            Class<?> main = modClasses.get(container.getModId());
            if (main != null) construct(main, container);
            System.out.println("[neoforge] loaded " + container.getModId() + " " + container.getModInfo().getVersion());
        }
        for (class_2378<?> registry : registries()) {
            postModBus(new RegisterEvent(registry.method_30517(), registry));
        }
        postModBus(new EntityAttributeCreationEvent((Map) class_5132.BY_TYPE));
        postModBus(new RegisterSpawnPlacementsEvent());
        postModBus(new RegisterPayloadHandlersEvent());
    }

    /** Posts an event on every mod's bus, in load order (how FML dispatches its mod-bus events). */
    public static <T extends Event & IModBusEvent> T postModBus(T event) {
        for (IEventBus bus : BUSES.values()) bus.post(event);
        return event;
    }

    /** The game's registries in registration order: the ones others read first, then the rest as the root lists them. */
    private static List<class_2378<?>> registries() {
        List<class_2378<?>> all = new ArrayList<>();
        class_7923.field_41167.forEach(all::add);
        all.sort((a, b) -> Integer.compare(rank(a), rank(b)));
        return all;
    }

    private static int rank(class_2378<?> registry) {
        int i = REGISTRY_ORDER.indexOf(registry.method_30517().method_29177().toString());
        return i < 0 ? REGISTRY_ORDER.size() : i;
    }

    private static void construct(Class<?> main, ModContainer container) throws ReflectiveOperationException {
        for (Constructor<?> c : main.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean ok = true;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == IEventBus.class) args[i] = container.getEventBus();
                else if (types[i] == ModContainer.class) args[i] = container;
                else ok = false;
            }
            if (ok) {
                c.newInstance(args);
                return;
            }
        }
        throw new IllegalStateException("No usable constructor in @Mod class " + main.getName());
    }

    /** The classes in the mods' class folders (not the stand-ins' own) with @Mod, read without loading them. */
    private static void scan(Map<String, Class<?>> modClasses) throws ClassNotFoundException {
        Path standIns = codeRoot(NeoForgeBoot.class);
        String mod = "L" + Mod.class.getName().replace('.', '/') + ";";
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path root = Path.of(entry).toAbsolutePath();
            if (!Files.isDirectory(root) || root.equals(standIns)) continue;
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(p -> p.toString().endsWith(".class")).toList();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (Path file : files) {
                ClassNode node = new ClassNode();
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (node.visibleAnnotations == null) continue;
                for (var a : node.visibleAnnotations) {
                    if (a.desc.equals(mod))
                        modClasses.put((String) a.values.get(1), Class.forName(node.name.replace('/', '.'), false, NeoForgeBoot.class.getClassLoader()));
                }
            }
        }
    }

    private static Path codeRoot(Class<?> c) {
        try {
            return Path.of(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Each [[mods]] entry of every META-INF/neoforge.mods.toml: its modId, version and (comma-joined) [[mixins]] configs. */
    static List<Map<String, String>> readMods() {
        if (!MODS.isEmpty()) return MODS;
        try {
            for (URL url : Collections.list(NeoForgeBoot.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String text;
                try (InputStream in = url.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                List<String> mixins = new ArrayList<>();
                List<Map<String, String>> mods = new ArrayList<>();
                String table = "";
                for (String raw : text.split("\n")) {
                    String line = raw.strip();
                    if (line.startsWith("[[")) {
                        table = line.substring(2, line.indexOf("]]")).strip();
                        if (table.equals("mods")) mods.add(new LinkedHashMap<>());
                    } else if (line.startsWith("[")) {
                        table = line.substring(1, line.indexOf(']')).strip();
                    } else if (line.contains("=") && !line.startsWith("#")) {
                        String key = line.substring(0, line.indexOf('=')).strip();
                        String value = line.substring(line.indexOf('=') + 1).strip();
                        if (value.startsWith("\"")) value = value.substring(1, value.indexOf('"', 1));
                        if (table.equals("mods")) mods.get(mods.size() - 1).put(key, value);
                        else if (table.equals("mixins") && key.equals("config")) mixins.add(value);
                    }
                }
                for (Map<String, String> mod : mods) {
                    mod.put("mixins", String.join(",", mixins));
                    mixins.clear();
                    MODS.add(mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read neoforge.mods.toml", e);
        }
        return MODS;
    }
}

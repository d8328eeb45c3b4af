// Stand-in for Fabric API's AttachmentRegistry: registered attachment types, and each target's attached values, which the host saves, loads and copies to a respawned player.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();
    private static final Map<AttachmentTarget, Map<AttachmentType<?>, Object>> VALUES = new WeakHashMap<>();

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    /** The target's attached values by type; changes write through. */
    public static Map<AttachmentType<?>, Object> values(AttachmentTarget target) {
        return VALUES.computeIfAbsent(target, t -> new HashMap<>());
    }

    /**
     * Moves attachments to the player made on respawn: after a death only those copied on death,
     * otherwise all of them. The same values are shared, as the old player is discarded.
     */
    public static void copy(AttachmentTarget from, AttachmentTarget to, boolean death) {
        values(from).forEach((type, value) -> {
            if (!death || type.copyOnDeath()) values(to).put(type, value);
        });
    }

    /** The persistent attachments as NBT, each under its type's id. */
    public static class_2487 write(AttachmentTarget target) {
        class_2487 tag = new class_2487();
        values(target).forEach((type, value) -> {
            if (type.persistenceCodec() != null) encode(type, value, tag);
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <A> void encode(AttachmentType<A> type, Object value, class_2487 tag) {
        type.persistenceCodec().encodeStart(class_2509.field_11560, (A) value).result()
                .ifPresent(nbt -> tag.method_10566(type.identifier().toString(), nbt));
    }

    /** Attaches the values saved by {@link #write}; entries of unknown or non-persistent types are skipped. */
    public static void read(AttachmentTarget target, class_2487 tag) {
        for (String key : tag.method_10541()) {
            AttachmentType<?> type = TYPES.get(class_2960.method_60654(key));
            if (type == null || type.persistenceCodec() == null) continue;
            type.persistenceCodec().parse(class_2509.field_11560, tag.method_10580(key)).result()
                    .ifPresent(value -> values(target).put(type, value));
        }
    }

    public static final class Builder<A> {
        private Codec<A> persistenceCodec;
        private Supplier<A> initializer;
        private boolean copyOnDeath;

        private Builder() {
        }

        public Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = codec;
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new AttachmentType<>(id, persistenceCodec, initializer, copyOnDeath);
            TYPES.put(id, type);
            return type;
        }
    }
}

// Stand-in for NeoForge's IAttachmentHolder: data attached to a game object by type, made on first read; entities hold it.
package net.neoforged.neoforge.attachment;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface IAttachmentHolder {
    /** The holder's attachments by type, in the order they were made. */
    Map<AttachmentType<?>, Object> attachmentMap();

    @SuppressWarnings("unchecked")
    default <T> T getData(AttachmentType<T> type) {
        return (T) attachmentMap().computeIfAbsent(type, t -> t.defaultValue.get());
    }

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    /** The serializable attachments as one compound by type id, as NeoForge saves them under "neoforge:attachments". */
    default class_2487 serializeAttachments() {
        class_2487 tag = new class_2487();
        attachmentMap().forEach((type, value) -> {
            if (type.serializer == null) return;
            class_2960 id = NeoForgeRegistries.ATTACHMENT_TYPES.method_10221(type);
            tag.method_10566(id.toString(), write(type, value));
        });
        return tag;
    }

    default void deserializeAttachments(class_2487 tag) {
        for (String key : tag.method_10541()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.method_10223(class_2960.method_60654(key));
            if (type != null && type.serializer != null)
                attachmentMap().put(type, type.serializer.read(this, tag.method_10580(key), null));
        }
    }

    /** Copies the copy-on-death attachments (or all, when the player did not die) through their serializers. */
    default void copyAttachmentsFrom(IAttachmentHolder old, boolean died) {
        old.attachmentMap().forEach((type, value) -> {
            if (type.serializer != null && (!died || type.copyOnDeath))
                attachmentMap().put(type, read(type, this, write(type, value)));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2520 write(AttachmentType<T> type, Object value) {
        return type.serializer.write((T) value, null);
    }

    private static <T> T read(AttachmentType<T> type, IAttachmentHolder holder, class_2520 tag) {
        return type.serializer.read(holder, tag, null);
    }
}

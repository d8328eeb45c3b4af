// Stand-in for Fabric API's AttachmentTarget: data attached to a game object (entities take it on in the game through Fabric API).
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    /** The value attached, made by the type's initializer and attached on first access. */
    @SuppressWarnings("unchecked")
    default <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) AttachmentRegistry.values(this).computeIfAbsent(type, t -> type.initializer().get());
    }
}

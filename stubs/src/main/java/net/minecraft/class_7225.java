// Stand-in for Minecraft's RegistryWrapper (class_7225): a read view of registries, here only as a type.
package net.minecraft;

public interface class_7225<T> {
    /** The lookup of all registries, handed to saving and loading code. */
    interface class_7874 {
    }
}

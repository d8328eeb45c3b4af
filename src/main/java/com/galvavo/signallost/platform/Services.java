package com.galvavo.signallost.platform;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the running loader's implementation of a platform seam through {@link ServiceLoader}.
 */
public final class Services {
    private Services() {}

    /** The active loader's server-side platform. */
    public static final Platform PLATFORM = load(Platform.class);

    /**
     * The single provider of {@code type} that the running loader's metadata names.
     *
     * @throws IllegalStateException when no provider is found
     */
    public static <T> T load(Class<T> type) {
        Iterator<T> found = ServiceLoader.load(type, Services.class.getClassLoader()).iterator();
        if (!found.hasNext()) throw new IllegalStateException("No " + type.getName() + " implementation found");
        return found.next();
    }
}

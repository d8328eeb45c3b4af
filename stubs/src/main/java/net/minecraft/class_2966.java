// Stand-in for Minecraft's Bootstrap (class_2966): fills the built-in registries with the vanilla objects once.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    public static synchronized void method_12851() {
        if (initialized) return;
        initialized = true;
        for (Class<?> c : new Class<?>[] {class_3417.class, class_2246.class, class_1802.class, class_1299.class}) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

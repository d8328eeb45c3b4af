// Stand-in for the game's launcher handing over to NeoForge's loader start (net.neoforged.fml.loading.NeoForgeBoot).
package host;

/** The NeoForge boot as Main calls it: returns the class loader the game and the mods run in. */
public final class NeoForgeBoot {
    private NeoForgeBoot() {}

    public static ClassLoader boot() throws ReflectiveOperationException {
        return (ClassLoader) Class.forName("net.neoforged.fml.loading.NeoForgeBoot").getMethod("boot").invoke(null);
    }
}

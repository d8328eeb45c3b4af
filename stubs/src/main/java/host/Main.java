// Stand-in for the game's launcher: boots the chosen loader, then runs the integrated server and client (host.Game) on the lines typed in.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import net.fabricmc.loader.impl.FabricBoot;
import net.neoforged.fml.loading.NeoForgeBoot;

/** {@code host.Main fabric|neoforge}: started by host.sh in run/. */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        if (args.length != 1 || !(args[0].equals("fabric") || args[0].equals("neoforge"))) {
            System.err.println("usage: host.Main fabric|neoforge");
            System.exit(2);
        }
        Predicate<String> host = start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; ; ) {
            line = in.readLine();
            if (!host.test(line == null ? "quit" : line) || line == null) break;
        }
        System.exit(0);
    }

    /**
     * Boots the loader (the mod constructed, its mixins applied, its start entry points run), then
     * starts the game through the loader's class loader; returns the line handler, false after quit.
     */
    @SuppressWarnings("unchecked")
    public static Predicate<String> start(String loaderName) throws Exception {
        ClassLoader loader = loaderName.equals("fabric") ? FabricBoot.boot() : NeoForgeBoot.boot();
        return (Predicate<String>) Class.forName("host.Game", true, loader)
                .getMethod("start", String.class).invoke(null, loaderName);
    }
}

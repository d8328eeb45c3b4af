package com.galvavo.signallost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import host.Main;

/**
 * Drives the example host for tests named *FabricTest and *NeoForgeTest (mod/pom.xml gives each such
 * class its own JVM, with that loader's metadata on the class path, in target/host-run*).
 */
public final class HostRun {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Predicate<String> host;

    private HostRun() {}

    /**
     * Feeds the lines to the Fabric host running in this JVM, started on the first call in an empty
     * run folder (set -D properties before it); returns what was printed meanwhile, the start
     * included on the first call.
     */
    public static String fabric(String... lines) throws Exception {
        return run("fabric", lines);
    }

    /** As {@link #fabric}, for the NeoForge host. */
    public static String neoforge(String... lines) throws Exception {
        return run("neoforge", lines);
    }

    private static synchronized String run(String loader, String... lines) throws Exception {
        if (host == null) {
            Path run = Path.of("").toAbsolutePath();
            if (run.getFileName().toString().startsWith("host-run")) clear(run);
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    console.write(b);
                    OUT.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    console.write(b, off, len);
                    OUT.write(b, off, len);
                }
            }, true, StandardCharsets.UTF_8));
            host = Main.start(loader);
        }
        for (String line : lines) host.test(line);
        String printed = OUT.toString(StandardCharsets.UTF_8);
        OUT.reset();
        return printed;
    }

    /**
     * Runs the host as ./host.sh does, in a JVM of its own in this test's run folder (kept from
     * earlier runs, so a restart sees the saved world); returns all it printed.
     */
    public static String process(String loader, List<String> jvmOptions, String... lines) throws Exception {
        return process(Path.of("").toAbsolutePath(), loader, jvmOptions, lines);
    }

    /** As above, in the run folder {@code run} (emptied first, for a fresh world), so that several runs can go side by side. */
    public static String fresh(Path run, String loader, List<String> jvmOptions, String... lines) throws Exception {
        if (Files.isDirectory(run)) clear(run);
        return process(Files.createDirectories(run), loader, jvmOptions, lines);
    }

    private static String process(Path run, String loader, List<String> jvmOptions, String... lines) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(jvmOptions);
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "host.Main", loader));
        Process java = new ProcessBuilder(command).directory(run.toFile()).redirectErrorStream(true).start();
        java.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        java.getOutputStream().close();
        String printed = new String(java.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        java.waitFor();
        return printed;
    }

    private static void clear(Path run) throws IOException {
        try (Stream<Path> all = Files.walk(run)) {
            for (Path p : all.sorted(Comparator.reverseOrder()).toList()) if (!p.equals(run)) Files.delete(p);
        }
    }
}

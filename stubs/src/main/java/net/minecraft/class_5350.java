// Stand-in for Minecraft's DataPackContents (class_5350): the server's data loaders, run on each data load.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5350 {
    private final class_2989 advancementLoader = new class_2989();

    public class_2989 method_29465() { return advancementLoader; }

    /** The reload listeners of the server's data, in the order they run. */
    public List<class_3302> method_40427() { return new ArrayList<>(List.of(advancementLoader)); }
}

// Stand-in for Minecraft's AdvancementProgress (class_167): the criteria of one advancement a player has.
package net.minecraft;

import java.util.List;

public class class_167 {
    private final List<String> obtained;

    class_167(List<String> obtained) { this.obtained = obtained; }

    public Iterable<String> method_734() { return obtained; }
}

// Stand-in for Minecraft's ItemCooldownManager (class_1796): ticks left before each item may be used again.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> left = new HashMap<>();

    public boolean method_7904(class_1792 item) { return left.containsKey(item); }

    public void method_7906(class_1792 item, int ticks) { left.put(item, ticks); }

    public void method_7900(class_1792 item) { left.remove(item); }

    public void method_7903() { left.replaceAll((item, t) -> t - 1); left.values().removeIf(t -> t <= 0); }
}

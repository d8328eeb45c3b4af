// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): the criteria a player has been granted.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_2985 {
    private final class_3222 owner;
    public final Map<class_2960, Set<String>> granted = new LinkedHashMap<>();

    public class_2985(class_3222 owner) { this.owner = owner; }

    /**
     * Grants a criterion of the advancement; false when it is unknown or was already granted. An
     * advancement that this completes is handed to the player, as the game shows its toast.
     */
    public boolean method_12878(class_8779 advancement, String criterion) {
        if (!advancement.comp_1920().criteria().contains(criterion)) return false;
        Set<String> done = granted.computeIfAbsent(advancement.comp_1919(), k -> new LinkedHashSet<>());
        if (!done.add(criterion)) return false;
        if (done.containsAll(advancement.comp_1920().criteria())) owner.received.add(advancement);
        return true;
    }

    public boolean method_12883(class_8779 advancement, String criterion) {
        Set<String> done = granted.get(advancement.comp_1919());
        return done != null && done.remove(criterion);
    }

    /** A snapshot of the granted criteria. */
    public class_167 method_12882(class_8779 advancement) {
        return new class_167(List.copyOf(granted.getOrDefault(advancement.comp_1919(), Set.of())));
    }
}

// Stand-in for Minecraft's ResourceManager (class_3300): finds the files of the loaded packs.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3300 {
    Set<String> method_14487();

    /** The resource with the id, from the highest priority pack that has it. */
    Optional<class_3298> method_14486(class_2960 id);

    /** The resources under startingPath in every namespace whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter);
}

// Stand-in for Minecraft's Advancement (class_161): its display and the names of its criteria.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public record class_161(Optional<class_185> comp_1913, Set<String> criteria) {
}

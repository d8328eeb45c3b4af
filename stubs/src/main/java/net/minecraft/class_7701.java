// Stand-in for Minecraft's FeatureFlags (class_7701): the vanilla flag set and the check for others.
package net.minecraft;

import java.util.Set;

public final class class_7701 {
    public static final class_7699 field_40182 = new class_7699(Set.of("vanilla"));

    /** Whether any enabled flag is outside the vanilla set. */
    public static boolean method_45406(class_7699 features) {
        return !field_40182.flags().containsAll(features.flags());
    }
}

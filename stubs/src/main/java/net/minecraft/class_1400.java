// Stand-in for Minecraft's ActiveTargetGoal (class_1400): now and then targets the nearest entity of a kind in follow range.
package net.minecraft;

import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

public class class_1400<T extends class_1309> extends class_1405 {
    private final Class<T> type;
    @Nullable private class_1309 found;

    public class_1400(class_1308 mob, Class<T> type, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.type = type;
    }

    @Override
    public boolean method_6264() {
        if (field_6660.method_59922().method_43048(10) != 0) return false;
        double range = field_6660.method_45325(class_5134.field_23717);
        found = field_6660.method_37908().method_18467(type, field_6660.method_5829().method_1009(range, 4.0, range)).stream()
                .filter(e -> e != field_6660 && valid(e) && field_6660.method_5858(e) <= range * range
                        && (!field_6658 || field_6660.method_6057(e)))
                .min(Comparator.comparingDouble(field_6660::method_5858)).orElse(null);
        return found != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(found);
        super.method_6269();
    }
}

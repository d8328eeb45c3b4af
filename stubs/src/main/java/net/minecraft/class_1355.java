// Stand-in for Minecraft's GoalSelector (class_1355): runs goals by priority; a goal takes its controls from lower-priority ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Stops goals that should not continue, starts those that can take their controls, then ticks the running ones. */
    public void method_6275() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !free(e) || !e.goal.method_6264()) continue;
            for (Entry o : goals) {
                if (o.running && !Collections.disjoint(o.goal.method_6271(), e.goal.method_6271())) stop(o);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) {
            if (e.running) e.goal.method_6268();
        }
    }

    private boolean free(Entry e) {
        for (Entry o : goals) {
            if (o.running && o.priority <= e.priority && !Collections.disjoint(o.goal.method_6271(), e.goal.method_6271())) return false;
        }
        return true;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}

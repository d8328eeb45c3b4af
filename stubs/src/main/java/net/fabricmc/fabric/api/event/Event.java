// Stand-in for Fabric API's Event: listeners kept per phase and called through invoker() in phase order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    /** Listeners by phase, phases in the order they were first named; the default phase comes first. */
    private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
    /** Each pair says that phase [0] runs before phase [1]. */
    private final List<class_2960[]> orderings = new ArrayList<>();
    private T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        phases.put(DEFAULT_PHASE, new ArrayList<>());
        rebuild();
    }

    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public void register(class_2960 phase, T listener) {
        phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
        rebuild();
    }

    public void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
        phases.computeIfAbsent(firstPhase, p -> new ArrayList<>());
        phases.computeIfAbsent(secondPhase, p -> new ArrayList<>());
        orderings.add(new class_2960[] {firstPhase, secondPhase});
        rebuild();
    }

    /**
     * Orders the phases so each runs after every phase ordered before it, otherwise keeping the
     * order they were named in; phases caught in a cycle keep that order too. Then rebuilds the
     * invoker over all listeners in that order.
     */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        List<class_2960> left = new ArrayList<>(phases.keySet());
        List<T> listeners = new ArrayList<>();
        while (!left.isEmpty()) {
            class_2960 next = left.stream()
                    .filter(p -> orderings.stream().noneMatch(o -> o[1].equals(p) && left.contains(o[0])))
                    .findFirst().orElse(left.get(0));
            left.remove(next);
            listeners.addAll(phases.get(next));
        }
        invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, listeners.size())));
    }
}

// Stand-in for Minecraft's TrackedData (class_2940): the key of one data tracker entry.
package net.minecraft;

public class class_2940<T> {
    final int id;
    final class_2941<T> handler;

    class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override public String toString() { return "TrackedData#" + id; }
}

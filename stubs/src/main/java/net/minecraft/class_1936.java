// Stand-in for Minecraft's WorldAccess (class_1936): a level that blocks can be set in.
package net.minecraft;

public interface class_1936 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    class_5819 method_8409();

    /** World events (door sounds, particles) are drawn by the client; the stand-in has none to tell. */
    default void method_20290(int event, class_2338 pos, int data) {
    }
}

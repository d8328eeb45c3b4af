// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle kind without parameters.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    class_2400(String id) { super(id); }

    @Override public class_2400 method_10295() { return this; }
}

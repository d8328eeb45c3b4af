// Stand-in for Minecraft's ModelData (class_5609): the root of a model definition.
package net.minecraft;

public final class class_5609 {
    private final class_5610 root = new class_5610(class_5606.method_32108(), class_5603.field_27701);

    public class_5610 method_32111() { return root; }
}

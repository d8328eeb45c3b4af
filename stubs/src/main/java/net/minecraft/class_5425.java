// Stand-in for Minecraft's ServerWorldAccess (class_5425): a level access that leads to its server level.
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410();
}

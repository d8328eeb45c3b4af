// Stand-in for Minecraft's ParentElement (class_4069): an element made of child elements; clicks go to the child under the mouse.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396())
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        return false;
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return method_25399() != null && method_25399().method_25404(keyCode, scanCode, modifiers);
    }
}

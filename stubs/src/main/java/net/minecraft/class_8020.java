// Stand-in for Minecraft's LogoDrawer (class_8020): draws the title logo; here it draws nothing.
package net.minecraft;

public class class_8020 {
    public class_8020(boolean ignoreAlpha) {}

    public void method_48210(class_332 context, int screenWidth, float alpha, int y) {}
}

// Stand-in for Minecraft's BarrelBlockEntity (class_3719): a 27-slot container.
package net.minecraft;

public class class_3719 extends class_2621 {
    public class_3719(class_2338 pos, class_2680 state) {
        super(pos, state, 27);
    }
}

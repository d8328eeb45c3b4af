// Stand-in for Minecraft's BlockItem (class_1747): the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1793 settings) { super(settings); }
}

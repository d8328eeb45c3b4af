// Stand-in for Minecraft's HorizontalConnectingBlock (class_2310): fences, panes and bars.
package net.minecraft;

public class class_2310 extends class_2248 {
    public class_2310(class_4970.class_2251 settings) {
        super(settings);
    }
}

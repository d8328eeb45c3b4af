// Stand-in for Minecraft's ShapeContext (class_3726): the entity a shape is asked for, if any.
package net.minecraft;

public class class_3726 {
    static final class_3726 ABSENT = new class_3726();
}

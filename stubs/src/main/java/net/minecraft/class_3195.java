// Stand-in for Minecraft's Structure (class_3195): the stand-in generates no structures.
package net.minecraft;

public abstract class class_3195 {
}

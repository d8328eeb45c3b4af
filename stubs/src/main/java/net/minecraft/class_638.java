// Stand-in for Minecraft's ClientWorld (class_638): the client's level; in this single-player stand-in a view of the server's level.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1937 serverLevel) { super(serverLevel); }
}

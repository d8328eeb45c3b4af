// Stand-in for Minecraft's SignedMessage (class_7471): a chat message as typed; nothing is signed here.
package net.minecraft;

public class class_7471 {
    private final String content;

    public class_7471(String content) { this.content = content; }

    public String method_44862() { return content; }
}

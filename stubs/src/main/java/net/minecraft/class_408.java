// Stand-in for Minecraft's ChatScreen (class_408): the chat box, opened with some text already typed.
package net.minecraft;

public class class_408 extends class_437 {
    private final String originalChatText;
    protected class_342 field_2382;

    public class_408(String originalChatText) {
        super(class_2561.method_43471("chat_screen.title"));
        this.originalChatText = originalChatText;
    }

    @Override
    protected void method_25426() {
        field_2382 = method_37063(new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43471("chat.editBox")));
        field_2382.method_1852(originalChatText);
        method_25395(field_2382);
    }

    @Override
    public boolean method_25421() { return false; }
}

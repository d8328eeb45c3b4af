// Stand-in for Minecraft's ChatHud (class_338): the chat lines shown in game, newest last.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    /** Every line added, for the host to print. */
    public final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) { messages.add(message); }

    public void method_1808(boolean clearHistory) { messages.clear(); }
}

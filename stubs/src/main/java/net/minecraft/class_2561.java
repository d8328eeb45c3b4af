// Stand-in for Minecraft's Text (class_2561): a content node with a style and sibling texts.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    class_7417 method_10851();

    class_2583 method_10866();

    List<class_2561> method_10855();

    /** The plain text: the content, then each sibling's. */
    default String getString() {
        StringBuilder b = new StringBuilder(method_10851().asString());
        for (class_2561 s : method_10855()) b.append(s.getString());
        return b.toString();
    }

    static class_5250 method_43470(String text) { return new class_5250(() -> text); }

    static class_5250 method_43471(String key) { return new class_5250(new class_2588(key, new Object[0])); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(new class_2588(key, args)); }

    static class_5250 method_43473() { return method_43470(""); }
}

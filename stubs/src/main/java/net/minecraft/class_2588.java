// Stand-in for Minecraft's TranslatableTextContent (class_2588): a translation key with arguments.
package net.minecraft;

public class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() { return key; }

    /** No language is loaded, so the key is shown, with the arguments after it. */
    @Override public String asString() {
        if (args.length == 0) return key;
        StringBuilder b = new StringBuilder(key);
        for (Object a : args) b.append(' ').append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
        return b.toString();
    }
}

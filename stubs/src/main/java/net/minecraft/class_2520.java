// Stand-in for Minecraft's NbtElement (class_2520): one typed NBT value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    String method_10714();

    class_2520 method_10707();

    /** Writes the payload, without type or name, in the NBT binary form. */
    void write(DataOutput out) throws IOException;
}

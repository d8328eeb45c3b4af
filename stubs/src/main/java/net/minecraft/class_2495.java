// Stand-in for Minecraft's NbtIntArray (class_2495): an NBT int array (UUIDs are stored as four ints).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public record class_2495(int[] value) implements class_2520 {
    @Override public byte method_10711() { return 11; }

    @Override public String method_10714() { return Arrays.toString(value).replace(" ", "").replace("[", "[I;"); }

    @Override public String toString() { return method_10714(); }

    @Override public class_2520 method_10707() { return new class_2495(value.clone()); }

    @Override public boolean equals(Object o) { return o instanceof class_2495 a && Arrays.equals(a.value, value); }

    @Override public int hashCode() { return Arrays.hashCode(value); }

    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int v : value) out.writeInt(v);
    }
}

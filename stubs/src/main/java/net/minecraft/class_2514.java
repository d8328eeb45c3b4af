// Stand-in for Minecraft's AbstractNbtNumber (class_2514): an NBT byte, short, int, long, float or double.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2514(byte type, Number value) implements class_2520 {
    @Override public byte method_10711() { return type; }

    /** The value as SNBT: 33, 3b, 2s, 5L, 0.79f, 1.5d. */
    @Override public String method_10714() { return value + switch (type) { case 1 -> "b"; case 2 -> "s"; case 4 -> "L"; case 5 -> "f"; case 6 -> "d"; default -> ""; }; }

    @Override public String toString() { return method_10714(); }

    @Override public class_2520 method_10707() { return this; }

    @Override public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }
}

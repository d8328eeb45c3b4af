// Stand-in for Minecraft's MapColor (class_3620): the colours the blocks name, as plain markers.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(), field_16009 = new class_3620(),
            field_16005 = new class_3620(), field_25704 = new class_3620(), field_15986 = new class_3620(),
            field_16013 = new class_3620(), field_16003 = new class_3620(), field_16022 = new class_3620(),
            field_25702 = new class_3620(), field_16020 = new class_3620(), field_15978 = new class_3620();
}

// Stand-in for Minecraft's GeneratorOptionsHolder (class_7193): what a new world is generated from: its dimensions, features and registries.
package net.minecraft;

public record class_7193(class_2378<class_5363> comp_1027, class_7723 comp_1028, class_7712 comp_1030,
        class_5455.class_6890 registries) {
    public class_5455.class_6890 method_45689() { return registries; }
}

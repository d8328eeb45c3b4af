// Stand-in for Minecraft's DimensionOptionsRegistryHolder (class_7723): the dimensions chosen for a new world; here those of the registry as they are.
package net.minecraft;

public record class_7723() {
    public class_7725 method_45518(class_2378<class_5363> dimensions) { return new class_7725(dimensions); }

    /** The dimensions a world is made with. */
    public record class_7725(class_2378<class_5363> comp_1017) {
    }
}

// Stand-in for Minecraft's SaveLoader (class_6904): a loaded world's registries and save properties.
package net.minecraft;

public record class_6904(class_7780<class_7659> comp_358, class_5219 comp_359) {
}

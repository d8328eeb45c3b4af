// Stand-in for Minecraft's Biome (class_1959): a biome's temperature.
package net.minecraft;

public class class_1959 {
    private final float temperature;

    public class_1959(float temperature) {
        this.temperature = temperature;
    }

    /** Cold enough for snow and ice to form. */
    public boolean method_33599(class_2338 pos) { return temperature < 0.15f; }
}

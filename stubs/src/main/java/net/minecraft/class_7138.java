// Stand-in for Minecraft's NoiseConfig (class_7138): the stand-in's generators take no noise settings.
package net.minecraft;

public class class_7138 {
}

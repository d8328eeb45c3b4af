// Stand-in for blaze3d's FogShape: the two fog shapes.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }

// Stand-in for Minecraft's LimbAnimator (class_8080): how far and how fast the limbs swing.
package net.minecraft;

public class class_8080 {
    private float speed, pos;

    public void method_48568(float target, float multiplier) {
        speed += (target - speed) * multiplier;
        pos += speed;
    }

    public float method_48566() { return speed; }

    public float method_48569() { return pos; }
}

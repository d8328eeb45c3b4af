// Stand-in for Minecraft's ActionResult (class_1269): how an interaction went.
package net.minecraft;

public enum class_1269 {
    field_5812, field_52422, field_21466, field_5811, field_5814;

    /** Success that swings the hand, or consume that does not. */
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }

    public boolean method_23665() { return this != field_5811 && this != field_5814; }
}

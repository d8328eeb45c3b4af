// Stand-in for Minecraft's InGameOverlayRenderer (class_4603): the overlays drawn over the view, such as the one under water.
package net.minecraft;

public class class_4603 {
    /** Shows the in-fluid overlay while the camera is inside a fluid. */
    public static void method_23070(class_310 client, class_4587 matrices) {
        class_4184 camera = client.field_1773.method_19418();
        if (client.field_1687 != null && !client.field_1687.method_8316(camera.method_19328()).method_15769())
            method_23069(client, matrices);
    }

    /** Draws the water overlay; there is nothing to draw on. */
    private static void method_23069(class_310 client, class_4587 matrices) {}
}

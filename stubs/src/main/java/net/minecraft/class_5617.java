// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds a renderer from the shared context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** What a renderer is built from: the baked model layers (the dispatcher is handed in, as by the game). */
    final class class_5618 {
        private final class_5599 models;

        public class_5618(class_898 dispatcher, class_5599 models) {
            this.models = models;
        }

        public class_630 method_32167(class_5601 layer) { return models.method_32072(layer); }
    }
}

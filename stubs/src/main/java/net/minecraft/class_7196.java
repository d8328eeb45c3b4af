// Stand-in for Minecraft's IntegratedServerLoader (class_7196): warns before a world with experimental settings is made or loaded; the host supplies how worlds start.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public abstract class class_7196 {
    protected final class_310 client;

    protected class_7196(class_310 client) { this.client = client; }

    /** The settings a new world starts from. */
    public abstract class_7193 newWorldSettings();

    /** Creates the named world and joins it. */
    public abstract void createAndStart(String name, class_7193 settings);

    /** Joins a saved world. */
    protected abstract void start(class_32.class_5143 session, class_6904 saveLoader);

    /** Runs the loader at once for a stable world; otherwise asks first, going back to the parent on no. */
    public static void method_45693(class_310 client, class_437 parent, Lifecycle lifecycle, Runnable loader) {
        if (lifecycle == Lifecycle.stable()) {
            loader.run();
            return;
        }
        client.method_1507(new class_410(confirmed -> {
            if (confirmed) loader.run();
            else client.method_1507(parent);
        }, class_2561.method_43471("selectWorld.warning.experimental.title"),
                class_2561.method_43471("selectWorld.warning.experimental.question")));
    }

    /** Loads a saved world, first offering a backup when its settings are not stable. */
    public void method_57775(class_32.class_5143 session, class_6904 saveLoader, class_3283 packs, Runnable onCancel) {
        class_5219 data = saveLoader.comp_359();
        if (data.method_29588() == Lifecycle.stable()) {
            start(session, saveLoader);
            return;
        }
        client.method_1507(new class_405(onCancel, () -> start(session, saveLoader),
                class_2561.method_43471("selectWorld.backupQuestion.experimental")));
    }
}

// Stand-in for Fabric Loader's and Fabric API's part of the game's start: client entry points, resource reload listeners, payload delivery and Mod Menu.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.FabricBoot;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3302;
import net.minecraft.class_437;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class FabricSide implements Side {
    @Override
    public List<class_3302> dataListeners(MinecraftServer server) {
        List<class_3302> all = server.dataPackContents.method_40427();
        for (class_3302 l : ResourceManagerHelper.get(class_3264.field_14190).listeners) if (!all.contains(l)) all.add(l);
        return all;
    }

    @Override
    public List<class_3302> assetListeners() {
        return new ArrayList<>(ResourceManagerHelper.get(class_3264.field_14188).listeners);
    }

    @Override
    public void startClient() {
        for (Object client : FabricBoot.entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();
    }

    @Override
    public Map<class_5601, class_5607> modelLayers() {
        Map<class_5601, class_5607> layers = new LinkedHashMap<>();
        EntityModelLayerRegistry.PROVIDERS.forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
        return layers;
    }

    @Override
    public void toClient(class_8710 payload) {
        ClientPlayNetworking.receive(payload);
    }

    @Override
    public void toServer(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.receive(player, payload);
    }

    @Override
    public class_437 configScreen(class_437 parent) {
        for (Object api : FabricBoot.entrypoints("modmenu")) return ((ModMenuApi) api).getModConfigScreenFactory().create(parent);
        return ModMenuApi.createModsScreen(parent);
    }
}

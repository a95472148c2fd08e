/*
 * Runs only on the client and maps RAPESEED_CROP to a block render layer, which sets how the
 * crop's textures are drawn.
 */
package no.tellanor.tier1b;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

public final class TellaNorTier1bClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockRenderLayerMap.INSTANCE.putBlock(
                TellaNorTier1b.RAPESEED_CROP,
                class_1921.method_23581()
        );
    }
}

// Stand-in for net.minecraft.client.MinecraftClient: the open screen with its own handler, kept in step with the server's, and block entity rendering.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    public class_1657 player;
    public class_1703 handler;
    public class_437 currentScreen;
    public class_2561 title;
    private final Map<class_2591<?>, class_827<class_2586>> renderers = new HashMap<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    void openScreen(class_1657 player, class_1703 serverHandler, class_2561 title) {
        this.player = player;
        this.title = title;
        class_1661 inventory = new class_1661(player);
        handler = serverHandler.type.factory.create(serverHandler.field_7763, inventory);
        class_3929.class_3930<class_1703, ?> provider = (class_3929.class_3930<class_1703, ?>) class_3929.PROVIDERS.get(serverHandler.type);
        currentScreen = provider == null ? null : provider.create(handler, inventory, title);
        // Fixed at 480 by 270 here; the game uses the window's scaled size.
        if (currentScreen != null) currentScreen.init(this, 480, 270);
        sync();
    }

    public void sync() {
        if (player != null && handler != null && player.currentScreenHandler != null && player.currentScreenHandler.field_7763 == handler.field_7763) handler.copyFrom(player.currentScreenHandler);
    }

    // Renders each block entity whose type has a renderer, made once from its factory, in world coordinates.
    @SuppressWarnings("unchecked")
    public void renderBlockEntities(class_1937 world, class_4597 providers) {
        for (class_2586 blockEntity : world.blockEntities()) {
            class_5614<class_2586> factory = (class_5614<class_2586>) BlockEntityRendererRegistry.FACTORIES.get(blockEntity.type);
            if (factory == null) continue;
            class_4587 matrices = new class_4587();
            class_2338 pos = blockEntity.method_11016();
            matrices.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
            // Light is full brightness and tick delta zero here; the game passes the block's own
            // light and the partial tick.
            renderers.computeIfAbsent(blockEntity.type, type -> factory.create(new class_5614.class_5615())).method_3569(blockEntity, 0, matrices, providers, 0xF000F0, 0);
        }
    }
}

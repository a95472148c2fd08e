/*
 * Registers the manual oil press block and its item, the rapeseed oil bucket, seed cake, a screen
 * handler type and the press's block entity type, all as static fields created when the class
 * loads. onInitialize only adds the press, bucket and cake to an existing creative tab. The
 * press's block, item, screen handler and block entity type all use the path manual_oil_press,
 * each in its own registry. TellaNorTier1bPressClient pairs this screen handler type with its
 * screen.
 */
package no.tellanor.tier1b;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import no.tellanor.tier1b.block.ManualOilPressBlock;
import no.tellanor.tier1b.block.entity.ManualOilPressBlockEntity;
import no.tellanor.tier1b.screen.ManualOilPressScreenHandler;

public final class TellaNorTier1bPress implements ModInitializer {
    public static final ManualOilPressBlock MANUAL_OIL_PRESS = class_2378.method_10230(
            class_7923.field_41175,
            id("manual_oil_press"),
            new ManualOilPressBlock(class_4970.class_2251.method_9630(class_2246.field_16328).method_9629(2.0F, 3.0F))
    );

    public static final class_1792 MANUAL_OIL_PRESS_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            id("manual_oil_press"),
            new class_1747(MANUAL_OIL_PRESS, new class_1792.class_1793())
    );

    /**
     * This bucket also serves as the icon of the custom tab built in TellaNorTier1b.
     */
    public static final class_1792 RAPS_OIL_BUCKET = class_2378.method_10230(
            class_7923.field_41178,
            id("raps_oil_bucket"),
            new class_1792(new class_1792.class_1793().method_7889(1).method_7896(class_1802.field_8550))
    );

    /**
     * Seed cake's compost chance is set in TellaNorTier1bExpansion.onInitialize, not here.
     */
    public static final class_1792 SEED_CAKE = class_2378.method_10230(
            class_7923.field_41178,
            id("seed_cake"),
            new class_1792(new class_1792.class_1793())
    );

    /**
     * The client screen is registered against this same field in TellaNorTier1bPressClient, so a
     * handler of this type opens that screen.
     */
    public static final class_3917<ManualOilPressScreenHandler> MANUAL_OIL_PRESS_SCREEN_HANDLER =
            ScreenHandlerRegistry.registerSimple(id("manual_oil_press"), ManualOilPressScreenHandler::new);

    /**
     * Declared after MANUAL_OIL_PRESS, so the block is already set when the type is built from it.
     */
    public static final class_2591<ManualOilPressBlockEntity> MANUAL_OIL_PRESS_BLOCK_ENTITY =
            class_2378.method_10230(
                    class_7923.field_41181,
                    id("manual_oil_press"),
                    class_2591.class_2592.method_20528(ManualOilPressBlockEntity::new, MANUAL_OIL_PRESS).method_11034(null)
            );

    @Override
    public void onInitialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(entries -> {
            entries.method_45421(MANUAL_OIL_PRESS_ITEM);
            entries.method_45421(RAPS_OIL_BUCKET);
            entries.method_45421(SEED_CAKE);
        });
    }

    private static class_2960 id(String path) {
        return new class_2960(TellaNorTier1b.MOD_ID, path);
    }
}

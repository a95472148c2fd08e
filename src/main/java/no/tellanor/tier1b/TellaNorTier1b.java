/*
 * Registers the rapeseed crop block and its seed item as static fields when the class first loads.
 * onInitialize then builds a custom creative tab under the OIL_GROUP key and also lists the seed
 * in an existing tab. The tab's icon and entries read fields of TellaNorTier1bPress and
 * TellaNorTier1bExpansion, which makes those classes load and register their objects first. The id
 * helper puts every path under the MOD_ID namespace.
 */
package no.tellanor.tier1b;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import no.tellanor.tier1b.block.RapeseedCropBlock;

public final class TellaNorTier1b implements ModInitializer {
    public static final String MOD_ID = "tellanor_tier1b";

    /**
     * Static fields initialise in textual order, so this field must stay above RAPESEED, which
     * passes the crop block to its item.
     */
    public static final RapeseedCropBlock RAPESEED_CROP = class_2378.method_10230(
            class_7923.field_41175,
            id("rapeseed_crop"),
            new RapeseedCropBlock(class_4970.class_2251.method_9630(class_2246.field_10293))
    );

    /**
     * The seed item wraps RAPESEED_CROP and is registered in the item registry under its own path,
     * separate from the block's path.
     */
    public static final class_1792 RAPESEED = class_2378.method_10230(
            class_7923.field_41178,
            id("rapeseed"),
            new class_1798(
                    RAPESEED_CROP,
                    new class_1792.class_1793()
            )
    );

    /**
     * Only the key is created here. The tab itself is built and registered under this key in
     * onInitialize, so other code can refer to the key before that runs.
     */
    public static final class_5321<class_1761> OIL_GROUP = class_5321.method_29179(
            class_7924.field_44688,
            id("raps_oil")
    );

    @Override
    public void onInitialize() {
        // Item group without a fixed row or column
        class_2378.method_39197(
                class_7923.field_44687,
                OIL_GROUP,
                class_1761.method_47307(null, -1)
                        .method_47321(class_2561.method_43470("TellaNor Raps & Oil"))
                        .method_47320(() -> new class_1799(TellaNorTier1bPress.RAPS_OIL_BUCKET))
                        .method_47317((displayContext, output) -> {
                            // Entries show in the order they are added: seed, press, oil bucket
                            // and seed cake, then the tank and the foods, each raw form ahead of
                            // its cooked form.
                            output.method_45421(RAPESEED);
                            output.method_45421(TellaNorTier1bPress.MANUAL_OIL_PRESS_ITEM);
                            output.method_45421(TellaNorTier1bPress.RAPS_OIL_BUCKET);
                            output.method_45421(TellaNorTier1bPress.SEED_CAKE);
                            output.method_45421(TellaNorTier1bExpansion.SMALL_OIL_TANK_ITEM);
                            output.method_45421(TellaNorTier1bExpansion.RAW_FRIES);
                            output.method_45421(TellaNorTier1bExpansion.FRIES);
                            output.method_45421(TellaNorTier1bExpansion.OILED_EGG);
                            output.method_45421(TellaNorTier1bExpansion.FRIED_EGG);
                            output.method_45421(TellaNorTier1bExpansion.BREADED_CHICKEN);
                            output.method_45421(TellaNorTier1bExpansion.FRIED_CHICKEN);
                            output.method_45421(TellaNorTier1bExpansion.RAW_DOUGHNUT);
                            output.method_45421(TellaNorTier1bExpansion.DOUGHNUT);
                        })
                        .method_47324()
        );
        // The seed also goes into an existing creative tab, so it appears there as well as in the
        // custom tab above.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743)
                .register(entries -> entries.method_45421(RAPESEED));
    }

    /**
     * Joins MOD_ID and the path, so id("rapeseed") gives tellanor_tier1b:rapeseed.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}

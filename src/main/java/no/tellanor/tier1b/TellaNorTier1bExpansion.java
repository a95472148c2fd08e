/*
 * Registers the small oil tank's block, item and block entity type, plus a set of food items, all
 * as static fields. Food items go through registerFood, which builds food settings from nutrition,
 * saturation and two flags, then passes them to registerItem. onInitialize sets a compost chance
 * for the press's seed cake and adds every item here to an existing creative tab. The three tank
 * entries share the path small_oil_tank, but each sits in a different registry, so their ids do
 * not collide.
 */
package no.tellanor.tier1b;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3962;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import no.tellanor.tier1b.block.SmallOilTankBlock;
import no.tellanor.tier1b.block.entity.SmallOilTankBlockEntity;

public final class TellaNorTier1bExpansion implements ModInitializer {
    public static final SmallOilTankBlock SMALL_OIL_TANK = class_2378.method_10230(
            class_7923.field_41175,
            id("small_oil_tank"),
            new SmallOilTankBlock(class_4970.class_2251.method_9630(class_2246.field_16328).method_9629(2.0F, 3.0F))
    );

    public static final class_1792 SMALL_OIL_TANK_ITEM = class_2378.method_10230(
            class_7923.field_41178,
            id("small_oil_tank"),
            new class_1747(SMALL_OIL_TANK, new class_1792.class_1793().method_7889(1))
    );

    /**
     * The type is bound only to SMALL_OIL_TANK, so this field depends on the block field above
     * being initialised first.
     */
    public static final class_2591<SmallOilTankBlockEntity> SMALL_OIL_TANK_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            id("small_oil_tank"),
            class_2591.class_2592.method_20528(SmallOilTankBlockEntity::new, SMALL_OIL_TANK).method_11034(null)
    );

    /**
     * Each raw item is a plain item with no food settings, and it pairs with the cooked food
     * declared on the next line.
     */
    public static final class_1792 RAW_FRIES = registerItem("raw_fries", new class_1792.class_1793());
    public static final class_1792 FRIES = registerFood("fries", 5, 0.6F, true, false);
    public static final class_1792 OILED_EGG = registerItem("oiled_egg", new class_1792.class_1793());
    public static final class_1792 FRIED_EGG = registerFood("fried_egg", 4, 0.5F, false, false);
    public static final class_1792 BREADED_CHICKEN = registerItem("breaded_chicken", new class_1792.class_1793());
    public static final class_1792 FRIED_CHICKEN = registerFood("fried_chicken", 8, 0.8F, false, true);
    public static final class_1792 RAW_DOUGHNUT = registerItem("raw_doughnut", new class_1792.class_1793());
    public static final class_1792 DOUGHNUT = registerFood("doughnut", 6, 0.5F, true, false);

    private static class_1792 registerItem(String path, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, id(path), new class_1792(settings));
    }

    /**
     * Nutrition and saturation are always set, while the snack and meat calls run only when their
     * flag is true. For example, FRIED_CHICKEN (8, 0.8F, false, true) gets only the meat call, and
     * FRIES (5, 0.6F, true, false) gets only the snack call.
     */
    private static class_1792 registerFood(
            String path,
            int nutrition,
            float saturation,
            boolean snack,
            boolean meat
    ) {
        class_4174.class_4175 food = new class_4174.class_4175()
                .method_19238(nutrition)
                .method_19237(saturation);
        if (snack) {
            food.method_19241();
        }
        if (meat) {
            food.method_19236();
        }
        // The built food component goes into a fresh settings object, so food items carry no other
        // settings.
        return registerItem(path, new class_1792.class_1793().method_19265(food.method_19242()));
    }

    /**
     * Reading TellaNorTier1bPress.SEED_CAKE loads that class if it has not loaded yet, so its
     * registrations run before the map entry is written.
     */
    @Override
    public void onInitialize() {
        // Composting chance for seed cake
        class_3962.field_17566
                .put(TellaNorTier1bPress.SEED_CAKE, 0.85F);

        // TellaNorTier1b and TellaNorTier1bPress also add listeners to this same tab. The tab's
        // entries therefore follow the order in which the listeners were registered.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(entries -> {
            entries.method_45421(SMALL_OIL_TANK_ITEM);
            entries.method_45421(RAW_FRIES);
            entries.method_45421(FRIES);
            entries.method_45421(OILED_EGG);
            entries.method_45421(FRIED_EGG);
            entries.method_45421(BREADED_CHICKEN);
            entries.method_45421(FRIED_CHICKEN);
            entries.method_45421(RAW_DOUGHNUT);
            entries.method_45421(DOUGHNUT);
        });
    }

    /**
     * Gives the same result as TellaNorTier1b.id, keeping ids here in the MOD_ID namespace.
     */
    private static class_2960 id(String path) {
        return new class_2960(TellaNorTier1b.MOD_ID, path);
    }
}

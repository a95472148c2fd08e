/*
 * Tests the rapeseed oil content through TestWorld: the manual oil press and its Press button, the
 * small oil tank, the rapeseed crop's outline, and item data. Each test builds its own TestWorld,
 * so no world state is shared between tests. The press tests use openPress and pull, with seeds in
 * slot 0, empty buckets in slot 1, oil coming out in slot 2 and seed cake in slot 3.
 */
package no.tellanor.tier1b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3962;
import net.minecraft.class_4174;

import no.tellanor.TestWorld;
import no.tellanor.tier1b.block.ManualOilPressBlock;
import no.tellanor.tier1b.block.SmallOilTankBlock;
import no.tellanor.tier1b.block.entity.SmallOilTankBlockEntity;
import no.tellanor.tier1b.client.screen.ManualOilPressScreen;

import org.junit.jupiter.api.Test;

class RapsOilTest {
    private static final class_2338 POS = new class_2338(0, 1, 0);

    /**
     * A count of zero leaves that slot empty instead of inserting an empty stack. The press screen
     * is open on return, and later calls to title, handler and clientSlot rely on that.
     */
    private static TestWorld openPress(int seeds, int buckets) {
        TestWorld t = new TestWorld();
        t.place(TellaNorTier1bPress.MANUAL_OIL_PRESS_ITEM, POS);
        t.useEmptyHanded(POS);
        if (seeds > 0) t.insert(new class_1799(TellaNorTier1b.RAPESEED, seeds), 0);
        if (buckets > 0) t.insert(new class_1799(class_1802.field_8550, buckets), 1);
        return t;
    }

    /**
     * Eight clicks make one pressing, as the tests below show.
     */
    private static void pull(TestWorld t, int times) {
        for (int i = 0; i < times; i++) t.press("Press");
    }

    @Test
    void eightPullsOfThePressTurnEightSeedsAndABucketIntoOilAndCake() {
        // 17 seeds and 2 buckets are enough for two pressings of 8 seeds each, with 1 seed left
        // over.
        TestWorld t = openPress(17, 2);
        assertEquals("Manual Oil Press", t.title());
        assertInstanceOf(ManualOilPressScreen.class, t.client.currentScreen);
        assertTrue(t.render().contains("Manual Oil Press"));
        // After seven clicks the stage reads 7 and slot 2 of the server handler is still empty, so
        // nothing comes out before the eighth click.
        pull(t, 7);
        assertEquals(7, t.state(POS).method_11654(ManualOilPressBlock.PRESS_STAGE));
        assertTrue(t.handler().field_7761.get(2).method_7677().method_7960());
        // The eighth click wraps the stage to 0 and produces the oil: seeds 17 - 8 = 9, buckets 2
        // - 1 = 1, and 1 cake in slot 3.
        pull(t, 1);
        assertEquals(0, t.state(POS).method_11654(ManualOilPressBlock.PRESS_STAGE));
        assertSame(TellaNorTier1bPress.RAPS_OIL_BUCKET, t.clientSlot(2).method_7909());
        assertEquals(9, t.clientSlot(0).method_7947());
        assertEquals(1, t.clientSlot(1).method_7947());
        assertEquals(1, t.clientSlot(3).method_7947());

        // Taking the oil out empties slot 2; if the oil stays there, a second pressing is refused,
        // as the oilNotTaken case shows.
        t.shiftClick(2);
        pull(t, 8);
        assertEquals(2, t.clientSlot(3).method_7947());
        assertEquals(1, t.clientSlot(0).method_7947());

        t.tryBreak(POS);
        assertEquals(3, t.world.drops.size());
        assertTrue(t.world.drops.stream().anyMatch(stack -> stack.method_31574(TellaNorTier1bPress.SEED_CAKE) && stack.method_7947() == 2));
    }

    @Test
    void pressRefusesWhatItCannotPress() {
        // Seven seeds are one short, so eight clicks give no oil and the stage stops at 7 instead
        // of wrapping to 0.
        TestWorld fewSeeds = openPress(7, 1);
        pull(fewSeeds, 8);
        assertTrue(fewSeeds.clientSlot(2).method_7960());
        assertEquals(7, fewSeeds.state(POS).method_11654(ManualOilPressBlock.PRESS_STAGE));

        TestWorld noBucket = openPress(8, 0);
        pull(noBucket, 8);
        assertTrue(noBucket.clientSlot(2).method_7960());

        // This is enough for two pressings, but the first bucket of oil stays in slot 2, so only
        // one happens: 16 - 8 = 8 seeds and 1 cake.
        TestWorld oilNotTaken = openPress(16, 2);
        pull(oilNotTaken, 16);
        assertEquals(8, oilNotTaken.clientSlot(0).method_7947());
        assertEquals(1, oilNotTaken.clientSlot(3).method_7947());

        // Neither insert changes anything: a bucket offered to the seed slot and rapeseed offered
        // to slot 3 are both refused.
        oilNotTaken.insert(new class_1799(class_1802.field_8550), 0);
        oilNotTaken.insert(new class_1799(TellaNorTier1b.RAPESEED), 3);
        assertEquals(8, oilNotTaken.clientSlot(0).method_7947());
        assertEquals(1, oilNotTaken.clientSlot(3).method_7947());
    }

    @Test
    void smallOilTankStoresBucketsAndKeepsThemWhenBroken() {
        TestWorld t = new TestWorld();
        t.place(TellaNorTier1bExpansion.SMALL_OIL_TANK_ITEM, POS);
        t.hold(TellaNorTier1bPress.RAPS_OIL_BUCKET, 1);
        t.use(POS);
        assertEquals(1, t.state(POS).method_11654(SmallOilTankBlock.LEVEL));
        assertSame(class_1802.field_8550, t.player.method_5998(class_1268.field_5808).method_7909());
        // Of these eight buckets only seven fit, so LEVEL stops at 8 and the last oil bucket stays
        // in the hand.
        for (int i = 0; i < 8; i++) {
            t.hold(TellaNorTier1bPress.RAPS_OIL_BUCKET, 1);
            t.use(POS);
        }
        assertEquals(8, t.state(POS).method_11654(SmallOilTankBlock.LEVEL));
        assertSame(TellaNorTier1bPress.RAPS_OIL_BUCKET, t.player.method_5998(class_1268.field_5808).method_7909());

        t.hold(class_1802.field_8550, 1);
        t.use(POS);
        assertEquals(7, ((SmallOilTankBlockEntity) t.world.method_8321(POS)).getBuckets());
        assertEquals(7, t.state(POS).method_11654(SmallOilTankBlock.LEVEL));

        // The dropped item keeps the count: placed again at (3, 1, 0), the new tank starts with 7
        // in both the block entity and LEVEL.
        t.tryBreak(POS);
        class_1799 dropped = t.world.drops.get(0);
        t.place(dropped, new class_2338(3, 1, 0), class_2350.field_11036);
        assertEquals(7, ((SmallOilTankBlockEntity) t.world.method_8321(new class_2338(3, 1, 0))).getBuckets());
        assertEquals(7, t.state(new class_2338(3, 1, 0)).method_11654(SmallOilTankBlock.LEVEL));
    }

    @Test
    void rapeseedPlantsACropWhoseOutlineGrowsWithAge() {
        TestWorld t = new TestWorld();
        t.place(TellaNorTier1b.RAPESEED, POS);
        class_2680 crop = t.state(POS);
        assertSame(TellaNorTier1b.RAPESEED_CROP, crop.method_26204());
        // Starting above 0, each age from 0 to 7 must give a higher outline top than the age
        // before, ending at 1.5 for age 7.
        double previous = 0;
        for (int age = 0; age <= 7; age++) {
            class_2680 aged = crop.method_11657(net.minecraft.class_2302.field_11011, age);
            double height = TellaNorTier1b.RAPESEED_CROP.method_9530(aged, t.world, POS, null).getMaxY();
            assertTrue(height > previous, "age " + age);
            previous = height;
        }
        assertEquals(1.5, previous);
    }

    @Test
    void friedFoodsAreFoodAndSeedCakeComposts() {
        new TestWorld();
        assertFood(TellaNorTier1bExpansion.FRIES, 5, 0.6F, true, false);
        assertFood(TellaNorTier1bExpansion.FRIED_EGG, 4, 0.5F, false, false);
        assertFood(TellaNorTier1bExpansion.FRIED_CHICKEN, 8, 0.8F, false, true);
        assertNull(TellaNorTier1bExpansion.RAW_FRIES.foodComponent);
        assertEquals(0.85F, class_3962.field_17566.getFloat(TellaNorTier1bPress.SEED_CAKE));
    }

    /**
     * Reads foodComponent without a null check, so an item with none ends in a
     * NullPointerException rather than an assertion failure.
     */
    private static void assertFood(class_1792 item, int hunger, float saturation, boolean snack, boolean meat) {
        class_4174 food = item.foodComponent;
        assertEquals(hunger, food.hunger);
        assertEquals(saturation, food.saturationModifier);
        assertEquals(snack, food.snack);
        assertEquals(meat, food.meat);
    }
}

/*
 * Loading the mods through TestWorld's static initializer comes first; the test then checks by
 * identity that the mods' static content constants are exactly the objects the registries return
 * for their ids. It also checks two item groups: their display names, and which stacks they list
 * and in what order. Two of the mod's items must also show up in a vanilla group.
 */
package no.tellanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import no.tellanor.energy.TellaNorEnergyMod;
import no.tellanor.tier1b.TellaNorTier1b;
import no.tellanor.tier1b.TellaNorTier1bPress;

import org.junit.jupiter.api.Test;

class RegistrationTest {
    /**
     * Looks the group up by id in field_44687 and takes its display stacks in order. Each stack is
     * turned into its item's id string through field_41178, so the assertions compare plain
     * strings and positions.
     */
    private static List<String> entries(String group) {
        class_1761 itemGroup = class_7923.field_44687.method_10223(class_2960.method_12829(group));
        return itemGroup.getDisplayStacks().stream().map(class_1799::method_7909).map(item -> class_7923.field_41178.method_10221(item).toString()).toList();
    }

    @Test
    void modsRegisterTheirContentAndGroups() {
        // The instance itself is thrown away. Creating it runs TestWorld's static initializer,
        // which loads the mods before any registry lookup below.
        new TestWorld();
        assertSame(TellaNorEnergyMod.COAL_GENERATOR, class_7923.field_41175.method_10223(class_2960.method_12829("tellanor_energy:coal_generator")));
        assertSame(TellaNorEnergyMod.COAL_GENERATOR.method_8389(), class_7923.field_41178.method_10223(class_2960.method_12829("tellanor_energy:coal_generator")));
        assertSame(TellaNorTier1b.RAPESEED, class_7923.field_41178.method_10223(class_2960.method_12829("tellanor_tier1b:rapeseed")));
        assertSame(TellaNorTier1bPress.MANUAL_OIL_PRESS_BLOCK_ENTITY, class_7923.field_41181.method_10223(class_2960.method_12829("tellanor_tier1b:manual_oil_press")));
        assertSame(TellaNorEnergyMod.MACHINE_SCREEN_HANDLER, class_7923.field_41187.method_10223(class_2960.method_12829("tellanor_energy:machine_9x1")));
        assertSame(TellaNorEnergyMod.POWER_BOX_BE, class_7923.field_41181.method_10223(class_2960.method_12829("tellanor_energy:power_box")));
        // This check goes the other way: the id is read back from the item instead of the item
        // being looked up by id.
        assertEquals("tellanor_energy:wire_cutter", class_7923.field_41178.method_10221(TellaNorEnergyMod.WIRE_CUTTER).toString());

        assertEquals("TellaNor Energy", class_7923.field_44687.method_10223(class_2960.method_12829("tellanor_energy:energy")).displayName.getString());
        // All 22 display stacks of the energy group are counted, including any that share an item.
        assertEquals(22, entries("tellanor_energy:energy").size());
        // subList excludes its end index, so 13 to 16 fixes indices 13, 14 and 15 to these three
        // ids in this order.
        assertEquals(List.of("tellanor_energy:connector", "tellanor_energy:wire_spool", "tellanor_energy:wire_cutter"), entries("tellanor_energy:energy").subList(13, 16));
        assertEquals("tellanor_energy:coal_generator", entries("tellanor_energy:energy").get(0));
        assertEquals("TellaNor Raps & Oil", class_7923.field_44687.method_10223(class_2960.method_12829("tellanor_tier1b:raps_oil")).displayName.getString());
        assertEquals(List.of("tellanor_tier1b:rapeseed", "tellanor_tier1b:manual_oil_press", "tellanor_tier1b:raps_oil_bucket", "tellanor_tier1b:seed_cake",
                "tellanor_tier1b:small_oil_tank", "tellanor_tier1b:raw_fries", "tellanor_tier1b:fries", "tellanor_tier1b:oiled_egg", "tellanor_tier1b:fried_egg",
                "tellanor_tier1b:breaded_chicken", "tellanor_tier1b:fried_chicken", "tellanor_tier1b:raw_doughnut", "tellanor_tier1b:doughnut"), entries("tellanor_tier1b:raps_oil"));
        // Rapeseed and the small oil tank are also listed in the vanilla natural_blocks group, not
        // only in the mod's own raps_oil group.
        assertTrue(entries("minecraft:natural_blocks").contains("tellanor_tier1b:rapeseed"));
        assertTrue(entries("minecraft:natural_blocks").contains("tellanor_tier1b:small_oil_tank"));
    }
}

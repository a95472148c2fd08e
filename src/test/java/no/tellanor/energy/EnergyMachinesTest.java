/*
 * Drives the energy machines through TestWorld the way a player would, then checks screen titles,
 * rendered text, block states and slot contents. Most tests start from line(), which lays out
 * generator, cable, power box, cable and a machine along x 0 to 4 at y 1. line() leaves that
 * machine's screen open with its west side set to mode 1, shown as ● IN. powered() reopens a
 * machine's screen to read the title colour, so every call changes which screen later press,
 * insert and render calls act on. The figures asserted fit 80 s of fuel per field_8713, 20 ticks
 * per shown second, and 80 ticks per processed item.
 */
package no.tellanor.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5250;

import no.tellanor.TestWorld;

import org.junit.jupiter.api.Test;

class EnergyMachinesTest {
    /**
     * These positions are shared with EnergyWiresTest: generator at x 0, power box at x 2, machine
     * at x 4, and line() puts cables at x 1 and x 3.
     */
    static final class_2338 GENERATOR = new class_2338(0, 1, 0);
    static final class_2338 BOX = new class_2338(2, 1, 0);
    static final class_2338 MACHINE = new class_2338(4, 1, 0);
    /**
     * The title colour of a powered machine, which powered() compares against.
     */
    private static final int GREEN = 0x2E8B57;

    /** A generator item carrying fuel, as a broken generator drops it. */
    static class_1799 fuelledGenerator(int fuel) {
        class_1799 stack = new class_1799(TellaNorEnergyMod.COAL_GENERATOR);
        // Both tags go into the stack's own tag; a generator placed from such a stack starts with
        // that fuel, so 64000 shows as fuel 800 s.
        stack.method_7948().method_10556("TellaNorStoredMachine", true);
        stack.method_7948().method_10569("TellaNorFuel", fuel);
        return stack;
    }

    /** Generator, cable, switched-on power box, cable, then the machine with its west side (towards the cable) set to IN; its screen stays open. */
    static TestWorld line(class_2248 machine) {
        TestWorld t = new TestWorld();
        // Placed with the prepared stack against the top face so the fuel tags reach the block;
        // place(item, pos) would build a fresh stack without them.
        t.place(fuelledGenerator(64000), GENERATOR, class_2350.field_11036);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(1, 1, 0));
        t.place(TellaNorEnergyMod.POWER_BOX, BOX);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(3, 1, 0));
        t.place(machine, MACHINE);
        // The screen must be open first, because press() searches the client's current screen for
        // the button.
        t.useEmptyHanded(MACHINE);
        // Side index 4 is West; one press moves it from mode 0 to 1.
        t.press("West");
        return t;
    }

    /**
     * Expects the title to be a text whose first sibling carries the colour; any other shape fails
     * with a ClassCastException.
     */
    static int titleColor(TestWorld t) {
        return ((class_5250) ((class_5250) t.client.title).siblings.get(0)).style.color.rgb;
    }

    /**
     * As a side effect this machine's screen becomes the open one.
     */
    static boolean powered(TestWorld t, class_2338 machine) {
        t.useEmptyHanded(machine);
        return titleColor(t) == GREEN;
    }

    /**
     * Reads side and master states from the client's copy of the handler, which is what the screen
     * draws.
     */
    static TellaNorEnergyMod.MachineScreenHandler clientHandler(TestWorld t) {
        return (TellaNorEnergyMod.MachineScreenHandler) t.client.handler;
    }

    @Test
    void coalGeneratorBurnsCoalCharcoalAndCoalBlocks() {
        TestWorld t = new TestWorld();
        // The generator below ends up with field_11039 as MACHINE_FACING, not the player's own
        // field_11034.
        t.player.facing = class_2350.field_11034;
        t.place(TellaNorEnergyMod.COAL_GENERATOR, GENERATOR);
        assertEquals(class_2350.field_11039, t.state(GENERATOR).method_11654(TellaNorEnergyMod.MACHINE_FACING));
        t.useEmptyHanded(GENERATOR);
        // A generator with no fuel shows 0 s and the colour 0xB22222 instead of GREEN.
        assertEquals("Coal Generator | ■ | fuel 0 s", t.title());
        assertEquals(0xB22222, titleColor(t));
        // Each field_8713 adds 80 s: 2 give 160 s, and 3 more give 400 s.
        t.insert(new class_1799(class_1802.field_8713, 2), 0);
        t.useEmptyHanded(GENERATOR);
        assertEquals("Coal Generator | ■ | fuel 160 s", t.title());
        t.insert(new class_1799(class_1802.field_8713, 3), 0);
        t.useEmptyHanded(GENERATOR);
        assertEquals("Coal Generator | ■ | fuel 400 s", t.title());
        // After the inserts into slots 1 to 3, slot 0 holds 17 field_8713, while field_8620 in
        // slot 4 is refused.
        t.insert(new class_1799(class_1802.field_8713, 2), 1);
        t.insert(new class_1799(class_1802.field_8665), 2);
        t.insert(new class_1799(class_1802.field_8797), 3);
        t.insert(new class_1799(class_1802.field_8620), 4);
        assertTrue(t.clientSlot(4).method_7960());
        assertSame(class_1802.field_8713, t.clientSlot(0).method_7909());
        assertEquals(17, t.clientSlot(0).method_7947());
        t.useEmptyHanded(GENERATOR);
        // 1360 s is 17 × 80 s, matching the 17 items in slot 0; with fuel in it the title turns
        // GREEN.
        assertEquals("Coal Generator | ■ | fuel 1360 s", t.title());
        assertEquals(GREEN, titleColor(t));

        // Breaking puts the generator item into world.drops, and placing that stack at MACHINE
        // keeps all 1360 s of fuel.
        t.tryBreak(GENERATOR);
        t.place(t.world.drops.get(0), MACHINE, class_2350.field_11036);
        t.useEmptyHanded(MACHINE);
        assertEquals("Coal Generator | ■ | fuel 1360 s", t.title());
        t.hold(class_1802.field_8713, 2);
        // 9 + 27 is the first hotbar slot after the generator's 9 slots and the 27 inventory
        // slots, which is where the held stack sits. Shift-clicking moves both items in and adds
        // 160 s.
        t.shiftClick(9 + 27);
        t.useEmptyHanded(MACHINE);
        assertEquals("Coal Generator | ■ | fuel 1520 s", t.title());
    }

    @Test
    void surfaceCablesJoinTheirNeighboursAndCarryTheNetwork() {
        TestWorld t = new TestWorld();
        class_2338 cable = new class_2338(0, 1, 10);
        t.place(TellaNorEnergyMod.POWER_CABLE, cable);
        // FACING takes the clicked face: field_11036 here, and field_11039 for the cable at (-1,
        // 0, 10) placed against its field_11039 side.
        assertEquals(class_2350.field_11036, t.state(cable).method_11654(TellaNorEnergyMod.FACING));
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(1, 1, 10));
        t.place(TellaNorEnergyMod.TRANSITION_BOX, new class_2338(0, 1, 11));
        t.place(TellaNorEnergyMod.ELECTRIC_SMELTER, new class_2338(0, 1, 9));
        t.place(new class_1799(TellaNorEnergyMod.POWER_CABLE), new class_2338(-1, 0, 10), class_2350.field_11039);
        assertEquals(class_2350.field_11039, t.state(new class_2338(-1, 0, 10)).method_11654(TellaNorEnergyMod.FACING));
        // The centre cable joins four neighbours: the cable at x 1, the transition box at z 11,
        // the smelter at z 9, and the cable one block lower at (-1, 0, 10), which sets CABLE_WEST.
        // Nothing sits above it, so CABLE_UP stays false.
        assertTrue(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_EAST));
        assertTrue(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_SOUTH));
        assertTrue(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_NORTH));
        assertTrue(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_WEST));
        assertFalse(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_UP));
        // Removing the x 1 cable clears CABLE_EAST at once, with no tick in between.
        t.tryBreak(new class_2338(1, 1, 10));
        assertFalse(t.state(cable).method_11654(TellaNorEnergyMod.CABLE_EAST));

        // A second network on the line positions, with a transition box at x 4 and a repeater at x
        // 6 between the power box and the smelter at x 8.
        t.place(fuelledGenerator(64000), GENERATOR, class_2350.field_11036);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(1, 1, 0));
        t.place(TellaNorEnergyMod.POWER_BOX, BOX);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(3, 1, 0));
        t.place(TellaNorEnergyMod.TRANSITION_BOX, new class_2338(4, 1, 0));
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(5, 1, 0));
        t.place(TellaNorEnergyMod.POWER_REPEATER, new class_2338(6, 1, 0));
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(7, 1, 0));
        class_2338 smelter = new class_2338(8, 1, 0);
        t.place(TellaNorEnergyMod.ELECTRIC_SMELTER, smelter);
        t.useEmptyHanded(smelter);
        t.press("West");
        assertTrue(powered(t, smelter));
        // With the repeater at x 6 gone, the smelter is no longer powered through the cables on
        // either side of the gap.
        t.tryBreak(new class_2338(6, 1, 0));
        assertFalse(powered(t, smelter));
    }

    @Test
    void powerBoxTogglesWithAnEmptyHandAndJoinsOnlyWhenOn() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        // Using the box while holding field_8713 leaves it ON and sends no message; only an empty
        // hand toggles it.
        t.hold(class_1802.field_8713, 1);
        t.use(BOX);
        assertTrue(t.state(BOX).method_11654(TellaNorEnergyMod.ON));
        assertTrue(t.player.messages.isEmpty());
        t.useEmptyHanded(BOX);
        // Messages pile up on the player, so the second toggle's text is at index 1.
        assertEquals("Power Box: OFF", t.player.messages.get(0).getString());
        // Once the box is OFF, the machine behind it reads unpowered without any tick passing.
        assertFalse(powered(t, MACHINE));
        t.useEmptyHanded(BOX);
        assertEquals("Power Box: ON", t.player.messages.get(1).getString());
        assertTrue(powered(t, MACHINE));
    }

    @Test
    void batteryChargesFromTheGeneratorAndFeedsAMachine() {
        TestWorld t = line(TellaNorEnergyMod.BATTERY);
        // 100 ticks charge the battery to 2000 of 12000 UE; 2000/12000 is 16.7%, shown rounded as
        // 17%.
        t.tick(100);
        t.useEmptyHanded(MACHINE);
        assertEquals("Battery | 2000/12000 UE (17%)", t.title());
        // The battery refuses field_8713 in its slot 0.
        t.insert(new class_1799(class_1802.field_8713), 0);
        assertTrue(t.clientSlot(0).method_7960());
        t.useEmptyHanded(GENERATOR);
        // 800 s minus 5 s: the 100 ticks burned 5 s of fuel, so 20 ticks make one shown second.
        assertEquals("Coal Generator | ■ | fuel 795 s", t.title());
        t.useEmptyHanded(MACHINE);
        // With Master off the battery stops charging and still holds 2000 UE after 20 more ticks.
        t.press("Master");
        t.tick(20);
        t.useEmptyHanded(MACHINE);
        assertEquals("Battery | 2000/12000 UE (17%)", t.title());

        // The dropped battery keeps its 2000 UE when placed at (10, 1, 5), away from the generator
        // line.
        t.tryBreak(MACHINE);
        class_2338 battery = new class_2338(10, 1, 5);
        class_2338 smelter = new class_2338(12, 1, 5);
        t.place(t.world.drops.get(0), battery, class_2350.field_11036);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(11, 1, 5));
        t.place(TellaNorEnergyMod.ELECTRIC_SMELTER, smelter);
        t.useEmptyHanded(battery);
        // Two presses move East from 0 through 1 to mode 2, and the smelter then draws from the
        // battery through the cable at x 11.
        t.press("East");
        t.press("East");
        t.useEmptyHanded(smelter);
        t.press("West");
        t.insert(new class_1799(TellaNorEnergyMod.IRON_DUST), 0);
        t.tick(5);
        t.useEmptyHanded(battery);
        // 5 ticks of smelting take 50 UE, which is 10 UE per tick, the same demand the power
        // display shows in EnergyWiresTest; 1950/12000 is 16.25%, shown as 16%.
        assertEquals("Battery | 1950/12000 UE (16%)", t.title());
    }

    @Test
    void sideButtonsCycleModesAndOnlySidesThatAreOnJoinTheCable() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        String[] sides = {"Bottom", "Top", "North", "South", "West", "East"};
        // The order of sides matches the handler's side indices, so West is 4, which line()
        // already set to 1.
        assertEquals(1, clientHandler(t).getSideMode(4));
        assertTrue(powered(t, MACHINE));
        // Mode 2 keeps the machine powered; the next press wraps to mode 0, which cuts it off.
        t.press("West");
        assertEquals(2, clientHandler(t).getSideMode(4));
        assertTrue(powered(t, MACHINE));
        t.press("West");
        assertEquals(0, clientHandler(t).getSideMode(4));
        assertFalse(powered(t, MACHINE));
        // Setting every other side to 1 does not bring power back, because only the west side
        // faces the cable.
        for (int side = 0; side < 6; side++) {
            if (side != 4) t.press(sides[side]);
            assertEquals(side == 4 ? 0 : 1, clientHandler(t).getSideMode(side), sides[side]);
        }
        assertFalse(powered(t, MACHINE));
        // Master starts at 1, and each press flips it between 1 and 0.
        assertEquals(1, clientHandler(t).getMasterState());
        t.press("Master");
        assertEquals(0, clientHandler(t).getMasterState());
        t.press("Master");
        assertEquals(1, clientHandler(t).getMasterState());
    }

    @Test
    void smelterTurnsDustIntoIngotsAndKeepsItsWorkWhenBroken() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        t.insert(new class_1799(TellaNorEnergyMod.IRON_DUST, 3), 0);
        // GOLD_DUST in slot 1 and field_8620 in slot 2 are both refused, so both slots stay empty.
        t.insert(new class_1799(TellaNorEnergyMod.GOLD_DUST), 1);
        t.insert(new class_1799(class_1802.field_8620), 2);
        assertTrue(t.clientSlot(1).method_7960() && t.clientSlot(2).method_7960());
        // 120 ticks give one field_8620 in output slot 5 and 50% on the next dust, with slot 0
        // down from 3 to 2, as with 80 ticks per item. The same 120 ticks burn 6 s of the
        // generator's 800 s.
        t.tick(120);
        assertEquals(2, t.clientSlot(0).method_7947());
        assertSame(class_1802.field_8620, t.clientSlot(5).method_7909());
        assertEquals(1, t.clientSlot(5).method_7947());
        t.useEmptyHanded(MACHINE);
        assertEquals("Smelter | ■ | 50%", t.title());
        t.useEmptyHanded(GENERATOR);
        assertEquals("Coal Generator | ■ | fuel 794 s", t.title());

        // The dropped smelter keeps its progress and both slots when placed elsewhere.
        t.tryBreak(MACHINE);
        class_2338 elsewhere = new class_2338(10, 1, 5);
        t.place(t.world.drops.get(0), elsewhere, class_2350.field_11036);
        t.useEmptyHanded(elsewhere);
        assertEquals("Smelter | ■ | 50%", t.title());
        assertEquals(2, t.clientSlot(0).method_7947());
        assertSame(class_1802.field_8620, t.clientSlot(5).method_7909());
        // Shift-clicking slot 0 moves the dust out to the player; COPPER_DUST is then refused in
        // that slot.
        t.shiftClick(0);
        t.insert(new class_1799(TellaNorEnergyMod.COPPER_DUST), 0);
        assertTrue(t.clientSlot(0).method_7960());
    }

    @Test
    void crusherSawAndPlateMakerFollowTheirRecipes() {
        // Each call builds its own line. The count is the output of one 80-tick run with 2 inputs
        // inserted, and null with 0 means the input is refused.
        assertRecipe(TellaNorEnergyMod.ORE_CRUSHER, class_1802.field_8620, TellaNorEnergyMod.IRON_DUST, 1);
        assertRecipe(TellaNorEnergyMod.ORE_CRUSHER, class_1802.field_33402, TellaNorEnergyMod.GOLD_DUST, 2);
        assertRecipe(TellaNorEnergyMod.ORE_CRUSHER, class_1802.field_8713, null, 0);
        assertRecipe(TellaNorEnergyMod.ELECTRIC_SAW, class_1802.field_8624, class_1802.field_8113, 8);
        assertRecipe(TellaNorEnergyMod.ELECTRIC_SAW, class_1802.field_8583, class_1802.field_8118, 8);
        assertRecipe(TellaNorEnergyMod.ELECTRIC_SAW, class_1802.field_8620, null, 0);
        assertRecipe(TellaNorEnergyMod.PLATE_MAKER, class_1802.field_27022, TellaNorEnergyMod.COPPER_PLATE, 1);
        assertRecipe(TellaNorEnergyMod.PLATE_MAKER, class_1802.field_33400, null, 0);

        // A freshly placed crusher, not the dropped one, still turns one field_33401 into 2
        // COPPER_DUST within 80 ticks.
        TestWorld t = line(TellaNorEnergyMod.ORE_CRUSHER);
        t.useEmptyHanded(MACHINE);
        t.tryBreak(MACHINE);
        t.place(TellaNorEnergyMod.ORE_CRUSHER, MACHINE);
        t.useEmptyHanded(MACHINE);
        t.insert(new class_1799(class_1802.field_33401), 0);
        t.tick(80);
        t.useEmptyHanded(MACHINE);
        assertSame(TellaNorEnergyMod.COPPER_DUST, t.clientSlot(5).method_7909());
        assertEquals(2, t.clientSlot(5).method_7947());
        // With COPPER_DUST in slot 5, the field_8620 insert leaves slot 0 empty.
        t.insert(new class_1799(class_1802.field_8620), 0);
        assertTrue(t.clientSlot(0).method_7960());
    }

    /**
     * Inserts 2 of the input into slot 0. The first assertion ties refusal to a null output, and
     * on failure its message names the input and the machine.
     */
    private static void assertRecipe(class_2248 machine, class_1792 input, class_1792 output, int count) {
        TestWorld t = line(machine);
        t.insert(new class_1799(input, 2), 0);
        assertEquals(output == null, t.clientSlot(0).method_7960(), input + " in " + machine);
        // 80 ticks finish one operation, so slot 5 holds a single batch, for example 8 for the saw
        // recipes.
        t.tick(80);
        assertEquals(count, t.clientSlot(5).method_7947());
        if (output != null) assertSame(output, t.clientSlot(5).method_7909());
    }

    @Test
    void poweredIndicatorsFollowTheNetworkEveryFiveTicks() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        // POWERED is refreshed on a five-tick cycle: after 4 ticks the machine is still false, and
        // on the 5th both generator and machine turn true.
        t.tick(4);
        assertFalse(t.state(MACHINE).method_11654(TellaNorEnergyMod.POWERED));
        t.tick(1);
        assertTrue(t.state(GENERATOR).method_11654(TellaNorEnergyMod.POWERED));
        assertTrue(t.state(MACHINE).method_11654(TellaNorEnergyMod.POWERED));

        // A connector on top of the generator at (0, 2, 0) and a second power box at (0, 1, 4), to
        // be joined by a spool wire.
        class_2338 connector = new class_2338(0, 2, 0);
        class_2338 wiredBox = new class_2338(0, 1, 4);
        t.place(TellaNorEnergyMod.CONNECTOR, connector);
        t.place(TellaNorEnergyMod.POWER_BOX, wiredBox);
        t.hold(TellaNorEnergyMod.WIRE_SPOOL, 1);
        t.use(wiredBox);
        // The second use is made while sneaking, and sneaking is cleared right after, so the later
        // empty-hand use of BOX is not a sneaking one.
        t.player.sneaking = true;
        t.use(connector);
        t.player.sneaking = false;
        // Switching the first box OFF cuts power to the machine, yet the wired box stays powered
        // through the wire to the generator's connector.
        t.useEmptyHanded(BOX);
        t.tick(5);
        assertFalse(t.state(MACHINE).method_11654(TellaNorEnergyMod.POWERED));
        assertTrue(t.state(wiredBox).method_11654(TellaNorEnergyMod.POWERED));
    }

    @Test
    void machineScreenShowsSidesPowerAndWhatTheMachineHolds() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        t.useEmptyHanded(GENERATOR);
        // The 64000 fuel from line() shows as 800 s in the title, and render() finds the same
        // figure in the screen text.
        assertEquals("Coal Generator | ■ | fuel 800 s", t.title());
        assertTrue(t.render().contains("Power: ON | Fuel: 800 s"));
        // A battery at (1, 1, 1) beside the first cable, with its sides left as placed.
        t.place(TellaNorEnergyMod.BATTERY, new class_2338(1, 1, 1));
        t.useEmptyHanded(MACHINE);
        t.insert(new class_1799(TellaNorEnergyMod.IRON_DUST, 2), 0);
        // After 10 ticks the screen reads Progress: 10 while the title percentage still reads 0%.
        t.tick(10);
        List<String> drawn = t.render();
        assertTrue(drawn.contains("Smelter | ■ | 0%"));
        // One side, West, is drawn as ● IN and the other five as ○ OFF.
        assertEquals(1, Collections.frequency(drawn, "● IN"));
        assertEquals(5, Collections.frequency(drawn, "○ OFF"));
        assertTrue(drawn.contains("Power: ON | Progress: 10"));

        t.useEmptyHanded(new class_2338(1, 1, 1));
        // The battery holds no energy at this point.
        assertTrue(t.render().contains("Energy: 0/12000 UE"));
        // The open screen is now the battery's, so pressing Top sets its side 1 to mode 1.
        t.press("Top");
        assertEquals(1, clientHandler(t).getSideMode(1));
    }

    @Test
    void savedWorldLoadsWithItsMachinesAndWiresStillWorking() {
        TestWorld t = line(TellaNorEnergyMod.ELECTRIC_SMELTER);
        t.insert(new class_1799(TellaNorEnergyMod.IRON_DUST, 3), 0);
        // Two presses bring Master back to 1, and the loaded world must keep that value.
        t.press("Master");
        t.press("Master");
        t.place(TellaNorEnergyMod.BATTERY, new class_2338(1, 1, 1));
        class_2338 a = new class_2338(0, 1, 6);
        class_2338 b = new class_2338(3, 1, 6);
        t.place(TellaNorEnergyMod.CONNECTOR, a);
        t.place(TellaNorEnergyMod.CONNECTOR, b);
        t.hold(TellaNorEnergyMod.WIRE_SPOOL, 1);
        // Sneaking stays true for both uses and for the rest of the test before the save.
        t.player.sneaking = true;
        t.use(a);
        t.use(b);
        t.tick(100);
        // The saved tag holds 100 ticks of work; a new class_3218 built from it gets its own
        // TestWorld and player.
        class_2487 save = t.world.save();

        TestWorld loaded = new TestWorld(new class_3218(save));
        loaded.useEmptyHanded(MACHINE);
        // 25% after 100 ticks: one dust was done at 80 ticks, and 20 of the next 80 ticks have
        // passed.
        assertEquals("Smelter | ■ | 25%", loaded.title());
        assertEquals(1, clientHandler(loaded).getSideMode(4));
        assertEquals(1, clientHandler(loaded).getMasterState());
        assertEquals(2, loaded.clientSlot(0).method_7947());
        loaded.tick(60);
        // 60 more ticks, 160 in all, finish the second dust, and the generator has burned 8 s of
        // its 800.
        assertEquals(2, loaded.clientSlot(5).method_7947());
        loaded.useEmptyHanded(GENERATOR);
        assertEquals("Coal Generator | ■ | fuel 792 s", loaded.title());
        // The connector link survives the reload, and the new player's messages start again at
        // index 0.
        assertEquals(b, ((TellaNorEnergyMod.ConnectorBlockEntity) loaded.world.method_8321(a)).getLinkedPos());
        loaded.useEmptyHanded(b);
        assertEquals("Connector: 1 wire", loaded.player.messages.get(0).getString());
        loaded.useEmptyHanded(new class_2338(1, 1, 1));
        assertTrue(loaded.title().startsWith("Battery | 0/12000"));
    }
}

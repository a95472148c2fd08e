/*
 * Checks wire spools and the wire cutter between connectors and a power box, along with the power
 * display, wire rendering, the storage box and the workbench. points() places five connectors and
 * a box and gives the player five spools. wire() uses the held item on two points in turn: the
 * first use selects a point and the second connects it. Each wire made takes one spool from the
 * main hand, and links are read back from the block entities at both ends. The render tests clear
 * the client's captured text, colours or vertices, render all block entities, and compare what was
 * drawn.
 */
package no.tellanor.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_4588;

import no.tellanor.TestWorld;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EnergyWiresTest {
    /**
     * Row z 10 has connectors at x 0, 4 and 8; row z 14 has the box at x 0 and connectors at x 4
     * and 8.
     */
    private static final class_2338 A = new class_2338(0, 1, 10);
    private static final class_2338 B = new class_2338(4, 1, 10);
    private static final class_2338 E = new class_2338(8, 1, 10);
    private static final class_2338 BOX = new class_2338(0, 1, 14);
    private static final class_2338 C = new class_2338(4, 1, 14);
    private static final class_2338 D = new class_2338(8, 1, 14);

    /** Connectors A, B, E, C, D and a power box; the player holds five spools. */
    private static TestWorld points() {
        TestWorld t = new TestWorld();
        for (class_2338 pos : List.of(A, B, E, C, D)) t.place(TellaNorEnergyMod.CONNECTOR, pos);
        t.place(TellaNorEnergyMod.POWER_BOX, BOX);
        t.hold(TellaNorEnergyMod.WIRE_SPOOL, 5);
        return t;
    }

    private static void wire(TestWorld t, class_2338 from, class_2338 to) {
        t.use(from);
        t.use(to);
    }

    /**
     * Returns the newest message, and throws an index error if no message was sent.
     */
    private static String lastMessage(TestWorld t) {
        return t.player.messages.get(t.player.messages.size() - 1).getString();
    }

    /**
     * A null result means the connector has no wire.
     */
    private static class_2338 linked(TestWorld t, class_2338 connector) {
        return ((TellaNorEnergyMod.ConnectorBlockEntity) t.world.method_8321(connector)).getLinkedPos();
    }

    private static TellaNorEnergyMod.PowerBoxBlockEntity box(TestWorld t) {
        return (TellaNorEnergyMod.PowerBoxBlockEntity) t.world.method_8321(BOX);
    }

    /**
     * hold() put the spools in the main hand, so this is the number of spools left.
     */
    private static int spools(TestWorld t) {
        return t.player.method_5998(class_1268.field_5808).method_7947();
    }

    @Test
    void spoolWiresConnectorsAndPowerBoxPorts() {
        TestWorld t = points();
        t.use(A);
        assertEquals("Wire: first connector selected.", lastMessage(t));
        t.use(B);
        assertEquals("Cable connected.", lastMessage(t));
        // One spool is used per wire, so 5 becomes 4.
        assertEquals(4, spools(t));
        assertEquals(B, linked(t, A));
        // The link is stored on both connectors.
        assertEquals(A, linked(t, B));
        wire(t, BOX, C);
        // The box's first wire becomes its input and the second its output 1, whichever end was
        // used first.
        assertEquals("Power Box input connected.", lastMessage(t));
        wire(t, D, BOX);
        assertEquals("Power Box output 1 connected.", lastMessage(t));
        // getLinks lists the input end first, then output 1.
        assertEquals(List.of(C, D), box(t).getLinks());
        assertEquals(BOX, linked(t, D));
        assertEquals(2, spools(t));
        t.useEmptyHanded(A);
        assertEquals("Connector: 1 wire", lastMessage(t));
    }

    @Test
    void spoolRefusesFullPointsTheSamePointTwiceAndAMissingStart() {
        TestWorld t = points();
        wire(t, A, B);
        // A connector holds only one wire, so A, already linked to B, refuses E.
        wire(t, E, A);
        assertEquals("Connection point is already in use.", lastMessage(t));
        wire(t, BOX, C);
        wire(t, BOX, D);
        // The box has two points, input and output 1, so a third wire is refused.
        wire(t, BOX, E);
        assertEquals("Connection point is already in use.", lastMessage(t));
        // Using E as both ends gives an invalid connection.
        wire(t, E, E);
        assertEquals("Wire: invalid connection.", lastMessage(t));
        // E is selected and then broken, so finishing on A with the removed start is rejected.
        t.use(E);
        t.tryBreak(E);
        t.use(A);
        assertEquals("Wire: invalid connection.", lastMessage(t));
        // Only A–B, BOX–C and BOX–D took spools: 5 − 3 = 2.
        assertEquals(2, spools(t));
        assertNull(t.world.method_8321(E));
    }

    @Test
    void cutterRemovesAWireAndGivesItsSpoolBack() {
        TestWorld t = points();
        wire(t, A, B);
        // hold() replaces the spools in the main hand with one cutter, so the recovered spool
        // lands in slot 1 of the player inventory.
        class_1799 cutter = t.hold(TellaNorEnergyMod.WIRE_CUTTER, 1);
        t.use(A);
        assertEquals("Cable removed and recovered.", lastMessage(t));
        assertNull(linked(t, A));
        assertNull(linked(t, B));
        assertSame(TellaNorEnergyMod.WIRE_SPOOL, t.player.getInventory().method_5438(1).method_7909());
        // A cut adds 1 to the cutter's Damage tag; a use with no wire to cut adds nothing.
        assertEquals(1, cutter.method_7969().method_10550("Damage"));
        t.use(A);
        assertEquals("Wire Cutter: no cable on this connection.", lastMessage(t));
        assertEquals(1, cutter.method_7969().method_10550("Damage"));
    }

    @Test
    void breakingAWiredPointRemovesItsWiresAndDropsTheirSpools() {
        TestWorld t = points();
        wire(t, A, B);
        wire(t, BOX, C);
        wire(t, BOX, D);
        // Breaking the box unlinks C and D, and drops exactly two stacks, both wire spools.
        t.tryBreak(BOX);
        assertEquals(2, t.world.drops.size());
        assertTrue(t.world.drops.stream().allMatch(stack -> stack.method_31574(TellaNorEnergyMod.WIRE_SPOOL)));
        assertNull(linked(t, C));
        assertNull(linked(t, D));
        // With field_7477 set true on method_31549(), breaking A adds no drop, yet B is still
        // unlinked.
        t.player.method_31549().field_7477 = true;
        t.tryBreak(A);
        assertEquals(2, t.world.drops.size());
        assertNull(linked(t, B));
    }

    @Test
    void powerDisplayShowsProductionUsageAndDemandOfItsBoxNetwork() {
        TestWorld t = new TestWorld();
        // There is no generator at first; the display sits directly on top of the box.
        t.place(TellaNorEnergyMod.POWER_BOX, EnergyMachinesTest.BOX);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(3, 1, 0));
        t.place(TellaNorEnergyMod.ELECTRIC_SMELTER, EnergyMachinesTest.MACHINE);
        t.useEmptyHanded(EnergyMachinesTest.MACHINE);
        t.press("West");
        t.insert(new class_1799(TellaNorEnergyMod.IRON_DUST, 2), 0);
        t.place(TellaNorEnergyMod.POWER_DISPLAY, EnergyMachinesTest.BOX.method_10093(class_2350.field_11036));
        t.tick(5);
        // With nothing producing, the smelter's 10 UE/t shows only as demand, with 0 usage, drawn
        // in colour 0xFFFF4040.
        assertDisplay(t, 0, 0, 10, 0xFFFF4040);
        // Once a generator with 6400 fuel is joined by a cable, the same network shows 40
        // produced, 10 used and 10 demanded, in a different colour.
        t.place(EnergyMachinesTest.fuelledGenerator(6400), EnergyMachinesTest.GENERATOR, class_2350.field_11036);
        t.place(TellaNorEnergyMod.POWER_CABLE, new class_2338(1, 1, 0));
        t.tick(5);
        assertDisplay(t, 40, 10, 10, 0xFFE6F0E6);
    }

    /**
     * Clears the captured text and colours, renders all block entities, and expects the three
     * lines in this order, all in the same colour.
     */
    private static void assertDisplay(TestWorld t, int production, int usage, int demand, int color) {
        t.client.field_1772.drawn.clear();
        t.client.field_1772.colors.clear();
        t.client.renderBlockEntities(t.world, layer -> new class_4588());
        assertEquals(List.of("Production " + production + " UE/t", "Usage " + usage + " UE/t", "Demand " + demand + " UE/t"), t.client.field_1772.drawn);
        assertEquals(List.of(color, color, color), t.client.field_1772.colors);
    }

    @Test
    void wiresAreDrawnAsSaggingCablesOnceEach() {
        TestWorld t = points();
        wire(t, A, B);
        class_4588 lines = new class_4588();
        // Every render layer is sent to the same vertex sink.
        t.client.renderBlockEntities(t.world, layer -> lines);
        // One A–B wire gives 64 vertices, running from A's centre at height 1.3125 to B's centre
        // and dipping 0.14 below that at its lowest point.
        assertEquals(64, lines.vertices.size());
        assertVertex(0.5f, 1.3125f, 10.5f, lines.vertices.get(0));
        assertVertex(4.5f, 1.3125f, 10.5f, lines.vertices.get(63));
        assertEquals(1.3125f - 0.14f, lines.vertices.stream().map(v -> v.y).min(Float::compare).orElseThrow(), 1e-4);

        // A second wire doubles the count to 128, so each wire is drawn once, not once from each
        // end. Its box end sits at y 1.5 and z 14.18, not at a connector's 1.3125 and block
        // centre.
        wire(t, BOX, C);
        lines.vertices.clear();
        t.client.renderBlockEntities(t.world, layer -> lines);
        assertEquals(128, lines.vertices.size());
        assertTrue(lines.vertices.stream().anyMatch(v -> new Vector3f(0.5f, 1.5f, 14.18f).distance(v) < 1e-4));
        assertTrue(lines.vertices.stream().anyMatch(v -> new Vector3f(4.5f, 1.3125f, 14.5f).distance(v) < 1e-4));
    }

    private static void assertVertex(float x, float y, float z, Vector3f vertex) {
        assertTrue(new Vector3f(x, y, z).distance(vertex) < 1e-4, vertex.toString());
    }

    @Test
    void storageBoxOpensAChestScreenAndKeepsItsContentsWhenBroken() {
        TestWorld t = new TestWorld();
        class_2338 pos = new class_2338(0, 1, 0);
        t.place(TellaNorEnergyMod.TIER1_STORAGE_BOX, pos);
        t.useEmptyHanded(pos);
        assertEquals("Tier 1 Storage Box", t.title());
        assertInstanceOf(class_1707.class, t.handler());
        // 54 box slots plus 36 player slots; slot 53 is the box's last slot.
        assertEquals(54 + 36, t.client.handler.field_7761.size());
        t.insert(new class_1799(class_1802.field_8620, 10), 53);
        assertEquals(10, t.clientSlot(53).method_7947());

        t.tryBreak(pos);
        // The dropped box keeps the 10 field_8620 in slot 53 when placed elsewhere.
        t.place(t.world.drops.get(0), new class_2338(5, 1, 0), class_2350.field_11036);
        t.useEmptyHanded(new class_2338(5, 1, 0));
        assertSame(class_1802.field_8620, t.clientSlot(53).method_7909());
        assertEquals(10, t.clientSlot(53).method_7947());
    }

    @Test
    void workbenchShowsItsPowerGridAndSides() {
        TestWorld t = EnergyMachinesTest.line(TellaNorEnergyMod.TIER1_WORKBENCH);
        // POWERED is already true here, with no ticks run after line().
        assertTrue(t.state(EnergyMachinesTest.MACHINE).method_11654(TellaNorEnergyMod.POWERED));
        assertEquals("Tier 1 Workbench", t.title());
        assertEquals(1, ((TellaNorEnergyMod.Tier1WorkbenchScreenHandler) t.client.handler).getSideMode(4));
        List<String> drawn = t.render();
        assertTrue(drawn.contains("POWER ON"));
        assertTrue(drawn.contains("● IN"));
        assertTrue(drawn.contains("○ OFF"));
        // Slot 9 refuses field_8713.
        t.insert(new class_1799(class_1802.field_8713), 9);
        assertTrue(t.clientSlot(9).method_7960());
        t.player.setStackInHand(class_1268.field_5808, new class_1799(class_1802.field_8620, 5));
        // 10 + 27 is the first hotbar slot after the workbench's 10 slots and the 27 inventory
        // slots; shift-clicking moves the 5 field_8620 into slot 0.
        t.shiftClick(10 + 27);
        assertEquals(5, t.clientSlot(0).method_7947());
        t.shiftClick(0);
        assertTrue(t.clientSlot(0).method_7960());
        // Shift-clicking them out puts them in player inventory slot 8.
        assertEquals(5, t.player.getInventory().method_5438(8).method_7947());
        // They are moved back in from hotbar slot 8, and then method_7595 on the handler returns
        // them to the player, this time in inventory slot 0.
        t.shiftClick(10 + 27 + 8);
        t.handler().method_7595(t.player);
        assertEquals(5, t.player.getInventory().method_5438(0).method_7947());

        // Turning the power box off clears POWERED, and the screen reads NO POWER without any
        // tick.
        t.useEmptyHanded(EnergyMachinesTest.BOX);
        t.useEmptyHanded(EnergyMachinesTest.MACHINE);
        assertFalse(t.state(EnergyMachinesTest.MACHINE).method_11654(TellaNorEnergyMod.POWERED));
        assertTrue(t.render().contains("NO POWER"));
    }
}

package no.tellanor;

import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** A server world with one survival player, after the mods are loaded as the launcher loads them. */
public final class TestWorld {
    static {
        // Runs once per JVM before the first TestWorld, so every test shares one mod load.
        // Failures are rethrown unchecked because a static initializer cannot throw checked
        // exceptions.
        try {
            Launcher.loadMods();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public final class_3218 world;
    public final class_1657 player;
    public final class_310 client = class_310.method_1551();

    public TestWorld() {
        this(new class_3218());
    }

    public TestWorld(class_3218 world) {
        this.world = world;
        this.player = new class_1657(world);
    }

    public class_1799 hold(class_1935 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    /** Places the stack's block at pos, clicking the face on the given side of the block behind it, sneaking past its onUse. */
    public void place(class_1799 stack, class_2338 pos, class_2350 side) {
        // The click goes to the neighbour behind pos, so the block lands on pos. Sneaking keeps
        // that neighbour's onUse from firing, and it is reset so later uses are not sneaked.
        player.setStackInHand(class_1268.field_5808, stack);
        player.sneaking = true;
        player.interactBlock(pos.method_10093(side.method_10153()), side);
        player.sneaking = false;
    }

    public void place(class_1935 item, class_2338 pos) {
        place(new class_1799(item), pos, class_2350.field_11036);
    }

    /** Right-click on the top face of pos with the held stack. */
    public class_1269 use(class_2338 pos) {
        return player.interactBlock(pos, class_2350.field_11036);
    }

    /**
     * Clears the hand first so the click reaches the block's own use rather than an item use.
     */
    public class_1269 useEmptyHanded(class_2338 pos) {
        player.setStackInHand(class_1268.field_5808, class_1799.field_8037);
        return use(pos);
    }

    public void tryBreak(class_2338 pos) {
        player.tryBreakBlock(pos);
    }

    public class_2680 state(class_2338 pos) {
        return world.method_8320(pos);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    public String title() {
        return client.title.getString();
    }

    /** The open screen handler on the server side. */
    public class_1703 handler() {
        return player.currentScreenHandler;
    }

    /** Puts the stack into a slot of the open screen as a player does: picked up from the hotbar, clicked into the slot, the rest put back. */
    public void insert(class_1799 stack, int slot) {
        player.setStackInHand(class_1268.field_5808, stack);
        // The handler's last 9 slots are the hotbar, and the held stack sits in the first of them.
        int hotbar = handler().field_7761.size() - 9;
        // Pick up from the hotbar, drop into the slot, then put back whatever the slot refused.
        click(hotbar);
        click(slot);
        click(hotbar);
    }

    public void click(int slot) {
        client.field_1761.clickSlot(handler().field_7763, slot, false);
    }

    public void shiftClick(int slot) {
        client.field_1761.clickSlot(handler().field_7763, slot, true);
    }

    /** Presses the open screen's button with that label. */
    public void press(String label) {
        // Every child is cast to a button, so a non-button child throws, and a missing label
        // throws from orElseThrow.
        client.currentScreen.children.stream().map(child -> (class_4185) child).filter(button -> button.message.getString().equals(label)).findFirst().orElseThrow().onPress();
    }

    /** Renders the open screen; returns the texts drawn. */
    public List<String> render() {
        // Cleared first so the result holds only this frame's texts and colours.
        client.field_1772.drawn.clear();
        client.field_1772.colors.clear();
        client.currentScreen.method_25394(new class_332(), 0, 0, 0);
        return List.copyOf(client.field_1772.drawn);
    }

    /** The stack the client's copy of the open screen shows in a slot. */
    public class_1799 clientSlot(int slot) {
        return client.handler.field_7761.get(slot).method_7677();
    }
}

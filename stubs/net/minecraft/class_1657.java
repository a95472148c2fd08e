// Stand-in for net.minecraft.entity.player.PlayerEntity, with the server's handling of its right-clicks and block breaking.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private class_1799 offHand = class_1799.field_8037;
    private int nextSyncId;
    public final List<class_2561> messages = new ArrayList<>();
    public class_2350 facing = class_2350.field_11043;
    public boolean sneaking;
    public class_1703 currentScreenHandler;

    public class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 getInventory() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Main hand is always inventory slot 0 in this stub; Minecraft reads the selected hotbar
        // slot.
        return hand == class_1268.field_5808 ? inventory.method_5438(0) : offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(0, stack);
        else offHand = stack;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.insertStack(stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public OptionalInt method_17355(class_3908 factory) {
        class_1703 handler = factory.createMenu(++nextSyncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        currentScreenHandler = handler;
        class_310.method_1551().openScreen(this, handler, factory.method_5476());
        return OptionalInt.of(handler.field_7763);
    }

    // Right-click on a face of a block: the block's onUse (skipped when sneaking with an item); where that passes, the item's useOnBlock.
    public class_1269 interactBlock(class_2338 pos, class_2350 side) {
        class_1799 stack = method_5998(class_1268.field_5808);
        class_1269 result = class_1269.field_5811;
        if (!sneaking || stack.method_7960()) {
            class_2680 state = world.method_8320(pos);
            result = state.method_26204().method_9534(state, world, pos, this, class_1268.field_5808, new class_3965());
        }
        if (!result.isAccepted() && !stack.method_7960()) result = stack.method_7909().method_7884(new class_1838(this, class_1268.field_5808, pos, side));
        class_310.method_1551().sync();
        return result;
    }

    public void tryBreakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        state.method_26204().method_9576(world, pos, state, this);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        class_310.method_1551().sync();
    }
}

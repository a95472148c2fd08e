// Stand-in for net.minecraft.screen.ScreenHandler: slots, synced properties and the player's clicks on them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    final class_3917<?> type;
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = class_2371.of();
    final List<class_3913> properties = new ArrayList<>();
    public class_1799 cursor = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        properties.add(data);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) player.method_7270(cursor);
        cursor = class_1799.field_8037;
    }

    // dropInventory: each stack goes back to the player; what does not fit is dropped.
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!player.method_7270(stack)) player.world.drops.add(stack);
        }
    }

    // A click on a slot: shift-click runs quickMove; else the cursor takes the slot's stack or puts into it what the slot accepts.
    public void onSlotClick(int index, boolean quickMove, class_1657 player) {
        class_1735 slot = field_7761.get(index);
        class_1799 inSlot = slot.method_7677();
        if (quickMove) {
            method_7601(player, index);
        } else if (cursor.method_7960()) {
            // Takes the whole stack, since no button is passed; in the game a right click takes
            // only half.
            cursor = slot.takeStack(inSlot.method_7947());
        } else if (slot.method_7680(cursor)) {
            int room = Math.min(cursor.getMaxCount(), slot.field_7871.method_5444()) - inSlot.method_7947();
            if (inSlot.method_7960()) {
                slot.method_53512(cursor.split(room));
            } else if (class_1799.method_31577(inSlot, cursor) && room > 0) {
                inSlot.method_7933(cursor.split(room).method_7947());
                slot.method_53512(inSlot);
            }
        }
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
            class_1799 inSlot = slot.method_7677();
            if (!inSlot.method_7960() && class_1799.method_31577(stack, inSlot) && inSlot.method_7947() < stack.getMaxCount()) {
                inSlot.method_7933(stack.split(stack.getMaxCount() - inSlot.method_7947()).method_7947());
                slot.method_7668();
                inserted = true;
            }
        }
        for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.split(Math.min(stack.method_7947(), slot.field_7871.method_5444())));
                return true;
            }
        }
        return inserted;
    }

    // The client's handler takes the server's slot stacks and properties, as the game's sync packets carry them.
    void copyFrom(class_1703 server) {
        for (int i = 0; i < field_7761.size(); i++) field_7761.get(i).method_53512(server.field_7761.get(i).method_7677().method_7972());
        for (int p = 0; p < properties.size(); p++) {
            for (int i = 0; i < properties.get(p).method_17389(); i++) properties.get(p).method_17391(i, server.properties.get(p).method_17390(i));
        }
    }
}

// Stand-in for net.minecraft.entity.player.PlayerInventory: 9 hotbar slots (0-8) then 27 main slots (9-35).
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        // Only 36 slots here; Minecraft's inventory also has armor and offhand slots.
        super(36);
        this.field_7546 = player;
    }

    public boolean insertStack(class_1799 stack) {
        for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
            class_1799 inSlot = method_5438(slot);
            if (!inSlot.method_7960() && class_1799.method_31577(inSlot, stack)) inSlot.method_7933(stack.split(inSlot.getMaxCount() - inSlot.method_7947()).method_7947());
        }
        for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
            if (method_5438(slot).method_7960()) method_5447(slot, stack.split(stack.method_7947()));
        }
        return stack.method_7960();
    }
}

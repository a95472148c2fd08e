// Stand-in for net.minecraft.client.network.ClientPlayerInteractionManager: clicks reach the server's handler of that sync id.
package net.minecraft;

public class class_636 {
    public void method_2900(int syncId, int buttonId) {
        class_310 client = class_310.method_1551();
        class_1703 handler = client.player == null ? null : client.player.currentScreenHandler;
        // Calls the handler directly, whereas Minecraft sends a packet to the server.
        if (handler != null && handler.field_7763 == syncId) handler.method_7604(client.player, buttonId);
        client.sync();
    }

    public void clickSlot(int syncId, int slot, boolean quickMove) {
        class_310 client = class_310.method_1551();
        class_1703 handler = client.player == null ? null : client.player.currentScreenHandler;
        if (handler != null && handler.field_7763 == syncId) handler.onSlotClick(slot, quickMove, client.player);
        client.sync();
    }
}

// Stand-in for net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket: the position and data it would send.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    final class_2338 pos;
    final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887());
    }
}

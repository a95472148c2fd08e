// Stand-in for net.minecraft.server.world.ServerChunkManager.
package net.minecraft;

public class class_3215 {
    /**
     * Empty here; the game's chunk manager queues this block for sending to watching players.
     */
    public void method_14128(class_2338 pos) {
    }
}

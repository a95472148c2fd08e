// Stand-in for net.minecraft.network.listener.ClientPlayPacketListener.
package net.minecraft;

public interface class_2602 {
}

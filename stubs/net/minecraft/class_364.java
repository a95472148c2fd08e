// Stand-in for net.minecraft.client.gui.Element.
package net.minecraft;

public interface class_364 {
}

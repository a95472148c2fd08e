// Stand-in for net.minecraft.block.ShapeContext.
package net.minecraft;

public class class_3726 {
}

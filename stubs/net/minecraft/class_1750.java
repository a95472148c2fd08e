// Stand-in for net.minecraft.item.ItemPlacementContext: the clicked position moved out by the clicked side.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8036(), context.method_20287(), context.method_8037().method_10093(context.method_8038()), context.method_8038());
    }
}

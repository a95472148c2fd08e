// Stand-in for net.minecraft.util.ItemScatterer: a block entity's inventory drops when its block is replaced by another.
package net.minecraft;

public class class_1264 {
    public static void method_54291(class_2680 state, class_2680 newState, class_1937 world, class_2338 pos) {
        if (state.method_27852(newState.method_26204())) return;
        if (world.method_8321(pos) instanceof class_1263 inventory) {
            for (int i = 0; i < inventory.method_5439(); i++) class_2248.method_9577(world, pos, inventory.method_5438(i));
        }
    }
}

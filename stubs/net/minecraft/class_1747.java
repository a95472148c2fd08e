// Stand-in for net.minecraft.item.BlockItem: places its block where the player clicks.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_2680 state = block.method_9605(placement);
        if (state == null) return class_1269.field_5814;
        class_1937 world = placement.method_8045();
        class_2338 pos = placement.method_8037();
        class_1799 stack = placement.method_8041();
        // Sets the state with no check that the spot is replaceable or unobstructed, unlike
        // Minecraft's BlockItem, which refuses such placements.
        world.method_8652(pos, state, 11);
        class_2487 nbt = stack.method_7969();
        class_2586 blockEntity = world.method_8321(pos);
        if (nbt != null && nbt.method_10545("BlockEntityTag") && blockEntity != null) {
            blockEntity.method_11014(nbt.method_10562("BlockEntityTag"));
            blockEntity.method_5431();
        }
        class_2680 placed = world.method_8320(pos);
        placed.method_26204().method_9567(world, pos, placed, placement.method_8036(), stack);
        if (!placement.method_8036().method_7337()) stack.method_7934(1);
        return class_1269.field_5812;
    }
}

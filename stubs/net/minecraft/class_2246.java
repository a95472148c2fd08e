// Stand-in for net.minecraft.block.Blocks: the vanilla blocks this code names, and air.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10085 = register("iron_block");
    public static final class_2248 field_27119 = register("copper_block");
    public static final class_2248 field_10293 = register("wheat");
    public static final class_2248 field_16328 = register("barrel");

    private static class_2248 register(String path) {
        // Plain blocks here, so barrel has no block entity.
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", path), new class_2248(new class_4970.class_2251()));
    }
}

// Stand-in for net.minecraft.item.Items: the vanilla items this code names, under their minecraft: ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8713 = register("coal", new class_1792.class_1793());
    public static final class_1792 field_8665 = register("charcoal", new class_1792.class_1793());
    /**
     * Coal block and the logs, wood and planks below are plain items here, not block items as in
     * Minecraft, so using one on a block places nothing.
     */
    public static final class_1792 field_8797 = register("coal_block", new class_1792.class_1793());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    public static final class_1792 field_27022 = register("copper_ingot", new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_33400 = register("raw_iron", new class_1792.class_1793());
    public static final class_1792 field_33401 = register("raw_copper", new class_1792.class_1793());
    public static final class_1792 field_33402 = register("raw_gold", new class_1792.class_1793());
    public static final class_1792 field_8550 = register("bucket", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8583 = register("oak_log", new class_1792.class_1793());
    public static final class_1792 field_8118 = register("oak_planks", new class_1792.class_1793());
    public static final class_1792 field_8684 = register("spruce_log", new class_1792.class_1793());
    public static final class_1792 field_8624 = register("stripped_spruce_log", new class_1792.class_1793());
    public static final class_1792 field_8210 = register("spruce_wood", new class_1792.class_1793());
    public static final class_1792 field_8362 = register("stripped_spruce_wood", new class_1792.class_1793());
    public static final class_1792 field_8113 = register("spruce_planks", new class_1792.class_1793());
    public static final class_1792 field_8170 = register("birch_log", new class_1792.class_1793());
    public static final class_1792 field_8767 = register("stripped_birch_log", new class_1792.class_1793());
    public static final class_1792 field_8201 = register("birch_wood", new class_1792.class_1793());
    public static final class_1792 field_8472 = register("stripped_birch_wood", new class_1792.class_1793());
    public static final class_1792 field_8191 = register("birch_planks", new class_1792.class_1793());
    public static final class_1792 field_8125 = register("jungle_log", new class_1792.class_1793());
    public static final class_1792 field_8334 = register("stripped_jungle_log", new class_1792.class_1793());
    public static final class_1792 field_8439 = register("jungle_wood", new class_1792.class_1793());
    public static final class_1792 field_8785 = register("stripped_jungle_wood", new class_1792.class_1793());
    public static final class_1792 field_8842 = register("jungle_planks", new class_1792.class_1793());
    public static final class_1792 field_8820 = register("acacia_log", new class_1792.class_1793());
    public static final class_1792 field_8072 = register("stripped_acacia_log", new class_1792.class_1793());
    public static final class_1792 field_8587 = register("acacia_wood", new class_1792.class_1793());
    public static final class_1792 field_8284 = register("stripped_acacia_wood", new class_1792.class_1793());
    public static final class_1792 field_8651 = register("acacia_planks", new class_1792.class_1793());
    public static final class_1792 field_8652 = register("dark_oak_log", new class_1792.class_1793());
    public static final class_1792 field_8808 = register("stripped_dark_oak_log", new class_1792.class_1793());
    public static final class_1792 field_8458 = register("dark_oak_wood", new class_1792.class_1793());
    public static final class_1792 field_8219 = register("stripped_dark_oak_wood", new class_1792.class_1793());
    public static final class_1792 field_8404 = register("dark_oak_planks", new class_1792.class_1793());
    public static final class_1792 field_37512 = register("mangrove_log", new class_1792.class_1793());
    public static final class_1792 field_37515 = register("stripped_mangrove_log", new class_1792.class_1793());
    public static final class_1792 field_37510 = register("mangrove_wood", new class_1792.class_1793());
    public static final class_1792 field_37509 = register("stripped_mangrove_wood", new class_1792.class_1793());
    public static final class_1792 field_37507 = register("mangrove_planks", new class_1792.class_1793());
    public static final class_1792 field_42692 = register("cherry_log", new class_1792.class_1793());
    public static final class_1792 field_42693 = register("stripped_cherry_log", new class_1792.class_1793());
    public static final class_1792 field_42691 = register("cherry_wood", new class_1792.class_1793());
    public static final class_1792 field_42690 = register("stripped_cherry_wood", new class_1792.class_1793());
    public static final class_1792 field_42687 = register("cherry_planks", new class_1792.class_1793());

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), new class_1792(settings));
    }
}

// Stand-in for net.minecraft.item.ItemGroups: the vanilla Natural Blocks group, whose vanilla entries this stand-in leaves out.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40743 = class_5321.method_29179(class_7924.field_44688, new class_2960("minecraft", "natural_blocks"));

    static {
        class_2378.method_39197(class_7923.field_44687, field_40743, class_1761.method_47307(null, 0)
                .method_47321(class_2561.method_43470("Natural Blocks"))
                .method_47317((displayContext, entries) -> {})
                .method_47324());
    }
}

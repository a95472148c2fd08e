// Stand-in for net.minecraft.block.CropBlock: a block whose age runs 0 to 7.
package net.minecraft;

public abstract class class_2302 extends class_2248 {
    public static final class_2758 field_11011 = class_2758.method_11867("age", 0, 7);

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11011);
    }

    /**
     * Abstract here; the game's CropBlock returns wheat seeds by default.
     */
    protected abstract class_1935 method_9832();

    public int method_9829(class_2680 state) {
        return state.method_11654(field_11011);
    }
}

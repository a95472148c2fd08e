// Stand-in for net.minecraft.util.shape.VoxelShapes.
package net.minecraft;

public class class_259 {
    public static class_265 method_1073() {
        return new class_265();
    }

    /**
     * Boxes are only appended here; the game merges the union into one simplified shape.
     */
    public static class_265 method_1084(class_265 first, class_265 second) {
        class_265 union = new class_265();
        union.boxes.addAll(first.boxes);
        union.boxes.addAll(second.boxes);
        return union;
    }
}

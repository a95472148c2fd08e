// Stand-in for net.minecraft.util.shape.VoxelShape: the boxes it is made of, in block units.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_265 {
    final List<double[]> boxes = new ArrayList<>();

    class_265(double... box) {
        if (box.length == 6) boxes.add(box);
    }

    public double getMaxY() {
        return boxes.stream().mapToDouble(box -> box[4]).max().orElse(0);
    }
}

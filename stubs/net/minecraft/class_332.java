// Stand-in for net.minecraft.client.gui.DrawContext: records its fills; text goes through the text renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<int[]> fills = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[]{x1, y1, x2, y2, color});
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return textRenderer.method_27521(text.getString(), x, y, color, shadow, null, null, class_327.class_6415.field_33995, 0, 0xF000F0);
    }
}

// Stand-in for net.minecraft.client.font.TextRenderer: 6 pixels a character; records each text it draws with its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    public final List<String> drawn = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    public int method_1727(String text) {
        // A fixed 6 pixels a character, whereas Minecraft measures each glyph.
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        drawn.add(text);
        colors.add(color);
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33995
    }
}

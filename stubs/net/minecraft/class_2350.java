// Stand-in for net.minecraft.util.math.Direction, in the game's order DOWN, UP, NORTH, SOUTH, WEST, EAST.
package net.minecraft;

public enum class_2350 {
    /**
     * Up and down give rotation 0 here, while the game gives them 270.
     */
    field_11033(0, -1, 0, 0), field_11036(0, 1, 0, 0), field_11043(0, 0, -1, 180), field_11035(0, 0, 1, 0), field_11039(-1, 0, 0, 90), field_11034(1, 0, 0, 270);

    final int offsetX;
    final int offsetY;
    final int offsetZ;
    private final float rotation;

    class_2350(int offsetX, int offsetY, int offsetZ, float rotation) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.rotation = rotation;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    public float method_10144() {
        return rotation;
    }
}

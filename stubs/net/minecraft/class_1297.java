// Stand-in for net.minecraft.entity.Entity: a world and a position.
package net.minecraft;

public abstract class class_1297 {
    public final class_1937 world;
    public double x;
    public double y;
    public double z;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}

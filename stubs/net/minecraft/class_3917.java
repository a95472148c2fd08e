// Stand-in for net.minecraft.screen.ScreenHandlerType: makes the client's handler for a sync id.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = new class_3917<>((syncId, playerInventory) -> class_1707.method_19247(syncId, playerInventory, new class_1277(54)), class_7701.field_40182);
    final class_3918<T> factory;

    /**
     * Ignores the required features, which Minecraft keeps for enabling checks.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}

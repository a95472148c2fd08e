// Stand-in for Fabric API's client ScreenRegistry: keeps the screen provider of a handler type.
package net.fabricmc.fabric.api.client.screenhandler.v1;

import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_437;

public final class ScreenRegistry {
    public static <H extends class_1703, S extends class_437> void register(class_3917<? extends H> type, class_3929.class_3930<H, S> factory) {
        class_3929.method_17542(type, factory);
    }
}

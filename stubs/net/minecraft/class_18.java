// Stand-in for net.minecraft.world.PersistentState.
package net.minecraft;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt);

    /**
     * Empty here; Minecraft marks the state dirty.
     */
    public void method_80() {
    }

    public record class_8645<T extends class_18>(Supplier<T> constructor, Function<class_2487, T> deserializer, Object type) {
    }
}

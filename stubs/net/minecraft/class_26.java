// Stand-in for net.minecraft.world.PersistentStateManager: states by name, read from the world's save or created new.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> states = new LinkedHashMap<>();
    private final class_2487 saved;

    class_26(class_2487 saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, key -> saved.method_10545(key) ? type.deserializer().apply(saved.method_10562(key)) : type.constructor().get());
    }

    /**
     * Writes every state, dirty or not; the game saves only states marked dirty.
     */
    class_2487 save() {
        class_2487 nbt = new class_2487();
        states.forEach((id, state) -> nbt.method_10566(id, state.method_75(new class_2487())));
        return nbt;
    }
}

// Stand-in for net.minecraft.world.World: block states by position (air elsewhere), block entities, and the stacks dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    public final List<class_1799> drops = new ArrayList<>();
    protected long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public void method_8544(class_2338 pos) {
        blockEntities.remove(pos);
    }

    // Sets the state; a changed block is replaced and added, its block entity follows it, and the six neighbours update their shape.
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_27852(class_2246.field_10124)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!old.method_27852(state.method_26204())) {
            old.method_26204().method_9536(old, this, pos, state, false);
            method_8544(pos);
            state.method_26204().method_9615(state, this, pos, old, false);
            if (state.method_26204() instanceof class_2343 provider && method_8320(pos) == state) addBlockEntity(provider.method_10123(pos, state));
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).cachedState = state;
        }
        // Flags only pass on to neighbours in this stub; Minecraft uses their bits to decide
        // client sync and neighbour notifications.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), method_8320(pos), this, neighborPos, pos);
            if (updated != neighbor) method_8652(neighborPos, updated, flags);
        }
        return true;
    }

    protected void addBlockEntity(class_2586 blockEntity) {
        if (blockEntity == null) return;
        blockEntity.field_11863 = this;
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public long method_8510() {
        return time;
    }

    /**
     * Empty here; in Minecraft this notifies world listeners, such as the client renderer, of the
     * change.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    @Override
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}

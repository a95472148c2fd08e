// Stand-in for net.minecraft.server.world.ServerWorld: ticks its block entities and the end-of-tick listeners, saves and loads.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;
    private final class_3215 chunkManager = new class_3215();

    public class_3218() {
        this(new class_2487());
    }

    // A world loaded from what save() wrote: the blocks as they stood, block entities through readNbt, states through their Type.
    public class_3218(class_2487 save) {
        super(false);
        persistentStateManager = new class_26(save.method_10562("Data"));
        time = save.method_10537("Time");
        class_2487 saved = save.method_10562("Blocks");
        for (String key : saved.getKeys()) {
            class_2487 entry = saved.method_10562(key);
            class_2338 pos = class_2338.method_10092(Long.parseLong(key));
            class_2248 block = class_7923.field_41175.method_10223(class_2960.method_12829(entry.method_10558("Name")));
            class_2680 state = block.method_9564();
            for (class_2769<?> property : block.method_9595().properties) state = parse(state, property, entry.method_10558(property.name));
            blocks.put(pos, state);
            if (block instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                addBlockEntity(blockEntity);
                if (blockEntity != null) blockEntity.method_11014(entry.method_10562("BlockEntity"));
            }
        }
    }

    private static <T extends Comparable<T>> class_2680 parse(class_2680 state, class_2769<T> property, String value) {
        for (T candidate : property.values) if (String.valueOf(candidate).equals(value)) return state.method_11657(property, candidate);
        return state;
    }

    public class_2487 save() {
        class_2487 save = new class_2487();
        save.method_10566("Data", persistentStateManager.save());
        save.method_10544("Time", time);
        class_2487 saved = new class_2487();
        blocks.forEach((pos, state) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
            state.values.forEach((property, value) -> entry.method_10582(property.name, String.valueOf(value)));
            if (method_8321(pos) != null) entry.method_10566("BlockEntity", method_8321(pos).method_38244());
            saved.method_10566(String.valueOf(pos.method_10063()), entry);
        });
        save.method_10566("Blocks", saved);
        return save;
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        time++;
        for (class_2586 blockEntity : blockEntities()) {
            class_2680 state = blockEntity.method_11010();
            if (blockEntities.get(blockEntity.method_11016()) == blockEntity && state.method_26204() instanceof class_2343 provider) {
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.type);
                if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
            }
        }
        for (ServerTickEvents.EndWorldTick listener : ServerTickEvents.END_WORLD_TICK.listeners) listener.onEndTick(this);
        // Copies server screen state straight into the client's handler; the game sends it to the
        // client over the network.
        class_310.method_1551().sync();
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }
}

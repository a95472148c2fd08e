// Stand-in launcher doing the game's and Fabric Loader's part: loads the mods through fabric.mod.json, runs a world, prints the registrations.
package net.fabricmc.loader.launch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public final class Launcher {
    private static boolean loaded;

    // Creates each "main" entrypoint and calls onInitialize in the listed order, then each "client" entrypoint's onInitializeClient.
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        JsonObject entrypoints;
        try (InputStreamReader in = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = new Gson().fromJson(in, JsonObject.class).getAsJsonObject("entrypoints");
        }
        for (var entry : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(entry.getAsString())).onInitialize();
        for (var entry : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(entry.getAsString())).onInitializeClient();
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        class_3218 world = new class_3218();
        for (int i = 0; i < 20; i++) world.tick();
        System.out.println("World ticked to time " + world.method_8510());
        Map<String, class_2378<?>> registries = Map.of("blocks", class_7923.field_41175, "items", class_7923.field_41178,
                "block entity types", class_7923.field_41181, "screen handler types", class_7923.field_41187, "item groups", class_7923.field_44687);
        for (String name : List.of("blocks", "items", "block entity types", "screen handler types", "item groups")) {
            List<String> ids = new ArrayList<>();
            for (class_2960 id : registries.get(name).getIds()) if (!id.getNamespace().equals("minecraft")) ids.add(id.toString());
            System.out.println(name + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        for (class_2960 id : class_7923.field_44687.getIds()) {
            class_1761 group = class_7923.field_44687.method_10223(id);
            List<String> entries = new ArrayList<>();
            for (class_1799 stack : group.getDisplayStacks()) entries.add(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            if (entries.stream().anyMatch(entry -> !entry.startsWith("minecraft:"))) System.out.println("group \"" + group.displayName.getString() + "\": " + String.join(", ", entries));
        }
    }
}

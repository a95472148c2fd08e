// Stand-in for net.minecraft.registry.Registries; loading it bootstraps the vanilla blocks, items and item groups.
package net.minecraft;

/**
 * These registries are ordinary instances filled by forcing three classes to load; a missing class
 * fails initialisation.
 */
public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>("minecraft:air");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();

    static {
        try {
            for (String vanilla : new String[]{"class_2246", "class_1802", "class_7706"}) Class.forName("net.minecraft." + vanilla);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

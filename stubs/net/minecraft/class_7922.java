// Stand-in for net.minecraft.registry.DefaultedRegistry: unknown ids and values answer the default entry.
package net.minecraft;

/**
 * A miss looks up the default entry by id each time, where vanilla keeps it stored.
 */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    class_7922(String defaultId) {
        this.defaultId = class_2960.method_12829(defaultId);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id == null ? defaultId : id;
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = id == null ? null : super.method_10223(id);
        return value == null ? super.method_10223(defaultId) : value;
    }
}

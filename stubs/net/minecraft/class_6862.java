// Stand-in for net.minecraft.registry.tag.TagKey, holding the entries that the tag's data gives it.
package net.minecraft;

import java.util.Set;

public class class_6862<T> {
    final Set<T> entries;

    class_6862(Set<T> entries) {
        this.entries = entries;
    }
}

// Stand-in for net.minecraft.registry.tag.ItemTags: #minecraft:logs over the logs and woods this stand-in has.
package net.minecraft;

import java.util.Set;

public class class_3489 {
    /**
     * A fixed set here, whereas Minecraft fills tags from data packs at load, so they can change.
     */
    public static final class_6862<class_1792> field_15539 = new class_6862<>(Set.of(
            class_1802.field_8583, class_1802.field_8684, class_1802.field_8624, class_1802.field_8210, class_1802.field_8362,
            class_1802.field_8170, class_1802.field_8767, class_1802.field_8201, class_1802.field_8472,
            class_1802.field_8125, class_1802.field_8334, class_1802.field_8439, class_1802.field_8785,
            class_1802.field_8820, class_1802.field_8072, class_1802.field_8587, class_1802.field_8284,
            class_1802.field_8652, class_1802.field_8808, class_1802.field_8458, class_1802.field_8219,
            class_1802.field_37512, class_1802.field_37515, class_1802.field_37510, class_1802.field_37509,
            class_1802.field_42692, class_1802.field_42693, class_1802.field_42691, class_1802.field_42690));
}

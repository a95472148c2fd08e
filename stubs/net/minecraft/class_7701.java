// Stand-in for net.minecraft.resource.featuretoggle.FeatureFlags.
package net.minecraft;

public class class_7701 {
    /**
     * The set holds no flags, unlike the vanilla feature set.
     */
    public static final class_7699 field_40182 = new class_7699();
}

// Stand-in for net.minecraft.resource.featuretoggle.FeatureSet.
package net.minecraft;

public class class_7699 {
}

// Stand-in for net.minecraft.sound.SoundCategory.
package net.minecraft;

public enum class_3419 {
    field_15245
}

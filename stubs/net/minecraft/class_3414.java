// Stand-in for net.minecraft.sound.SoundEvent.
package net.minecraft;

public class class_3414 {
}

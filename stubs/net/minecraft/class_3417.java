// Stand-in for net.minecraft.sound.SoundEvents.
package net.minecraft;

/**
 * Plain objects with no id, unlike the game's registered sound events.
 */
public class class_3417 {
    public static final class_3414 field_15006 = new class_3414();
    public static final class_3414 field_17605 = new class_3414();
    public static final class_3414 field_16865 = new class_3414();
    public static final class_3414 field_14559 = new class_3414();
    public static final class_3414 field_14784 = new class_3414();
}

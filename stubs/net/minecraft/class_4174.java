// Stand-in for net.minecraft.item.FoodComponent: keeps what its builder was given.
package net.minecraft;

public class class_4174 {
    public final int hunger;
    public final float saturationModifier;
    public final boolean meat;
    public final boolean snack;

    class_4174(int hunger, float saturationModifier, boolean meat, boolean snack) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.snack = snack;
    }

    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean meat;
        private boolean snack;

        public class_4175 method_19238(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19236() {
            this.meat = true;
            return this;
        }

        public class_4175 method_19241() {
            this.snack = true;
            return this;
        }

        /**
         * Builds without the always-edible flag and status effects that Minecraft's food component
         * also carries.
         */
        public class_4174 method_19242() {
            return new class_4174(hunger, saturationModifier, meat, snack);
        }
    }
}

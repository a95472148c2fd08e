/*
 * Fuel inventory for one generator, bound to a fixed world and position. It accepts only three
 * item kinds in slots 0 to 4. On every change it recomputes the total fuel from all slots and
 * stores it through GeneratorFuelFix. Slot 0 is then read back as a count derived from that stored
 * fuel.
 */
package no.tellanor.energy;

import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

class TellaNorEnergyModCoalGeneratorBlockClosure extends class_1277 {
   final class_3218 world;
   final class_2338 pos;
   final TellaNorEnergyMod.CoalGeneratorBlock block;

   TellaNorEnergyModCoalGeneratorBlockClosure(TellaNorEnergyMod.CoalGeneratorBlock block, int size, class_3218 world, class_2338 pos) {
      super(size);
      this.block = block;
      this.world = world;
      this.pos = pos;
   }

   @Override
   public boolean method_5437(int slot, class_1799 stack) {
      // Slots outside 0 to 4 and null stacks are always refused.
      if (slot >= 0 && slot < 5 && stack != null) {
         return stack.method_31574(class_1802.field_8713) || stack.method_31574(class_1802.field_8665) || stack.method_31574(class_1802.field_8797);
      } else {
         return false;
      }
   }

   @Override
   public void method_5431() {
      super.method_5431();
      // Fuel is rebuilt from scratch on each change, so it matches the current contents; for
      // example, 3 of field_8713 plus 1 of field_8797 give 3 * 6400 + 57600 = 76800.
      int fuel = 0;

      for(int slot = 0; slot < 5; ++slot) {
         // super.method_5438 reads the real slot contents; the overridden method_5438 would
         // instead return the fuel-derived stack for slot 0.
         class_1799 stack = super.method_5438(slot);
         if (stack != null) {
            int count = stack.method_7947();
            if (count > 0) {
               if (stack.method_31574(class_1802.field_8797)) {
                  fuel += count * 57600;
               } else if (stack.method_31574(class_1802.field_8713) || stack.method_31574(class_1802.field_8665)) {
                  fuel += count * 6400;
               }
            }
         }
      }

      GeneratorFuelFix.store(this.world, this.pos, fuel);
   }

   // Slot 0 shows the stored fuel as a stack of coal.
   @Override
   public class_1799 method_5438(int slot) {
      if (slot != 0) {
         return super.method_5438(slot);
      } else {
         // Rounds fuel up to whole units of 6400, capped at 64; for example, fuel 6401 gives 2,
         // and fuel 0 gives 0.
         int count = Math.min(64, (GeneratorFuelFix.currentFuel(this.world, this.pos) + 6399) / 6400);
         class_1799 stored = super.method_5438(0);
         // If slot 0 already holds field_8713 with at least that count, that stack is trimmed to
         // the count and returned; otherwise a new stack is built, or the empty one when the count
         // is 0.
         if (stored.method_31574(class_1802.field_8713) && stored.method_7947() >= count) {
            stored.method_7939(count);
            return stored;
         }

         return count <= 0 ? class_1799.field_8037 : new class_1799(class_1802.field_8713, count);
      }
   }
}

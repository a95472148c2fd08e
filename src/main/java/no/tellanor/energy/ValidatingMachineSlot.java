/*
 * A slot whose acceptance check asks the backing inventory's method_5437 about its own index, so
 * that inventory's per-slot rules decide what the slot takes.
 */
package no.tellanor.energy;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class ValidatingMachineSlot extends class_1735 {
   private final class_1263 inventory;
   private final int index;

   public ValidatingMachineSlot(class_1263 inventory, int index, int x, int y) {
      super(inventory, index, x, y);
      this.inventory = inventory;
      this.index = index;
   }

   public boolean method_7680(class_1799 stack) {
      return this.inventory.method_5437(this.index, stack);
   }
}

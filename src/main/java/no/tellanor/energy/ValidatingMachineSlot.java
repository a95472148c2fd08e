package no.tellanor.energy;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class ValidatingMachineSlot extends class_1735 {
   private final class_1263 uvInventory;
   private final int uvIndex;

   public ValidatingMachineSlot(class_1263 uvInventory, int uvIndex, int x, int y) {
      super(uvInventory, uvIndex, x, y);
      this.uvInventory = uvInventory;
      this.uvIndex = uvIndex;
   }

   public boolean method_7680(class_1799 stack) {
      return this.uvInventory.method_5437(this.uvIndex, stack);
   }
}

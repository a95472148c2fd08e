/*
 * Input rule for a processing machine's live inventory. Slots 0 to 4 take a stack only if the
 * block has a recipe for it. The stack must also be compatible, by method_31577, with the current
 * first input, and any current first output must match that recipe's output.
 */
package no.tellanor.energy;

import java.util.function.Consumer;

import net.minecraft.class_1799;

class TellaNorEnergyModProcessingMachineBlockClosure extends TellaNorEnergyMod.LiveMachineInventory {
   final TellaNorEnergyMod.ProcessingMachineBlock block;

   TellaNorEnergyModProcessingMachineBlockClosure(TellaNorEnergyMod.ProcessingMachineBlock block, Consumer<TellaNorEnergyMod.LiveMachineInventory> changed) {
      super(changed);
      this.block = block;
   }

   @Override
   public boolean method_5437(int slot, class_1799 stack) {
      // A null recipe refuses the stack before firstInput or firstOutput are read; with an empty
      // input and an empty output, any stack that has a recipe is accepted.
      if (slot >= 0 && slot < 5 && this.block.recipe(stack) != null) {
         class_1799 existing = this.firstInput();
         class_1799 output = this.firstOutput();
         return (existing.method_7960() || class_1799.method_31577(existing, stack)) && (output.method_7960() || output.method_31574(this.block.recipe(stack).output()));
      } else {
         return false;
      }
   }
}

/*
 * Joins the press's four slots (handler indices 0-3: seeds, bucket, oil, cake) with the player's
 * 27 main and 9 hotbar slots (indices 4-39) for the oil press menu. The server builds it around
 * the press block entity. The shorter constructor wraps a blank 4-slot inventory, so the button
 * method returns false wherever that constructor was used. Opening calls the inventory's onOpen
 * and closing its onClose, so the two stay paired.
 */
package no.tellanor.tier1b.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2680;

import no.tellanor.energy.ValidatingMachineSlot;
import no.tellanor.tier1b.TellaNorTier1bPress;
import no.tellanor.tier1b.block.ManualOilPressBlock;
import no.tellanor.tier1b.block.entity.ManualOilPressBlockEntity;

public final class ManualOilPressScreenHandler extends class_1703 {
	private final class_1263 inventory;

	public ManualOilPressScreenHandler(int syncId, class_1661 playerInventory) {
		this(syncId, playerInventory, new class_1277(4));
	}

	public ManualOilPressScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
		super(TellaNorTier1bPress.MANUAL_OIL_PRESS_SCREEN_HANDLER, syncId);
		// checkSize throws if the given inventory has fewer than 4 slots, before any slot is
		// added.
		method_17359(inventory, 4);
		this.inventory = inventory;
		inventory.method_5435(playerInventory.field_7546);
		// Seeds and bucket take what the press accepts; oil and cake are only taken out.
		this.method_7621(new ValidatingMachineSlot(inventory, ManualOilPressBlockEntity.SEEDS_SLOT, 30, 44));
		this.method_7621(new ValidatingMachineSlot(inventory, ManualOilPressBlockEntity.BUCKET_SLOT, 48, 44));
		this.method_7621(new ValidatingMachineSlot(inventory, ManualOilPressBlockEntity.OIL_SLOT, 124, 44));
		this.method_7621(new ValidatingMachineSlot(inventory, ManualOilPressBlockEntity.CAKE_SLOT, 142, 44));
		for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 30 + col * 18, 104 + row * 18));
		for (int col = 0; col < 9; col++) this.method_7621(new class_1735(playerInventory, col, 30 + col * 18, 162));
	}

	// Button 0 is the press lever: seven pulls bring the press down, the eighth presses a batch.
	@Override
	public boolean method_7604(class_1657 player, int id) {
		// Only a handler built around the block entity, placed in a world, can move the lever; any
		// other id or inventory reports the click as not handled.
		if (id != 0 || !(this.inventory instanceof ManualOilPressBlockEntity press) || press.method_10997() == null) return false;
		class_2680 state = press.method_11010();
		int stage = state.method_11654(ManualOilPressBlock.PRESS_STAGE);
		// From stage 6 a pull sets stage 7, and the next pull calls pressBatch and returns its
		// result; this method never resets the stage itself.
		if (stage >= 7) return press.pressBatch();
		// Flag 3 both notifies neighbours and sends the new state to clients, so the block's look
		// follows the lever.
		press.method_10997().method_8652(press.method_11016(), state.method_11657(ManualOilPressBlock.PRESS_STAGE, stage + 1), 3);
		return true;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return this.inventory.method_5443(player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1799 result = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 stack = slot.method_7677();
			result = stack.method_7972();
			// Press slots empty into player slots 4-39, searched from the end so the hotbar fills
			// first.
			if (index < 4) {
				if (!this.method_7616(stack, 4, this.field_7761.size(), true)) return class_1799.field_8037;
			} else if (!this.method_7616(stack, 0, 2, false)) {
				return class_1799.field_8037;
			}
			if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
			else slot.method_7668();
		}
		// Returning the copy taken before the move tells the caller what moved; returning EMPTY
		// above stops repeated quick-moves when nothing fit.
		return result;
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		this.inventory.method_5432(player);
	}
}

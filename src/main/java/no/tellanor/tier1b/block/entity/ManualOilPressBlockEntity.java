/*
 * A four-slot container block entity for the oil press. Slot 0 takes rapeseed and slot 1 takes
 * class_1802.field_8550; slots 2 and 3 hold the outputs. The press screen is a
 * ManualOilPressScreenHandler built over this entity. pressBatch is the single conversion step: it
 * uses 8 seeds and one slot-1 item, puts a RAPS_OIL_BUCKET in the oil slot, adds one SEED_CAKE,
 * resets the block's PRESS_STAGE to 0 and marks the entity changed.
 */
package no.tellanor.tier1b.block.entity;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1945;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

import no.tellanor.tier1b.TellaNorTier1b;
import no.tellanor.tier1b.TellaNorTier1bPress;
import no.tellanor.tier1b.block.ManualOilPressBlock;
import no.tellanor.tier1b.screen.ManualOilPressScreenHandler;

public final class ManualOilPressBlockEntity extends class_2621 {
	public static final int SEEDS_SLOT = 0;
	public static final int BUCKET_SLOT = 1;
	public static final int OIL_SLOT = 2;
	public static final int CAKE_SLOT = 3;
	private static final int INVENTORY_SIZE = 4;
	private static final int SEEDS_PER_BATCH = 8;
	/**
	 * Always INVENTORY_SIZE entries, starting as class_1799.field_8037; method_11281 can replace
	 * the whole list.
	 */
	private class_2371<class_1799> inventory;

	public ManualOilPressBlockEntity(class_2338 pos, class_2680 state) {
		super(TellaNorTier1bPress.MANUAL_OIL_PRESS_BLOCK_ENTITY, pos, state);
		this.inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
	}

	protected class_2371<class_1799> method_11282() {
		return this.inventory;
	}

	protected void method_11281(class_2371<class_1799> inventory) {
		this.inventory = inventory;
	}

	public int method_5439() {
		return INVENTORY_SIZE;
	}

	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		if (slot == SEEDS_SLOT) {
			return stack.method_31574(TellaNorTier1b.RAPESEED);
		} else if (slot == BUCKET_SLOT) {
			return stack.method_31574(class_1802.field_8550);
		} else {
			return false;
		}
	}

	protected class_2561 method_17823() {
		return class_2561.method_43471("container.tellanor_tier1b.manual_oil_press");
	}

	protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
		return new ManualOilPressScreenHandler(syncId, playerInventory, this);
	}

	/**
	 * Returns false without changing anything unless all four conditions hold: at least 8
	 * RAPESEED, at least one field_8550, an empty oil slot, and a cake slot that is empty or holds
	 * SEED_CAKE below 64. Example: 10 seeds, 2 field_8550, an empty oil slot and 63 cakes become 2
	 * seeds, 1 field_8550, one oil bucket and 64 cakes. A second call then fails because only 2
	 * seeds remain.
	 */
	public boolean pressBatch() {
		class_1799 seeds = this.inventory.get(SEEDS_SLOT);
		class_1799 bucket = this.inventory.get(BUCKET_SLOT);
		class_1799 oil = this.inventory.get(OIL_SLOT);
		class_1799 cake = this.inventory.get(CAKE_SLOT);
		if (seeds.method_31574(TellaNorTier1b.RAPESEED) && seeds.method_7947() >= SEEDS_PER_BATCH) {
			if (bucket.method_31574(class_1802.field_8550) && bucket.method_7947() >= 1) {
				// The oil slot must be empty, because a new stack replaces it rather than growing
				// it.
				if (!oil.method_7960()) {
					return false;
				} else if (!cake.method_7960() && (!cake.method_31574(TellaNorTier1bPress.SEED_CAKE) || cake.method_7947() >= 64)) {
					return false;
				} else {
					// seeds and bucket are the stack objects held in the list, so shrinking them
					// changes the inventory in place.
					seeds.method_7934(SEEDS_PER_BATCH);
					bucket.method_7934(1);
					this.inventory.set(OIL_SLOT, new class_1799(TellaNorTier1bPress.RAPS_OIL_BUCKET));
					if (cake.method_7960()) {
						this.inventory.set(CAKE_SLOT, new class_1799(TellaNorTier1bPress.SEED_CAKE));
					} else {
						cake.method_7933(1);
					}

					class_1945 world = this.method_10997();
					// With no world yet, the PRESS_STAGE reset is skipped, but the inventory
					// change still stands and is marked.
					if (world != null) {
						class_2680 state = this.method_11010();
						world.method_8652(this.method_11016(), state.method_11657(ManualOilPressBlock.PRESS_STAGE, 0), 3);
					}

					this.method_5431();
					return true;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
}

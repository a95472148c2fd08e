/*
 * Block entity that holds the tank's bucket count, clamped to 0–8 whenever it is set or loaded and
 * saved under RapsOilBuckets. setBuckets also marks the entity changed. When a world is present
 * and its field_9236 is false, setBuckets writes the count into the block's LEVEL property with
 * flags 3.
 */
package no.tellanor.tier1b.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import no.tellanor.tier1b.TellaNorTier1bExpansion;
import no.tellanor.tier1b.block.SmallOilTankBlock;

public final class SmallOilTankBlockEntity extends class_2586 {
	private static final String BUCKETS_KEY = "RapsOilBuckets";
	private int buckets;

	public SmallOilTankBlockEntity(class_2338 pos, class_2680 state) {
		super(TellaNorTier1bExpansion.SMALL_OIL_TANK_BLOCK_ENTITY, pos, state);
	}

	public int getBuckets() {
		return this.buckets;
	}

	public void setBuckets(int count) {
		// Example: setBuckets(9) stores 8 and setBuckets(-1) stores 0, which keeps the value
		// inside LEVEL's range.
		this.buckets = Math.max(0, Math.min(8, count));
		this.method_5431();
		this.syncVisualState();
	}

	private void syncVisualState() {
		class_1937 world = this.method_10997();
		if (world != null && !world.field_9236) {
			class_2680 state = this.method_11010();
			world.method_8652(this.method_11016(), state.method_11657(SmallOilTankBlock.LEVEL, this.buckets), 3);
		}

	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		// The loaded value is clamped again, so a saved number outside 0–8 cannot become the
		// count.
		this.buckets = Math.max(0, Math.min(8, nbt.method_10550(BUCKETS_KEY)));
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		nbt.method_10569(BUCKETS_KEY, this.buckets);
	}
}

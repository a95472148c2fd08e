/*
 * A tank block that stores up to 8 buckets of rapeseed oil. The count lives in
 * SmallOilTankBlockEntity and is mirrored in the LEVEL property (0 to 8). Using the tank with a
 * RAPS_OIL_BUCKET puts one bucket in and gives back a class_1802.field_8550 item; using it with
 * field_8550 takes one out. Breaking it when the player's field_7477 is false drops a
 * SMALL_OIL_TANK_ITEM that carries the entity's data. After placement, LEVEL is resynced from
 * whatever count the entity holds.
 */
package no.tellanor.tier1b.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import no.tellanor.tier1b.TellaNorTier1bExpansion;
import no.tellanor.tier1b.TellaNorTier1bPress;
import no.tellanor.tier1b.block.entity.SmallOilTankBlockEntity;

public final class SmallOilTankBlock extends class_2248 implements class_2343 {
	/**
	 * The range 0–8 matches the 8-bucket cap that setBuckets clamps to, so each possible count has
	 * its own state value.
	 */
	public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 8);
	/**
	 * A box 12 units wide and 14 tall, inset 2 units from each side.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 14.0, 14.0);

	public SmallOilTankBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.method_9564().method_11657(LEVEL, 0));
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SmallOilTankBlockEntity(pos, state);
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
		return class_259.method_1073();
	}

	/**
	 * heldStack is read before the side check but used only when field_9236 is false. Filling
	 * requires fewer than 8 stored buckets, and draining requires at least one. Each branch
	 * shrinks the held stack by 1, gives the swapped item through method_7270 and then calls
	 * setBuckets, which also updates LEVEL. Every outcome on this side returns
	 * method_29236(false), including the case where nothing matched.
	 */
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		class_1799 heldStack = player.method_5998(hand);
		if (world.field_9236) {
			return class_1269.method_29236(true);
		} else if (world.method_8321(pos) instanceof SmallOilTankBlockEntity entity) {
			// Example: with 7 stored, an oil bucket raises the count to 8; a second oil bucket
			// fails the < 8 test and falls through to the branch that does nothing.
			if (heldStack.method_31574(TellaNorTier1bPress.RAPS_OIL_BUCKET) && entity.getBuckets() < 8) {
				heldStack.method_7934(1);
				player.method_7270(new class_1799(class_1802.field_8550));
				entity.setBuckets(entity.getBuckets() + 1);
				return class_1269.method_29236(false);
			} else if (heldStack.method_31574(class_1802.field_8550) && entity.getBuckets() > 0) {
				heldStack.method_7934(1);
				player.method_7270(new class_1799(TellaNorTier1bPress.RAPS_OIL_BUCKET));
				entity.setBuckets(entity.getBuckets() - 1);
				return class_1269.method_29236(false);
			} else {
				return class_1269.method_29236(false);
			}
		} else {
			return class_1269.method_29236(false);
		}
	}

	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
		if (!world.field_9236 && !player.method_31549().field_7477) {
			class_1799 stack = new class_1799(TellaNorTier1bExpansion.SMALL_OIL_TANK_ITEM);
			if (world.method_8321(pos) instanceof SmallOilTankBlockEntity entity) {
				entity.method_38240(stack);
			}

			class_2248.method_9577(world, pos, stack);
		}

		return super.method_9576(world, pos, state, player);
	}

	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
		super.method_9567(world, pos, state, placer, stack);
		if (!world.field_9236 && world.method_8321(pos) instanceof SmallOilTankBlockEntity entity) {
			world.method_8652(pos, state.method_11657(LEVEL, entity.getBuckets()), 3);
		}
	}

	/**
	 * Registers LEVEL; the constructor default and every method_11657(LEVEL, …) call depend on
	 * this.
	 */
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(LEVEL);
	}
}

/*
 * Defines a press block with an integer property PRESS_STAGE from 0 to 7, starting at 0, and one
 * frame shape built once from nine boxes. Each placed press gets a ManualOilPressBlockEntity. When
 * not on the field_9236 side, using the block opens that entity as a screen for the player. The
 * pressing itself happens in the entity's pressBatch, which sets PRESS_STAGE back to 0. When the
 * state is replaced, class_1264.method_54291 gets both states before the superclass handling runs.
 */
package no.tellanor.tier1b.block;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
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

import no.tellanor.tier1b.block.entity.ManualOilPressBlockEntity;

public final class ManualOilPressBlock extends class_2248 implements class_2343 {
	public static final class_2758 PRESS_STAGE = class_2758.method_11867("press_stage", 0, 7);
	private static final class_265 FRAME_SHAPE = createFrameShape();

	public ManualOilPressBlock(class_4970.class_2251 settings) {
		super(settings);
		this.method_9590(this.method_9564().method_11657(PRESS_STAGE, 0));
	}

	/**
	 * Unions nine boxes on a 0–16 grid: a full-width base 4.5 high, four corner posts from height
	 * 2.5 to 16 that overlap the base by 2 units, and four rails at height 13–16 joining the post
	 * tops along both x and z edges.
	 */
	private static class_265 createFrameShape() {
		return class_259.method_1084(class_259.method_1084(class_259.method_1084(class_259.method_1084(class_259.method_1084(class_259.method_1084(class_259.method_1084(class_259.method_1084(class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 4.5, 16.0), class_2248.method_9541(1.0, 2.5, 1.0, 3.0, 16.0, 3.0)), class_2248.method_9541(13.0, 2.5, 1.0, 15.0, 16.0, 3.0)), class_2248.method_9541(1.0, 2.5, 13.0, 3.0, 16.0, 15.0)), class_2248.method_9541(13.0, 2.5, 13.0, 15.0, 16.0, 15.0)), class_2248.method_9541(1.0, 13.0, 1.0, 15.0, 16.0, 3.0)), class_2248.method_9541(1.0, 13.0, 13.0, 15.0, 16.0, 15.0)), class_2248.method_9541(1.0, 13.0, 3.0, 3.0, 16.0, 13.0)), class_2248.method_9541(13.0, 13.0, 3.0, 15.0, 16.0, 13.0));
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ManualOilPressBlockEntity(pos, state);
	}

	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * This query and the next one return the same frame, so the hollow space between the posts
	 * above the base is open for both.
	 */
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return FRAME_SHAPE;
	}

	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return FRAME_SHAPE;
	}

	public class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
		return class_259.method_1073();
	}

	/**
	 * On the field_9236 side this returns method_29236(true) without touching the entity.
	 * Otherwise it opens the screen only when the block entity at pos is a
	 * ManualOilPressBlockEntity, and returns method_29236(false) whether or not one was found.
	 */
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (world.field_9236) {
			return class_1269.method_29236(true);
		} else if (world.method_8321(pos) instanceof ManualOilPressBlockEntity entity) {
			player.method_17355(entity);
			return class_1269.method_29236(false);
		} else {
			return class_1269.method_29236(false);
		}
	}

	/**
	 * A fixed 0.1, whatever the player, view or position.
	 */
	public float method_9594(class_2680 state, class_1657 player, class_1922 view, class_2338 pos) {
		return 0.1F;
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean moved) {
		class_1264.method_54291(state, oldState, world, pos);
		super.method_9536(state, world, pos, oldState, moved);
	}

	/**
	 * Registers PRESS_STAGE on the state container; the method_11657 calls in the constructor and
	 * in pressBatch need the property to be registered here.
	 */
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(PRESS_STAGE);
	}
}

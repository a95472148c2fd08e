/*
 * A crop block whose method_9832 item is TellaNorTier1b.RAPESEED and whose outline gets taller
 * with method_9829.
 */
package no.tellanor.tier1b.block;

import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import no.tellanor.tier1b.TellaNorTier1b;

public final class RapeseedCropBlock extends class_2302 {
	/**
	 * One box per age, 14 units wide and inset 1 on each side, with heights 3, 5, 7, 10, 13, 16,
	 * 20 and 24; the last two reach above the 16-unit block top. method_9530 indexes this directly
	 * by method_9829(state), so every age value it can return needs an entry here.
	 */
	private static final class_265[] AGE_TO_SHAPE = new class_265[]{class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 3.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 5.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 7.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 10.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 13.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 20.0, 15.0), class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 24.0, 15.0)};

	public RapeseedCropBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	protected class_1935 method_9832() {
		return TellaNorTier1b.RAPESEED;
	}

	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return AGE_TO_SHAPE[this.method_9829(state)];
	}
}

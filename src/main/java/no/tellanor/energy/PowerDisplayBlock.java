/*
 * A display block built on PowerBoxBlock. It adds a four-valued DISPLAY_ROTATION property that is
 * set when the block is placed, and it chooses a half-cube outline from the inherited FACING
 * property. Every method_9534 call returns class_1269.field_5811. Ticking is delegated to
 * PowerDisplaySupport, but only for the POWER_BOX_BE block entity type.
 */
package no.tellanor.energy;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public final class PowerDisplayBlock extends TellaNorEnergyMod.PowerBoxBlock {
    /**
     * The property admits only these four class_2350 constants, in this order.
     */
    public static final class_2753 DISPLAY_ROTATION = class_2753.method_11845("display_rotation",
            new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034});

    public PowerDisplayBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's properties are registered first, so states of this block carry them
        // alongside DISPLAY_ROTATION.
        super.method_9515(builder); builder.method_11667(DISPLAY_ROTATION);
    }

    /**
     * Starts from the parent's placement state and sets DISPLAY_ROTATION to method_10153 of the
     * context's method_8042 direction, so the parent's choices for other properties are kept.
     */
    @Override public class_2680 method_9605(class_1750 context) {
        class_2350 dir = context.method_8042();
        return super.method_9605(context).method_11657(DISPLAY_ROTATION, dir.method_10153());
    }

    @Override public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }

    /**
     * Each FACING value keeps the 16-wide, 8-deep half of the cube on one side; for example,
     * field_11043 keeps z from 8 to 16. Any value not matched here falls through to the lower
     * half, y from 0 to 8.
     */
    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 f = state.method_11654(TellaNorEnergyMod.FACING);
        if (f == class_2350.field_11033) return method_9541(0,8,0,16,16,16);
        if (f == class_2350.field_11043) return method_9541(0,0,8,16,16,16);
        if (f == class_2350.field_11035) return method_9541(0,0,0,16,16,8);
        if (f == class_2350.field_11034) return method_9541(0,0,0,8,16,16);
        if (f == class_2350.field_11039) return method_9541(8,0,0,16,16,16);
        return method_9541(0,0,0,16,8,16);
    }

    /**
     * Other block entity types get null, so no ticker runs for them. The cast to
     * PowerBoxBlockEntity relies on this type check.
     */
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return type == TellaNorEnergyMod.POWER_BOX_BE ? (w,p,s,be) -> PowerDisplaySupport.tick(w,p,s,(TellaNorEnergyMod.PowerBoxBlockEntity) be) : null;
    }
}

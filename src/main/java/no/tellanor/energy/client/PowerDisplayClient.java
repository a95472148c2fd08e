/*
 * Draws the block entity of a power box, or of a power display, which shares that block entity
 * type. renderOrPowerBox checks the block state: any block other than POWER_DISPLAY goes back to
 * the renderer's renderPowerBox for cable drawing. Otherwise renderDisplay reads the entity's
 * production, usage and demand figures and picks a warning or normal colour. It then anchors the
 * text with placeOnScreenSurface, using the FACING and DISPLAY_ROTATION properties, and draws
 * three centred lines. All transforms sit between a method_22903 and method_22909 pair, so they do
 * not leak into later rendering.
 */
package no.tellanor.energy.client;

import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import no.tellanor.energy.PowerDisplayBlock;
import no.tellanor.energy.TellaNorEnergyMod;

import org.joml.Quaternionf;

public final class PowerDisplayClient {
    private PowerDisplayClient() {
    }

    public static void renderOrPowerBox(TellaNorEnergyClient.PowerBoxRenderer renderer, TellaNorEnergyMod.PowerBoxBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 providers, int light, int overlay) {
        if (!entity.method_11010().method_27852(TellaNorEnergyMod.POWER_DISPLAY)) {
            renderer.renderPowerBox(entity, tickDelta, matrices, providers, light, overlay);
            return;
        }
        renderDisplay(entity, matrices, providers, light);
    }

    private static void renderDisplay(TellaNorEnergyMod.PowerBoxBlockEntity entity, class_4587 matrices, class_4597 providers, int light) {
        class_327 font = class_310.method_1551().field_1772;
        if (font == null) return;

        int displayProduction = entity.getDisplayProduction();
        int displayUsage = entity.getDisplayUsage();
        int displayDemand = entity.getDisplayDemand();
        // The larger of usage and demand is what gets tested, so either one alone can turn the
        // text red.
        int problemLoad = Math.max(displayUsage, displayDemand);

        // Red when the load reaches 90% of production (or there is no production at all).
        int color;
        // Integer test for load >= 90% of production, with no division. For production 100, a load
        // of 90 gives 900 >= 900 and is red, while 89 gives 890 and is not. A load of 0 is never
        // red, even with no production.
        if (problemLoad > 0 && (displayProduction <= 0 || problemLoad * 10 >= displayProduction * 9)) color = 0xFFFF4040;
        else color = 0xFFE6F0E6;

        class_2350 facing = entity.method_11010().method_11654(TellaNorEnergyMod.FACING);
        class_2350 rotation = entity.method_11010().method_11654(PowerDisplayBlock.DISPLAY_ROTATION);

        matrices.method_22903();

        placeOnScreenSurface(matrices, facing, rotation);

        float scale = 0.0105f;

        // The negative Y factor makes larger drawCentered offsets go downward, so the -11 line
        // sits on top and the 11 line at the bottom. The 0.0105 scale shrinks font units to a
        // fraction of a block.
        matrices.method_22905(scale, -scale, scale);

        drawCentered(font, providers, matrices, "Production " + displayProduction + " UE/t", -11.0f, color, light);
        drawCentered(font, providers, matrices, "Usage " + displayUsage + " UE/t", 0.0f, color, light);
        drawCentered(font, providers, matrices, "Demand " + displayDemand + " UE/t", 11.0f, color, light);

        matrices.method_22909();
    }

    private static void drawCentered(class_327 font, class_4597 providers, class_4587 matrices, String text, float y, int color, int light) {
        // Shifting x left by half the string width centres each line horizontally on the origin
        // that placeOnScreenSurface set.
        font.method_27521(text, -font.method_1727(text) / 2.0f, y, color, false, matrices.method_23760().method_23761(), providers, class_327.class_6415.field_33995, 0, light);
    }

    /**
     * Each branch moves the origin to the block's centre, nudged 0.008 along the facing axis, then
     * rotates so the text lies on that plane. DISPLAY_ROTATION is only used for down and up. The
     * final branch catches every facing not matched above.
     */
    private static void placeOnScreenSurface(class_4587 matrices, class_2350 facing, class_2350 rotation) {
        if (facing == class_2350.field_11033) {
            /*
             * Facing = down: spin only around the model's own vertical axis. Keep the text upright.
             */
            matrices.method_22904(0.5, 0.492, 0.5);
            // Down and up build their yaw from the same method_10144 value, but down adds 180
            // degrees while up negates it, and their X tilts have opposite signs.
            float screenYaw = 180.0f - rotation.method_10144();
            matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(screenYaw)));
            matrices.method_22907(new Quaternionf().rotateX((float) Math.toRadians(90.0)));
        } else if (facing == class_2350.field_11043) {
            matrices.method_22904(0.5, 0.5, 0.492);
            matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(180.0)));
        } else if (facing == class_2350.field_11035) {
            matrices.method_22904(0.5, 0.5, 0.508);
        } else if (facing == class_2350.field_11034) {
            matrices.method_22904(0.508, 0.5, 0.5);
            matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(90.0)));
        } else if (facing == class_2350.field_11039) {
            matrices.method_22904(0.492, 0.5, 0.5);
            matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(-90.0)));
        } else {
            /*
             * Facing = up: flip like an upside-down hopper, but still spin only in place.
             */
            matrices.method_22904(0.5, 0.508, 0.5);
            float screenYaw = -rotation.method_10144();
            matrices.method_22907(new Quaternionf().rotateY((float) Math.toRadians(screenYaw)));
            matrices.method_22907(new Quaternionf().rotateX((float) Math.toRadians(-90.0)));
        }
    }
}

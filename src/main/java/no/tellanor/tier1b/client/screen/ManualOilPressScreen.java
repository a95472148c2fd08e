/*
 * Draws the oil press's container screen from filled rectangles: a top panel with four slot frames
 * and a Press button, and a lower panel framing the player's 27 main and 9 hotbar slots. Each
 * frame sits one pixel up and left of the slot position ManualOilPressScreenHandler gives, so
 * coordinates must change in both files together. The button asks the interaction manager to send
 * button id 0 under this handler's sync id, and the server-side handler turns that into a lever
 * pull.
 */
package no.tellanor.tier1b.client.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import no.tellanor.tier1b.screen.ManualOilPressScreenHandler;

public final class ManualOilPressScreen extends class_465<ManualOilPressScreenHandler> {
	public ManualOilPressScreen(ManualOilPressScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		this.field_2792 = 202;
		this.field_2779 = 196;
		this.field_25267 = 12;
		this.field_25268 = 9;
		this.field_25269 = 30;
		this.field_25270 = 91;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		int x = (this.field_22789 - this.field_2792) / 2;
		int y = (this.field_22790 - this.field_2779) / 2;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Press"), b -> {
			// Both client and interaction manager can be null outside a running game, so a click
			// is dropped rather than throwing.
			if (this.field_22787 != null && this.field_22787.field_1761 != null) this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0);
		}).method_46434(x + 74, y + 43, 44, 18).method_46431());
	}

	private void slotBox(class_332 ctx, int x, int y, boolean output) {
		ctx.method_25294(x, y, x + 18, y + 18, 0xFF4A4A4A);
		ctx.method_25294(x + 1, y + 1, x + 17, y + 17, output ? 0xFF5B4633 : 0xFF2D2D2D);
	}

	@Override
	protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
		int x = (this.field_22789 - this.field_2792) / 2;
		int y = (this.field_22790 - this.field_2779) / 2;
		ctx.method_25294(x, y, x + 202, y + 88, 0xFF171717);
		ctx.method_25294(x + 2, y + 2, x + 200, y + 86, 0xFF292929);
		// Input frames land at x+29 and x+47; the outputs use 58+2*18 and 58+3*18, giving x+123
		// and x+141 with the brown fill, which leaves the gap the button fills from x+74 to x+118.
		for (int i = 0; i < 4; i++) slotBox(ctx, x + 29 + (i < 2 ? i * 18 : 58 + i * 18), y + 43, i >= 2);
		ctx.method_25294(x, y + 94, x + 202, y + 194, 0xFF171717);
		ctx.method_25294(x + 2, y + 96, x + 200, y + 192, 0xFF292929);
		ctx.method_51439(this.field_22793, this.field_29347, x + 30, y + 98, 0xFFE0E0E0, false);
		for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) slotBox(ctx, x + 29 + c * 18, y + 103 + r * 18, false);
		for (int c = 0; c < 9; c++) slotBox(ctx, x + 29 + c * 18, y + 161, false);
	}

	@Override
	protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
		ctx.method_51439(this.field_22793, this.field_22785, 12, 9, 0xFFD7A15B, false);
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		super.method_25394(ctx, mouseX, mouseY, delta);
		this.method_2380(ctx, mouseX, mouseY);
	}
}

/*
 * Client entry point: registers block entity renderers for connectors and power boxes, and screens
 * for the machine and tier-1 workbench handlers. Both screens draw their panels from filled
 * rectangles and text. Each adds buttons that send their index through method_2900, together with
 * the handler's field_7763. Both show per-side state read from the handler through getSideMode and
 * hasCableOnSide. The two renderers share the static cable and line helpers. These turn a block
 * offset into a sagging curve drawn as line segments in the buffer from class_1921.method_23594.
 */
package no.tellanor.energy.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_1661;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_465;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import no.tellanor.energy.TellaNorEnergyMod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class TellaNorEnergyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockEntityRendererRegistry.register(TellaNorEnergyMod.CONNECTOR_BE, ConnectorRenderer::new);
        BlockEntityRendererRegistry.register(TellaNorEnergyMod.POWER_BOX_BE, PowerBoxRenderer::new);
        class_3929.method_17542(TellaNorEnergyMod.MACHINE_SCREEN_HANDLER, MarkedMachineScreen::new);
        class_3929.method_17542(TellaNorEnergyMod.TIER1_WORKBENCH_SCREEN_HANDLER, Tier1WorkbenchScreen::new);
    }

    private static class Tier1WorkbenchScreen extends class_465<TellaNorEnergyMod.Tier1WorkbenchScreenHandler> {
        Tier1WorkbenchScreen(TellaNorEnergyMod.Tier1WorkbenchScreenHandler handler, class_1661 inventory, class_2561 title) {
            super(handler, inventory, title);
            this.field_2792 = 286; // 3x3 crafting on the left, compact side-mode panel on the right
            this.field_2779 = 196;
            this.field_25267 = 12;
            this.field_25268 = 9;
            this.field_25269 = 30;
            this.field_25270 = 91;
        }

        @Override
        protected void method_25426() {
            super.method_25426();
            String[] names = {"Bottom", "Top", "North", "South", "West", "East"};
            // This uses the same centring formula as method_2389. The buttons at x+214 therefore
            // line up with the drawn side panel, and their 22-pixel rows match the status text at
            // x+260.
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            for (int i = 0; i < 6; i++) {
                // The copy gives the lambda an effectively final value. Indices 0 to 5 follow the
                // names order Bottom, Top, North, South, West, East.
                int side = i;
                this.method_37063(class_4185.method_46430(class_2561.method_43470(names[i]), b -> {
                    // If field_22787 or its field_1761 is null, the click does nothing.
                    if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, side);
                    }
                }).method_46434(x + 214, y + 31 + i * 22, 44, 18).method_46431());
            }
        }

        private void box(class_332 ctx, int x, int y) {
            ctx.method_25294(x, y, x + 18, y + 18, 0xFF4A4A4A);
            ctx.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFF2D2D2D);
        }

        @Override
        protected void method_2389(class_332 ctx, float partialTicks, int mouseX, int mouseY) {
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            ctx.method_25294(x, y, x + 202, y + 88, 0xFF171717);
            ctx.method_25294(x + 2, y + 2, x + 200, y + 86, 0xFF292929);
            // A 3x3 grid at an 18-pixel pitch starts at x+29, y+25, so its last column ends at
            // x+83. The arrow at x+96 and the result box at x+123 follow it.
            for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) box(ctx, x + 29 + c * 18, y + 25 + r * 18);
            ctx.method_51439(this.field_22793, class_2561.method_43470("→"), x + 96, y + 43, 0xFFE0E0E0, false);
            box(ctx, x + 123, y + 43);
            // The label and its green or red colour both come from isPowered.
            ctx.method_51439(this.field_22793, class_2561.method_43470(this.field_2797.isPowered() ? "POWER ON" : "NO POWER"), x + 148, y + 46, this.field_2797.isPowered() ? 0xFF5ED66F : 0xFFD65E5E, false);
            ctx.method_25294(x, y + 94, x + 202, y + 194, 0xFF171717);
            ctx.method_25294(x + 2, y + 96, x + 200, y + 192, 0xFF292929);
            ctx.method_51439(this.field_22793, this.field_29347, x + 30, y + 98, 0xFFE0E0E0, false);
            // Three rows of 9 end at y+157, and the separate hotbar row starts at y+161.
            for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) box(ctx, x + 29 + c * 18, y + 103 + r * 18);
            for (int c = 0; c < 9; c++) box(ctx, x + 29 + c * 18, y + 161);

            ctx.method_25294(x + 206, y, x + 286, y + 194, 0xFF171717);
            ctx.method_25294(x + 208, y + 2, x + 284, y + 192, 0xFF252525);
            ctx.method_51439(this.field_22793, class_2561.method_43470("Power sides"), x + 214, y + 10, 0xFFD7A15B, false);
            String[] mode = {"OFF", "IN", "OUT"};
            for (int i = 0; i < 6; i++) {
                boolean cable = this.field_2797.hasCableOnSide(i);
                int m = this.field_2797.getSideMode(i);
                // Clamping m into 0 to 2 keeps the array index in range: 5 shows OUT and -1 shows
                // OFF. A filled circle and amber colour mark a cable on that side.
                ctx.method_51439(this.field_22793, class_2561.method_43470((cable ? "● " : "○ ") + mode[Math.max(0, Math.min(2, m))]), x + 260, y + 35 + i * 22, cable ? 0xFFD7A15B : 0xFF8A8A8A, false);
            }
        }

        @Override
        protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
            // The title goes at 12,9, the same values set in the constructor. This override draws
            // nothing else, so field_29347 appears only where method_2389 draws it.
            ctx.method_51439(this.field_22793, this.field_22785, 12, 9, 0xFFD7A15B, false);
        }

        @Override
        public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
            super.method_25394(ctx, mouseX, mouseY, delta);
            // method_2380 runs after the super call, so anything it draws lands on top of the
            // screen.
            this.method_2380(ctx, mouseX, mouseY);
        }
    }



    private static class MarkedMachineScreen extends class_465<TellaNorEnergyMod.MachineScreenHandler> {
        MarkedMachineScreen(TellaNorEnergyMod.MachineScreenHandler handler, class_1661 inventory, class_2561 title) {
            super(handler, inventory, title);
            this.field_2792 = 268;
            this.field_2779 = 188;
            this.field_25267 = 12;
            this.field_25268 = 10;
            this.field_25269 = 12;
            this.field_25270 = 78;
        }

        @Override
        protected void method_25426() {
            super.method_25426();
            // There are seven buttons, not six. "Master" sends index 6, one past the six side
            // indices.
            String[] names = {"Bottom", "Top", "North", "South", "West", "East", "Master"};
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            int bx = x + 184, by = y + 28;
            for (int i = 0; i < names.length; i++) {
                final int side = i;
                this.method_37063(class_4185.method_46430(class_2561.method_43470(names[i]), b -> {
                    if (this.field_22787 != null && this.field_22787.field_1761 != null) this.field_22787.field_1761.method_2900(this.field_2797.field_7763, side);
                }).method_46434(bx, by + i * 22, 44, 18).method_46431());
            }
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_25394(context, mouseX, mouseY, delta);
            this.method_2380(context, mouseX, mouseY);
        }

        private void slotBox(class_332 ctx, int x, int y, boolean output) {
            ctx.method_25294(x, y, x + 18, y + 18, 0xFF4A4A4A);
            ctx.method_25294(x + 1, y + 1, x + 17, y + 17, output ? 0xFF5B4633 : 0xFF2D2D2D);
        }

        @Override
        protected void method_2388(class_332 context, int mouseX, int mouseY) {
            context.method_51439(this.field_22793, this.field_22785, 12, 10, 0xFFD7A15B, false);
        }

        @Override
        protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;
            context.method_25294(x, y, x + 176, y + 62, 0xFF171717);
            context.method_25294(x + 2, y + 2, x + 174, y + 60, 0xFF292929);
            // Nine boxes in one row. Indices 5 to 8 get the brown output fill, which matches the
            // OUT label to the right.
            for (int i = 0; i < 9; i++) slotBox(context, x + 11 + i * 18, y + 29, i >= 5);
            context.method_51439(this.field_22793, class_2561.method_43470("IN"), x + 12, y + 51, 0xFFB8B8B8, false);
            context.method_51439(this.field_22793, class_2561.method_43470("OUT"), x + 116, y + 51, 0xFFD7A15B, false);
            context.method_25294(x, y + 70, x + 176, y + 184, 0xFF171717);
            context.method_25294(x + 2, y + 72, x + 174, y + 182, 0xFF292929);
            context.method_51439(this.field_22793, this.field_29347, x + 12, y + 78, 0xFFE0E0E0, false);
            for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) slotBox(context, x + 11 + col * 18, y + 95 + row * 18, false);
            for (int col = 0; col < 9; col++) slotBox(context, x + 11 + col * 18, y + 153, false);

            context.method_25294(x + 178, y, x + 268, y + 184, 0xFF171717);
            context.method_25294(x + 180, y + 2, x + 266, y + 182, 0xFF252525);
            context.method_51439(this.field_22793, class_2561.method_43470("Power sides"), x + 186, y + 10, 0xFFD7A15B, false);
            String[] mode = {"OFF", "IN", "OUT"};
            for (int i = 0; i < 6; i++) {
                int m = this.field_2797.getSideMode(i);
                boolean cable = this.field_2797.hasCableOnSide(i);
                int yy = y + 32 + i * 22;
                String state = (cable ? "● " : "○ ") + mode[Math.max(0, Math.min(2, m))];
                context.method_51439(this.field_22793, class_2561.method_43470(state), x + 232, yy + 4, cable ? 0xFFD7A15B : 0xFF8A8A8A, false);
            }
            // The line starts from getLivePower, where any non-zero value reads ON.
            StringBuilder info = new StringBuilder("Power: ").append(this.field_2797.getLivePower() != 0 ? "ON" : "OFF");
            int kind = this.field_2797.getLiveKind();
            // For kind 1 the power text is replaced entirely. Kind 2 divides getLiveValue by 80
            // with integer division, so 1600 shows "20 s" and 79 shows "0 s". Kinds 3 to 6 append
            // progress. Any other kind keeps just the power text.
            if (kind == 1) info = new StringBuilder("Energy: ").append(this.field_2797.getLiveValue()).append("/12000 UE");
            else if (kind == 2) info.append(" | Fuel: ").append(this.field_2797.getLiveValue() / 80).append(" s");
            else if (kind >= 3 && kind <= 6) info.append(" | Progress: ").append(this.field_2797.getLiveProgress());
            // Kind -1 matches none of the branches above, so the master state is appended to the
            // plain power text.
            if (kind == -1) {
                info.append(" | Master: ");
                if (this.field_2797.getMasterState() != 0) info.append("ON");
                else info.append("OFF");
            }
            // The status line sits at y+61, below the IN/OUT labels at y+51 and inside the top
            // panel that ends at y+62.
            context.method_51439(this.field_22793, class_2561.method_43470(info.toString()), x + 12, y + 61, 0xFFE0E0E0, false);
        }
    }

    private static class ConnectorRenderer implements class_827<TellaNorEnergyMod.ConnectorBlockEntity> {
        ConnectorRenderer(class_5614.class_5615 ctx) {
        }

        @Override
        public void method_3569(TellaNorEnergyMod.ConnectorBlockEntity be, float tickDelta, class_4587 matrices, class_4597 providers, int light, int overlay) {
            class_2338 other = be.getLinkedPos();
            // Nothing is drawn without a link or a world.
            if (other == null || be.method_10997() == null) return;
            class_2338 here = be.method_11016();
            // If the far end is a connector, the cable is drawn only when that connector links
            // back here. A far end that is not a connector block entity passes this check.
            if (be.method_10997().method_8321(other) instanceof TellaNorEnergyMod.ConnectorBlockEntity c && !here.equals(c.getLinkedPos())) return;
            // Links to a power box are skipped here; renderPowerBox draws those from the box's
            // ports, ending at height 0.3125 on the connector side.
            if (be.method_10997().method_8320(other).method_27852(TellaNorEnergyMod.POWER_BOX)) return;
            if (here.method_10063() > other.method_10063()) return; // Draw each cable only once, from the end with the lower packed position.
            // Offsets are whole-block deltas. Both ends sit at height 0.3125, centred in x and z
            // by the short cable overload.
            cable(providers, matrices, other.method_10263() - here.method_10263(), other.method_10264() - here.method_10264(), other.method_10260() - here.method_10260(), 0.3125f, 0.3125f);
        }
    }

    static class PowerBoxRenderer implements class_827<TellaNorEnergyMod.PowerBoxBlockEntity> {
        PowerBoxRenderer(class_5614.class_5615 ctx) {
        }

        /**
         * PowerDisplayClient calls this only for blocks that are not POWER_DISPLAY. Each of the
         * five ports draws one cable when getPort returns a position, and null ports are skipped.
         */
        public void renderPowerBox(TellaNorEnergyMod.PowerBoxBlockEntity be, float tickDelta, class_4587 matrices, class_4597 providers, int light, int overlay) {
            if (be.method_10997() == null) return;
            class_2338 here = be.method_11016();
            // Cable start points for the five ports: one at the front centre, then the four corners.
            float[][] ports = {{.5f, .5f, .18f}, {.22f, .5f, .22f}, {.78f, .5f, .22f}, {.78f, .5f, .78f}, {.22f, .5f, .78f}};
            for (int i = 0; i < 5; i++) {
                class_2338 other = be.getPort(i);
                if (other == null) continue;
                // Ending at 0.3125 on a connector matches the height ConnectorRenderer uses for
                // its own cables. Other targets end at block centre height.
                float endY = be.method_10997().method_8320(other).method_27852(TellaNorEnergyMod.CONNECTOR) ? 0.3125f : 0.5f;
                float[] p = ports[i];
                cable(providers, matrices, other.method_10263() - here.method_10263(), other.method_10264() - here.method_10264(), other.method_10260() - here.method_10260(), p[0], p[1], p[2], endY);
            }
        }

        @Override
        public void method_3569(TellaNorEnergyMod.PowerBoxBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 providers, int light, int overlay) {
            // All drawing goes through PowerDisplayClient, which chooses between cables and
            // display text from the block state.
            PowerDisplayClient.renderOrPowerBox(this, entity, tickDelta, matrices, providers, light, overlay);
        }

    }

    private static void cable(class_4597 providers, class_4587 matrices, double dx, double dy, double dz, float startY, float endY) {
        // This overload starts at the horizontal centre of the block.
        cable(providers, matrices, dx, dy, dz, 0.5f, startY, 0.5f, endY);
    }

    private static void cable(class_4597 providers, class_4587 matrices, double dx, double dy, double dz, float sx, float sy, float sz, float endY) {
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Eight samples per block of straight-line length, with a floor of 8. A 3-block cable
        // gives 24 segments, and a 0.5-block one gives 8.
        int steps = Math.max(8, (int) Math.ceil(d * 8.0));
        // Sag grows by 0.035 per block and is capped at 0.45. A 10-block cable sags 0.35, and one
        // longer than about 12.9 blocks sags the full 0.45.
        float sag = (float) Math.min(0.45, d * 0.035);
        var out = providers.getBuffer(class_1921.method_23594());
        var entry = matrices.method_23760();
        var pm = entry.method_23761();
        var nm = entry.method_23762();
        float px = sx, py = sy, pz = sz;
        // Sample the visual slack curve and emit it as line segments.
        for (int i = 1; i <= steps; i++) {
            float t = i / (float) steps;
            // The end point is the centre of the far block in this block's local coordinates. x
            // and z move linearly from the port point toward it.
            float x = (float) (sx + ((dx + .5) - sx) * t), z = (float) (sz + ((dz + .5) - sz) * t);
            // sin(pi*t) is zero at t=0 and t=1 and peaks at t=0.5, so the ends stay fixed and the
            // deepest sag falls at mid-span.
            float y = (float) (sy + ((dy + endY) - sy) * t - Math.sin(Math.PI * t) * sag);
            // Each segment runs from the previous sample, which starts at the port point, so the
            // segments form one connected curve.
            line(out, pm, nm, px, py, pz, x, y, z);
            px = x;
            py = y;
            pz = z;
        }
    }

    private static void line(class_4588 out, Matrix4f pm, Matrix3f nm, float x1, float y1, float z1, float x2, float y2, float z2) {
        float nx = x2 - x1, ny = y2 - y1, nz = z2 - z1;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Near-zero segments are dropped before dividing by len, which would otherwise produce
        // non-finite normals.
        if (len < .0001f) return;
        nx /= len;
        ny /= len;
        nz /= len;
        // Each segment emits two vertices in the same dark brown. The normalised segment direction
        // serves as the normal for both.
        out.method_22918(pm, x1, y1, z1).method_1336(55, 35, 24, 255).method_23763(nm, nx, ny, nz).method_1344();
        out.method_22918(pm, x2, y2, z2).method_1336(55, 35, 24, 255).method_23763(nm, nx, ny, nz).method_1344();
    }
}

/*
 * On the client, links the press's screen handler type to ManualOilPressScreen, so opening a
 * handler of that type shows this screen.
 */
package no.tellanor.tier1b;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;

import no.tellanor.tier1b.client.screen.ManualOilPressScreen;

public final class TellaNorTier1bPressClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenRegistry.register(TellaNorTier1bPress.MANUAL_OIL_PRESS_SCREEN_HANDLER, ManualOilPressScreen::new);
    }
}

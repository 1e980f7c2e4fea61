/*
 * Wires the client side together: a HUD render callback draws the health HUD, floating indicators
 * and target display each frame, and an end-of-tick handler detects health changes, advances
 * indicators and the target display, and opens the HUD editor on its key. The two callbacks share
 * only the config and the static HUD classes, while lastHealth carries the previous tick's health
 * from one tick to the next.
 */
package com.dorbelia.bhi;

import com.dorbelia.bhi.config.BHIConfig;
import com.dorbelia.bhi.hud.HealthHud;
import com.dorbelia.bhi.hud.HudEditorScreen;
import com.dorbelia.bhi.hud.IndicatorManager;
import com.dorbelia.bhi.hud.TargetHealthDisplay;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Client entry point: registers the HUD callback, the floating-text tick,
 * damage / heal detection, and the keybind that opens the HUD editor.
 */
public class BetterHealthIndicatorClient implements ClientModInitializer {

    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655(BetterHealthIndicator.MOD_ID, "main"));

    private static final class_304 HUD_EDITOR_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key.bhi.hud_editor", -1, CATEGORY));

    /** Health from the previous client tick — used to detect damage / heals. */
    private float lastHealth = -1f;

    @Override
    public void onInitializeClient() {
        // Loaded before either callback is registered, so the first BHIConfig.get() calls from
        // rendering or ticking read the saved file.
        BHIConfig.HANDLER.load();

        HudElementRegistry.addLast(
                class_2960.method_60655(BetterHealthIndicator.MOD_ID, "main_hud"),
                (context, tickCounter) -> {
                    class_310 client = class_310.method_1551();

                    // Suppress HUD rendering while the editor screen is open
                    if (client.field_1755 instanceof HudEditorScreen) {
                        return;
                    }

                    float tickDelta = tickCounter.method_60637(false);
                    HealthHud.render(context, client, tickDelta);
                    IndicatorManager.render(context, client, tickDelta);
                    TargetHealthDisplay.render(context, client, tickDelta);
                });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With field_1724 or field_1687 null, lastHealth goes back to -1 and indicators are
            // cleared, so after rejoining, the first tick only records health instead of showing a
            // change against the old value.
            if (client.field_1724 == null || client.field_1687 == null) {
                lastHealth = -1f;
                IndicatorManager.clear();
                return;
            }

            // --- Damage / heal detection -----------------------------------
            float currentHealth = client.field_1724.method_6032();
            // Skips the first tick after a reset, since -1 marks that there is no previous reading
            // to compare against.
            if (lastHealth >= 0f && currentHealth != lastHealth) {
                float delta = currentHealth - lastHealth;
                // Ignore changes smaller than half a health point
                if (Math.abs(delta) >= 0.5f) {
                    BHIConfig cfg = BHIConfig.get();

                    // Spawn floating text at the top centre of the health HUD
                    int[] hudBounds = HealthHud.getBounds(client.field_1772);
                    // Centre of the HUD box, reading the bounds as x, y, width: an x of 4 and a
                    // width of 80 give 44.
                    float spawnX = hudBounds[0] + hudBounds[2] / 2f;
                    float spawnY = hudBounds[1];

                    if (delta < 0 && cfg.showDamageIndicators) {
                        // Health points are halved into hearts and rounded, with a floor of one: a
                        // drop of 3 gives 1.5, rounded to 2, so "-2♥"; a drop of 0.5 gives 0.25,
                        // rounded to 0, then raised to 1.
                        int hearts = Math.max(1, Math.round(-delta / 2f));
                        IndicatorManager.addDamage("-" + hearts + "♥", spawnX, spawnY);
                    } else if (delta > 0 && cfg.showHealIndicators) {
                        int hearts = Math.max(1, Math.round(delta / 2f));
                        IndicatorManager.addHeal("+" + hearts + "♥", spawnX, spawnY);
                    }
                }
            }
            // Updated on every tick, even below the threshold, so small changes never add up: two
            // drops of 0.4 on consecutive ticks show nothing.
            lastHealth = currentHealth;

            // --- Floating indicator + target tick --------------------------
            IndicatorManager.tick();
            TargetHealthDisplay.tick(client);

            // --- Keybind ---------------------------------------------------
            while (HUD_EDITOR_KEY.method_1436()) {
                client.method_1507(new HudEditorScreen(null));
            }
        });
    }
}

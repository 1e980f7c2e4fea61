package com.dorbelia.bhi.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu integration — opens the config screen built by
 * {@link BHIConfig#createScreen(net.minecraft.class_437)}.
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * Mod Menu calls this to get the screen opened from its mod list.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The screen Mod Menu passes in becomes the parent, so closing the config returns to it.
        return BHIConfig::createScreen;
    }
}

// Stand-in for Fabric API's HUD element registry: the host draws the elements in order each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.TickCounter;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    private HudElementRegistry() {
    }

    public static void addLast(class_2960 id, HudElement element) {
        // The id is ignored here, unlike Fabric API, which registers the element under it.
        ELEMENTS.add(element);
    }

    @FunctionalInterface
    public interface HudElement {
        void render(class_332 context, TickCounter tickCounter);
    }
}

// Stand-in for Minecraft's client network handler: the player list. Not the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    public final Map<UUID, class_640> entries = new HashMap<>();

    /** The player list entry, or null. */
    public class_640 method_2871(UUID id) {
        return entries.get(id);
    }
}

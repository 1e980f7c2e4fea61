// Stand-in for Minecraft's render tick counter. Not the game.
package net.minecraft;

@FunctionalInterface
public interface TickCounter {
    /** The partial tick. */
    float method_60637(boolean ignoreFreeze);
}

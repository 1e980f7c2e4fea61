// Stand-in for Minecraft's player list entry. Not the game.
package net.minecraft;

public class class_640 {
    public int latency;

    /** Latency in ms. */
    public int method_2959() {
        return latency;
    }
}

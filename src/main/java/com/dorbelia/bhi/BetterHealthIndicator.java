package com.dorbelia.bhi;

/**
 * Common entry point. The mod is client-only (a HUD), so every real
 * implementation lives in {@link BetterHealthIndicatorClient}.
 */
public final class BetterHealthIndicator {

    /**
     * Namespace for every identifier the mod registers: keybind category, HUD element and config
     * id.
     */
    public static final String MOD_ID = "bhi";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private BetterHealthIndicator() {}
}

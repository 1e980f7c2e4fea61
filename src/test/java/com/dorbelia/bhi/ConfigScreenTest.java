/*
 * Drives the Mod Menu config screen with scripted clicks and typing, then checks the drawn frames
 * and the bhi.json written when the screen closes. Each run deletes the config file and writes the
 * given text first, so every saved value comes from that test's own script.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.config;
import static com.dorbelia.bhi.Host.lastFrame;
import static com.dorbelia.bhi.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The screen Mod Menu opens; tabs sit at y 16-32, rows from y 36 every 12 px, Reset and Done at y 212-232. */
class ConfigScreenTest {
    /**
     * With the screen 427 by 240, Reset spans x 108-208 and Done x 218-318, from half the width
     * minus 105 and plus 5.
     */
    private static final String DONE = "click 260 220", RESET = "click 150 220";
    private static final String HUD_TAB = "click 90 20", HEALTH_TAB = "click 150 20", PERFORMANCE_TAB = "click 380 20";

    @Test
    void togglingEnabledAndDoneSavesAndHidesTheHud() throws Exception {
        // The first row, Enabled, has its name drawn at the 20 px margin and y 36 + 0 * 12 + 2 =
        // 38.
        String screen = lastFrame(run(null, "join Alex", "modmenu", "frame"));
        for (String text : new String[] {"\"Better Health Indicator\"", "\"General\"", "\"Performance\"",
                "text 20 38 #FFFFFFFF shadow \"Enabled\"", "\"[x]\"", "\"Animation Speed\"", "\"1.00\""})
            assertTrue(screen.contains(text), screen);

        // click 100 40 hits row (40 - 36) / 12 = 0, Enabled, flipping it; the change stays pending
        // until Done writes it.
        String out = run(null, "join Alex", "modmenu", "click 100 40", "frame", DONE, "frame");
        // The first frame shows the pending [ ] and the description of the row just clicked.
        assertTrue(out.split("-- frame")[1].contains("\"[ ]\"") && out.contains("\"Shows or hides"), out);
        assertTrue(config().contains("\"enabled\": false,"), config());
        // After Done the screen is gone and the disabled HUD draws nothing.
        assertEquals("-- frame\n", lastFrame(out));
    }

    @Test
    void slidersSnapToTheirStepInsideTheirRange() throws Exception {
        // click 120 50 is row 1 of General; click 420 78 is row 3 of the HUD tab, where (420 - 20)
        // / 387 clamps to 1, the top of the range; click 20 40 is row 0 of Performance at fraction
        // 0, the bottom.
        run(null, "join Alex", "modmenu", "click 120 50", HUD_TAB, "click 420 78", PERFORMANCE_TAB, "click 20 40", DONE);
        String saved = config();
        assertTrue(saved.contains("\"animationSpeed\": 1.4,"), saved);
        assertTrue(saved.contains("\"hudScale\": 3.0,"), saved);
        assertTrue(saved.contains("\"maxIndicators\": 1\n"), saved);
    }

    @Test
    void typedHexSetsAColourWithoutAlpha() throws Exception {
        // click 100 100 is row (100 - 36) / 12 = 5 of the Health tab, a colour row that takes
        // typed hex instead of a click; five digits leave it open and the sixth sets it.
        String out = run(null, "join Alex", "modmenu", HEALTH_TAB, "click 100 100", "type 00FF0", "frame", "type 0", DONE, "frame");
        assertTrue(out.split("-- frame")[1].contains("\"#00FF0_\""), out);
        // 0x00FF00 is stored as 65280 with no alpha bits, yet the hearts still draw fully opaque
        // as #FF00FF00.
        assertTrue(config().contains("\"heartColor\": 65280,"), config());
        assertTrue(lastFrame(out).contains("text 8 8 #FF00FF00 shadow \"♥\""), out);
    }

    @Test
    void resetRestoresEveryDefault() throws Exception {
        // There is no join, so the screen opens and saves without a player.
        run("{\"enabled\": false, \"hudScale\": 2.0, \"heartColor\": 0, \"maxIndicators\": 3}", "modmenu", RESET, DONE);
        String saved = config();
        // Reset sets every option's pending value to its default, and Done writes each one that
        // differs from the loaded value.
        for (String text : new String[] {"\"enabled\": true,", "\"hudScale\": 1.0,", "\"heartColor\": 16720418,", "\"maxIndicators\": 10\n"})
            assertTrue(saved.contains(text), saved);
    }

    @Test
    void editorOpenedHereReturnsHereAndKeepsItsPosition() throws Exception {
        // Toggles Enabled, opens the HUD editor from row 0 of the HUD tab, drags the HUD by 50, 70
        // and leaves with the editor's Done at 210 220.
        String out = run("{\"enabled\": true}", "join Alex", "modmenu", "click 100 40", HUD_TAB, "click 100 40",
                "click 10 10", "drag 60 80", "release 60 80", "click 210 220", "frame", DONE, "frame");
        // The editor returns to the config screen still on the HUD tab.
        assertTrue(out.split("-- frame")[1].contains("\"HUD Scale\""), out);
        String saved = config();
        // Both the pending toggle and the editor's own save of hudX survive the final Done.
        assertTrue(saved.contains("\"enabled\": false,") && saved.contains("\"hudX\": 54,"), saved);
        assertTrue(lastFrame(out).equals("-- frame\n"), out);
    }

    @Test
    void closingWithoutChangesKeepsTheConfig() throws Exception {
        String out = run("{\"enabled\": false, \"hudX\": 50}", "modmenu", "close", "frame");
        assertTrue(config().contains("\"enabled\": false,") && config().contains("\"hudX\": 50,"), config());
        // The title is gone, so close left the screen.
        assertFalse(out.contains("Better Health Indicator"), out);
    }
}

/*
 * Checks the floating health-change popups over the HUD: their text in whole hearts, colour, rise
 * per tick, expiry, cap and clearing on leave.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class IndicatorTest {

    /** The popup lines of what was drawn. */
    private static String popups(String out) {
        // Keeps drawn lines ending in ♥" whose text starts with - or +, so the HUD's hearts and
        // health label drop out.
        return String.join("\n", Arrays.stream(out.split("\n"))
                .filter(l -> l.endsWith("♥\"") && (l.contains("\"-") || l.contains("\"+"))).toList());
    }

    @Test
    void damageAndHealPopupsRiseAndFadeAtTheHudTopCentre() throws Exception {
        // HUD bounds are 4,4 and 164 wide, so the centre is 86; "-4♥" is 18 px wide.
        String out = run(null, "join Alex", "health 20", "tick", "health 13", "tick", "frame",
                "health 17", "tick", "frame", "tick 10", "frame");
        String[] frames = out.split("-- frame");
        // 20 to 13 is a loss of 7 health, 3.5 hearts, shown in red as -4♥.
        assertEquals("text 77 3.65 #F6FF4444 shadow \"-4♥\"", popups(frames[1]));
        // One tick later the first popup has risen 0.35 px to 3.30 and faded, and the gain of 4
        // health shows in green as +2♥ at the starting height.
        assertEquals("text 77 3.30 #EEFF4444 shadow \"-4♥\"\ntext 77 3.65 #F644FF44 shadow \"+2♥\"", popups(frames[2]));
        // Eleven ticks after its first frame the damage popup has risen 11 × 0.35 = 3.85 px to
        // -0.20, above the HUD top.
        assertEquals("text 77 -0.20 #99FF4444 shadow \"-4♥\"\ntext 77 0.15 #A144FF44 shadow \"+2♥\"", popups(frames[3]));
    }

    @Test
    void roundsToHeartsAndIgnoresSmallChanges() throws Exception {
        // A 1 health loss is half a heart and still shows as -1♥.
        assertEquals("text 77 3.65 #F6FF4444 shadow \"-1♥\"", popups(run(null, "join Alex", "tick", "health 19", "tick", "frame")));
        // A loss of 0.4 health makes no popup.
        assertEquals("", popups(run(null, "join Alex", "tick", "health 19.6", "tick", "frame")));
        assertEquals("", popups(run("{\"showDamageIndicators\": false}", "join Alex", "tick", "health 10", "tick", "frame")));
        // The first tick after joining sets the baseline.
        assertEquals("", popups(run(null, "join Alex", "health 10", "tick", "frame")));
    }

    @Test
    void expireAfterTheirDurationKeepTheNewestUpToTheCapAndClearOnLeave() throws Exception {
        // With indicatorDuration 0.5 the popup is still drawn after eight more ticks and gone
        // after one more.
        String expiry = run("{\"indicatorDuration\": 0.5}", "join Alex", "tick", "health 18", "tick", "tick 8", "frame", "tick", "frame");
        String[] frames = expiry.split("-- frame");
        assertTrue(popups(frames[1]).contains("-1♥"), expiry);
        assertEquals("", popups(frames[2]));

        // Losses of 2, 4 and 6 health give -1♥, -2♥ and -3♥; with maxIndicators 2 the oldest is
        // dropped.
        String capped = popups(run("{\"maxIndicators\": 2}", "join Alex", "tick", "health 18", "tick",
                "health 14", "tick", "health 8", "tick", "frame"));
        assertEquals(2, capped.lines().count(), capped);
        assertFalse(capped.contains("-1♥"), capped);

        // Leaving clears the pending popup, so none is drawn after joining again.
        assertEquals("", popups(run(null, "join Alex", "tick", "health 10", "tick", "leave", "tick", "join Alex", "frame")));
    }
}

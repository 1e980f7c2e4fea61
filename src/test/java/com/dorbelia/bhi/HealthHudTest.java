/*
 * Checks the health HUD as drawn commands (a backing fill, a row of heart glyphs, ping, player
 * name and a health label) and how config keys move, scale, fade and trim it.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.lastFrame;
import static com.dorbelia.bhi.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HealthHudTest {

    @Test
    void drawsHeartsPingNameAndHealth() throws Exception {
        // health 7 20 3 gives three full hearts, a half and six empty ones out of ten, each 6 px
        // right of the last, then a full and a half gold heart; the label shows 3.5 hearts rounded
        // up to [4♥].
        String frame = lastFrame(run(null, "join Alex", "health 7 20 3", "ping 42", "frame"));
        assertEquals("""
                -- frame
                fill 4 4 108 32 #A0000000
                text 8 8 #FFFF2222 shadow "♥"
                text 14 8 #FFFF2222 shadow "♥"
                text 20 8 #FFFF2222 shadow "♥"
                text 26 8 #FFAA3B3B shadow "♥"
                text 32 8 #FF555555 shadow "♡"
                text 38 8 #FF555555 shadow "♡"
                text 44 8 #FF555555 shadow "♡"
                text 50 8 #FF555555 shadow "♡"
                text 56 8 #FF555555 shadow "♡"
                text 62 8 #FF555555 shadow "♡"
                text 68 8 #FFFFAA00 shadow "♥"
                text 74 8 #FFAA7F2A shadow "♥"
                text 8 19 #FFAAAAAA shadow "[42ms] "
                text 50 19 #FFFFFFFF shadow "Alex"
                text 74 19 #FFFF4444 shadow " [4♥]"
                """, frame.replace("\r", ""));
    }

    @Test
    void configPlacesScalesAndTrimsTheHud() throws Exception {
        String scaled = lastFrame(run("{\"hudX\": 50, \"hudY\": 10, \"hudScale\": 2.0, \"hudOpacity\": 0.5}",
                "join Alex", "frame"));
        // Scale 2 doubles the 104 by 28 box, so from 50, 10 it reaches 258, 66; opacity 0.5 halves
        // the backing alpha from A0 to 50.
        assertTrue(scaled.contains("fill 50 10 258 66 #50000000"), scaled);
        // The heart's 4, 4 offset inside the box doubles to 58, 18, and its alpha FF halves to 7F.
        assertTrue(scaled.contains("text 58 18 #7FFF2222 shadow scale 2 \"♥\""), scaled);

        String compact = lastFrame(run("{\"compactMode\": true, \"textShadow\": false}", "join Alex", "frame"));
        // Compact mode shrinks the box to 68 by 17 and drops the name; without textShadow the
        // shadow flag is gone.
        assertTrue(compact.contains("fill 4 4 72 21 #A0000000"), compact);
        assertTrue(compact.contains("text 8 8 #FFFF2222 \"♥\""), compact);
        assertFalse(compact.contains("Alex"), compact);

        String trimmed = lastFrame(run("{\"showBackground\": false, \"showHearts\": false, \"showPing\": false}",
                "join Alex", "frame"));
        // With only the name and label left, the name takes the hearts' place at 8, 8, and the
        // default full health reads [10♥].
        assertEquals("-- frame\ntext 8 8 #FFFFFFFF shadow \"Alex\"\ntext 32 8 #FFFF4444 shadow \" [10♥]\"\n", trimmed);

        // A disabled HUD, or no player joined, draws an empty frame.
        assertEquals("-- frame\n", lastFrame(run("{\"enabled\": false}", "join Alex", "frame")));
        assertEquals("-- frame\n", lastFrame(run(null, "frame")));
    }
}

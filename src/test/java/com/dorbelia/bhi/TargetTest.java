/*
 * Checks the panel drawn for the player being looked at: its layout at the default 168, 40, and
 * how direction, distance, health and the nearer of two players decide who is shown.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.lastFrame;
import static com.dorbelia.bhi.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TargetTest {

    @Test
    void showsThePanelOfThePlayerLookedAt() throws Exception {
        // Bob stands at 0 0 5 with 14 of 20 health, giving seven full and three empty hearts and
        // [7♥].
        String frame = lastFrame(run(null, "join Alex", "player Bob 0 0 5 14 20", "tick", "frame"));
        // Starts at the panel's fill so the player's own HUD lines are left out.
        String panel = frame.substring(frame.indexOf("fill 168 40"));
        // The panel spans 168-266 by 40-68, with hearts from x 172 every 6 px.
        assertEquals("""
                fill 168 40 266 68 #A0000000
                text 208 44 #FFFFFFFF shadow "Bob"
                text 172 55 #FFFF2222 shadow "♥"
                text 178 55 #FFFF2222 shadow "♥"
                text 184 55 #FFFF2222 shadow "♥"
                text 190 55 #FFFF2222 shadow "♥"
                text 196 55 #FFFF2222 shadow "♥"
                text 202 55 #FFFF2222 shadow "♥"
                text 208 55 #FFFF2222 shadow "♥"
                text 214 55 #FF555555 shadow "♡"
                text 220 55 #FF555555 shadow "♡"
                text 226 55 #FF555555 shadow "♡"
                text 232 55 #FFFF4444 shadow " [7♥]"
                """, panel);
    }

    @Test
    void keepsToTheConeTheRangeAndTheLiving() throws Exception {
        // A player behind, at z -5, is not shown.
        assertFalse(run(null, "join Alex", "player Bob 0 0 -5", "tick", "frame").contains("Bob"));
        // About 11° off the crosshair is inside the cone, about 22° is outside it.
        assertTrue(run(null, "join Alex", "player Bob 1 0 5", "tick", "frame").contains("Bob"));
        assertFalse(run(null, "join Alex", "player Bob 2 0 5", "tick", "frame").contains("Bob"));
        // Looking toward Bob's side brings the same player inside the cone.
        assertTrue(run(null, "join Alex", "player Bob 2 0 5", "look 2 1.62 5", "tick", "frame").contains("Bob"));
        // 17 away is past the default range; targetRange 20 takes it in.
        assertFalse(run(null, "join Alex", "player Bob 0 0 17", "tick", "frame").contains("Bob"));
        assertTrue(run("{\"targetRange\": 20}", "join Alex", "player Bob 0 0 17", "tick", "frame").contains("Bob"));
        // Health 0 after the first tick removes the panel.
        assertFalse(run(null, "join Alex", "player Bob 0 0 5", "tick", "player Bob 0 0 5 0", "frame").contains("Bob"));
        // The closer of two players in the cone.
        String two = run(null, "join Alex", "player Cy 0 0 9", "player Bob 0 0 5", "tick", "frame");
        // Cy at 9 and Bob at 5 are both straight ahead; only Bob's name is drawn.
        assertTrue(two.contains("Bob") && !two.contains("Cy"), two);
    }
}

/*
 * Opens the HUD layout editor with a bound key and drags the player and target boxes, checking the
 * saved hudX, hudY, targetHudX and targetHudY and the frames drawn afterwards. The editor dims the
 * 427 by 240 screen, labels both boxes over the live HUD, clamps a dragged box to the screen and
 * writes the file on mouse release and on close.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.CONFIG;
import static com.dorbelia.bhi.Host.config;
import static com.dorbelia.bhi.Host.lastFrame;
import static com.dorbelia.bhi.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class HudEditorTest {
    /**
     * The key opens the editor only after it is bound, as the first check shows.
     */
    private static final String OPEN = "bind key.bhi.hud_editor 72\npress 72\ntick";

    @Test
    void keyOpensTheEditorWhereDraggingMovesTheHud() throws Exception {
        assertFalse(run(null, "join Alex", "press 72", "tick", "frame").contains("#88000000"));

        String editor = lastFrame(run(null, "join Alex", OPEN, "frame"));
        assertTrue(editor.startsWith("-- frame\nfill 0 0 427 240 #88000000\n"), editor);
        // The ping line appears once, so the HUD is drawn a single time under the overlay.
        assertEquals(1, editor.lines().filter(l -> l.startsWith("text 8 19 ")).count(), editor);
        for (String text : new String[] {"\"Player HUD\"", "\"Target HUD\"", "\"Drag the boxes", "\"Done\""})
            assertTrue(editor.contains(text), editor);

        // The drag from 10, 10 to 60, 80 moves the HUD by 50, 70 from 4, 4; 210 220 is the
        // editor's Done.
        String out = run(null, "join Alex", OPEN, "click 10 10", "drag 60 80", "release 60 80", "click 210 220", "frame");
        assertTrue(config().contains("\"hudX\": 54,\n  \"hudY\": 74,"), config());
        // The moved box keeps its size: 54 + 104 = 158 and 74 + 28 = 102.
        assertTrue(lastFrame(out).startsWith("-- frame\nfill 54 74 158 102 #A0000000\n"), out);
        assertFalse(lastFrame(out).contains("Player HUD"), out);
    }

    @Test
    void dragsTheTargetBoxClampedAndTheHudWinsWhereTheyOverlap() throws Exception {
        // Dragging the target box from 170, 45 far off screen stops it at 407, 220.
        run(null, "join Alex", OPEN, "click 170 45", "drag 500 300", "release 500 300");
        assertTrue(config().contains("\"targetHudX\": 407,\n  \"targetHudY\": 220,"), config());
        // Reloading that file with a player in view puts the panel where the box was left.
        String panel = run(config(), "join Alex", "player Bob 0 0 5", "tick", "frame");
        assertTrue(panel.contains("fill 407 220 "), panel);

        // The target box moved onto the HUD: a click on both takes the HUD.
        run("{\"targetHudX\": 0, \"targetHudY\": 0}", "join Alex", OPEN, "click 20 20", "drag 30 40", "release 30 40");
        // Only the HUD moved, by the drag's 10, 20 from 4, 4.
        assertTrue(config().contains("\"hudX\": 14,\n  \"hudY\": 24,"), config());
        assertTrue(config().contains("\"targetHudX\": 0,\n  \"targetHudY\": 0,"), config());
    }

    @Test
    void savesOnReleaseAndOnClose() throws Exception {
        // Without a release nothing is written yet.
        run(null, "join Alex", OPEN, "click 10 10", "drag 60 80");
        assertFalse(Files.exists(CONFIG));
        run(null, "join Alex", OPEN, "click 10 10", "drag 60 80", "release 60 80");
        assertTrue(config().contains("\"hudX\": 54,"), config());
        // Closing without a drag still writes the file, and the overlay is gone.
        String closed = run(null, "join Alex", OPEN, "close", "frame");
        assertTrue(Files.exists(CONFIG));
        assertFalse(closed.contains("#88000000"), closed);
    }
}

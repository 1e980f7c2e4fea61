/*
 * Checks that the mod starts under the host and reads bhi.json, whether the file is partial or
 * malformed.
 */
package com.dorbelia.bhi;

import static com.dorbelia.bhi.Host.lastFrame;
import static com.dorbelia.bhi.Host.run;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startsFromFabricModJsonAndLoadsTheConfig() throws Exception {
        // Keys the file lacks keep their defaults.
        String out = run("{\"hudX\": 50}", "join Alex", "frame");
        // Only hudX moves: the box starts at 50 and keeps its width, 50 + 104 = 154.
        assertTrue(lastFrame(out).startsWith("-- frame\nfill 50 4 154 32 #A0000000\n"), out);
    }

    @Test
    void malformedConfigIsReportedAndLeavesTheDefaults() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        // stderr is captured and restored in finally, so later tests print normally even if run
        // throws.
        System.setErr(new PrintStream(report, true, UTF_8));
        String out;
        try {
            out = run("{\"hudX\": 50,", "join Alex", "frame");
        } finally {
            System.setErr(err);
        }
        // The broken file leaves the default 4, 4 position, and the error report names the file.
        assertTrue(lastFrame(out).startsWith("-- frame\nfill 4 4 108 32 #A0000000\n"), out);
        assertTrue(report.toString(UTF_8).contains("bhi.json"), report.toString(UTF_8));
    }
}

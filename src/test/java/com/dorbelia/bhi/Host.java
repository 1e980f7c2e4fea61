package com.dorbelia.bhi;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import net.fabricmc.loader.api.FabricLoader;

/** Runs the stand-in host on a script, as the README's start command does. */
final class Host {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("bhi.json");

    private Host() {}

    /** Starts with this config file (none when null), runs the lines and returns what was printed. */
    static String run(String config, String... lines) throws Exception {
        // Every run starts from this file alone. All runs share the one path, so runs that
        // overlapped would clash.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lines are joined with newlines, so one argument may carry several commands, as OPEN in
        // HudEditorTest does.
        Launcher.run(new StringReader(String.join("\n", lines)), new PrintStream(out, true, UTF_8));
        return out.toString(UTF_8);
    }

    static String config() throws IOException {
        // Throws NoSuchFileException when the run never saved.
        return Files.readString(CONFIG);
    }

    /** What the last frame drew. */
    static String lastFrame(String out) {
        // Throws if nothing printed a frame marker.
        return out.substring(out.lastIndexOf("-- frame"));
    }
}

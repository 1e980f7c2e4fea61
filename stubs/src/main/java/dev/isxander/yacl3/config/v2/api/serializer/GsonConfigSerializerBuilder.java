// Replacement for YACL's Gson serializer: reads and writes the @SerialEntry fields as JSON. build() gives the serializer itself.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class GsonConfigSerializerBuilder<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // This test applies at every depth, so fields of nested objects also need @SerialEntry
            // to be written or read here; YACL marks only the config class's own fields.
            return f.getAnnotation(SerialEntry.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    private final ConfigClassHandler<T> handler;
    private Path path;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) {
        this.handler = handler;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public GsonConfigSerializerBuilder<T> build() {
        return this;
    }

    /**
     * A new instance filled from the file; keys it lacks keep the field defaults. A missing file gives
     * the defaults, and so does an unreadable one, which is reported.
     */
    public T load() {
        if (Files.exists(path)) {
            try (Reader in = Files.newBufferedReader(path)) {
                T read = GSON.fromJson(in, handler.configClass());
                if (read != null)
                    return read;
            } catch (IOException | JsonParseException e) {
                System.err.println("[YACL] could not load " + path + ", using defaults: " + e.getMessage());
            }
        }
        return handler.newInstance();
    }

    public void save(T instance) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer out = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, out);
            }
        } catch (IOException e) {
            System.err.println("[YACL] could not save " + path + ": " + e.getMessage());
        }
    }
}

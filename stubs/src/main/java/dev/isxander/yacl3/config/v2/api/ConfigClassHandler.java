// Replacement for YACL's config class handler: owns the config instance and loads and saves it through its serializer.
package dev.isxander.yacl3.config.v2.api;

import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;
import java.util.function.Function;
import net.minecraft.class_2960;

public class ConfigClassHandler<T> {
    private final Class<T> type;
    private GsonConfigSerializerBuilder<T> serializer;
    private T instance;

    private ConfigClassHandler(Class<T> type) {
        this.type = type;
        this.instance = newInstance();
    }

    public static <T> Builder<T> createBuilder(Class<T> type) {
        return new Builder<>(new ConfigClassHandler<>(type));
    }

    public Class<T> configClass() {
        return type;
    }

    /** A new object holding the fields' defaults. */
    public T newInstance() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public T instance() {
        return instance;
    }

    /** Replaces the instance with one read from the file. */
    public void load() {
        // Swaps in a new object; YACL keeps one instance and writes its fields, so instance()
        // results taken earlier go stale only here.
        instance = serializer.load();
    }

    public void save() {
        serializer.save(instance);
    }

    public static class Builder<T> {
        private final ConfigClassHandler<T> handler;

        private Builder(ConfigClassHandler<T> handler) {
            this.handler = handler;
        }

        public Builder<T> id(class_2960 id) {
            // The id is dropped here; YACL's handler keeps it.
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, GsonConfigSerializerBuilder<T>> factory) {
            handler.serializer = factory.apply(handler);
            return this;
        }

        public ConfigClassHandler<T> build() {
            return handler;
        }
    }
}

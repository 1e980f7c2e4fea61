// Replacement for YACL's option: a binding (default, getter, setter), a controller and the value pending on the screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.class_2561;

/** Its own builder: build() returns it. */
public class Option<T> {
    class_2561 name;
    OptionDescription description;
    private T defaultValue;
    private Supplier<T> getter;
    private Consumer<T> setter;
    ControllerBuilder<T> controller;
    /** Set by the screen; null while the user has not changed it, so the binding's value shows. */
    T pending;

    public static <T> Option<T> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(class_2561 name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> factory) {
        this.controller = factory.apply(this);
        return this;
    }

    public Option<T> build() {
        return this;
    }

    T value() {
        return pending != null ? pending : getter.get();
    }

    void click(double fraction) {
        pending = controller.click(value(), fraction);
    }

    void reset() {
        pending = defaultValue;
    }

    /** Writes the pending value through the setter when it differs from the binding's. */
    void apply() {
        if (pending != null && !pending.equals(getter.get()))
            setter.accept(pending);
    }
}

// Replacement for YACL's tick box controller: a click toggles.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        // Ignores the option; YACL's builder keeps it.
        return new TickBoxControllerBuilder();
    }

    @Override
    public String format(Boolean value) {
        return value ? "[x]" : "[ ]";
    }

    @Override
    public Boolean click(Boolean value, double fraction) {
        return !value;
    }
}

// Replacement for YACL's button option: a row that runs its action with the screen and itself.
package dev.isxander.yacl3.api;

import java.util.function.BiConsumer;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Its own builder: build() returns it. */
public class ButtonOption {
    class_2561 name;
    OptionDescription description;
    BiConsumer<class_437, ButtonOption> action = (screen, button) -> {};

    public static ButtonOption createBuilder() {
        return new ButtonOption();
    }

    public ButtonOption name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ButtonOption description(OptionDescription description) {
        this.description = description;
        return this;
    }

    public ButtonOption action(BiConsumer<class_437, ButtonOption> action) {
        this.action = action;
        return this;
    }

    public ButtonOption build() {
        return this;
    }
}

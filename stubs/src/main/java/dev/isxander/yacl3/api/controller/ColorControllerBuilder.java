// Replacement for YACL's colour controller: shows #RRGGBB; a click focuses the row and six typed hex digits set it.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import java.awt.Color;

public class ColorControllerBuilder implements ControllerBuilder<Color> {
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    @Override
    public String format(Color value) {
        return String.format("#%06X", value.getRGB() & 0xFFFFFF);
    }

    /** Unchanged: the screen takes the typed digits. */
    @Override
    public Color click(Color value, double fraction) {
        return value;
    }
}

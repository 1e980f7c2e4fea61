// Replacement for YACL's float slider: a click takes the value under it, snapped to the step inside the range.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import java.util.Locale;

public class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min, max = 1, step = 0.1f;

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(Float min, Float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(Float step) {
        this.step = step;
        return this;
    }

    @Override
    public String format(Float value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Rounded to 4 decimals, so 0.1 steps store 0.7 rather than 0.70000005. */
    @Override
    public Float click(Float value, double fraction) {
        double snapped = min + Math.round(fraction * (max - min) / step) * (double) step;
        return Math.clamp(Math.round(snapped * 10000) / 10000f, min, max);
    }
}

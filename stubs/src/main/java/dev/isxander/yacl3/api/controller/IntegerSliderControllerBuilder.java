// Replacement for YACL's integer slider: a click takes the value under it, snapped to the step inside the range.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min, max = 100, step = 1;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public String format(Integer value) {
        return String.valueOf(value);
    }

    @Override
    public Integer click(Integer value, double fraction) {
        return Math.clamp(min + Math.round(fraction * (max - min) / step) * step, min, max);
    }
}

// Replacement for YACL's controller builder: how a row shows its value and what a click on it does.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    String format(T value);

    /** The value after a click at this fraction (0 left, 1 right) across the row. */
    T click(T value, double fraction);
}

// Replacement for YACL's config category: a tab of rows (options, buttons and group headers).
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

/** Its own builder: build() returns it. */
public class ConfigCategory {
    class_2561 name;
    /** Option, ButtonOption, or a group's name as a header. */
    final List<Object> rows = new ArrayList<>();

    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        rows.add(option);
        return this;
    }

    public ConfigCategory option(ButtonOption option) {
        rows.add(option);
        return this;
    }

    /** The group's name as a header, then its options. */
    public ConfigCategory group(OptionGroup group) {
        rows.add(group.name);
        rows.addAll(group.options);
        return this;
    }

    public ConfigCategory build() {
        return this;
    }
}

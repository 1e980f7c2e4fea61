// Replacement for YACL's generated config screen: tabs, option rows, description, Reset and Done.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import java.awt.Color;
import java.util.List;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    static final int MARGIN = 20, ROWS_Y = 36, ROW_H = 12;

    private final YetAnotherConfigLib config;
    private final class_437 parent;
    private int tab;
    private OptionDescription description;
    /** The colour row taking typed hex digits, and the digits so far. */
    private Option<Color> focused;
    private String typed = "";

    YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title);
        this.config = config;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int tabW = (field_22789 - 2 * 10) / config.categories.size();
        for (int i = 0; i < config.categories.size(); i++) {
            int index = i;
            method_37063(class_4185.method_46430(config.categories.get(i).name, b -> {
                tab = index;
                focused = null;
            }).method_46434(10 + i * tabW, 16, tabW - 2, 16).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> forEachOption(Option::reset)).method_46434(field_22789 / 2 - 105, field_22790 - 28, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 5, field_22790 - 28, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        var tr = field_22787.field_1772;
        context.method_27534(tr, field_22785, field_22789 / 2, 5, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
        List<Object> rows = config.categories.get(tab).rows;
        for (int i = 0; i < rows.size(); i++) {
            int y = ROWS_Y + i * ROW_H + 2;
            class_2561 name;
            String value;
            switch (rows.get(i)) {
                case Option<?> o -> {
                    name = o.name;
                    value = o == focused ? "#" + typed + "_" : format(o);
                }
                case ButtonOption b -> {
                    name = b.name;
                    value = ">";
                }
                case class_2561 header -> {
                    context.method_51439(tr, header, MARGIN - 6, y, 0xFFFFFF55, true);
                    continue;
                }
                default -> {
                    continue;
                }
            }
            context.method_51439(tr, name, MARGIN, y, 0xFFFFFFFF, true);
            context.method_51433(tr, value, field_22789 - MARGIN - tr.method_1727(value), y, 0xFFFFFFFF, true);
        }
        if (description != null)
            context.method_51439(tr, description.text(), MARGIN, field_22790 - 44, 0xFFAAAAAA, true);
    }

    private static <T> String format(Option<T> o) {
        return o.controller.format(o.value());
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (super.method_25402(click, doubled))
            return true;
        List<Object> rows = config.categories.get(tab).rows;
        int i = (int) Math.floor((click.comp_4799() - ROWS_Y) / ROW_H);
        if (click.method_74245() != 0 || i < 0 || i >= rows.size())
            return false;
        focused = null;
        typed = "";
        // In this stub a click sets a slider straight to the value at that fraction of the row,
        // and drags are ignored; YACL's own sliders also follow a drag.
        double fraction = Math.clamp((click.comp_4798() - MARGIN) / (field_22789 - 2 * MARGIN), 0, 1);
        switch (rows.get(i)) {
            case Option<?> o -> {
                description = o.description;
                if (o.controller instanceof ColorControllerBuilder)
                    focused = (Option<Color>) o;
                else
                    o.click(fraction);
            }
            case ButtonOption b -> {
                description = b.description;
                b.action.accept(this, b);
            }
            default -> {
            }
        }
        return true;
    }

    /** Hex digits into the focused colour row; the sixth sets it. */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        // This stub takes only hex digits, with no backspace, and sets the colour at the sixth;
        // YACL's colour row is an editable text field instead.
        if (focused == null || Character.digit(chr, 16) < 0)
            return false;
        typed += chr;
        if (typed.length() == 6) {
            focused.pending = new Color(Integer.parseInt(typed, 16));
            focused = null;
            typed = "";
        }
        return true;
    }

    /** Done or Escape: writes the changed options, saves and returns to the parent. */
    @Override
    public void method_25419() {
        forEachOption(Option::apply);
        config.save.run();
        field_22787.method_1507(parent);
    }

    private void forEachOption(java.util.function.Consumer<Option<?>> action) {
        for (ConfigCategory category : config.categories)
            for (Object row : category.rows)
                if (row instanceof Option<?> o)
                    action.accept(o);
    }
}

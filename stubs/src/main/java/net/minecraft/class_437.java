// Stand-in for Minecraft's screen: size, widgets and the mouse, keyboard and close paths. Not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789, field_22790;
    private final List<class_4185> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opened (again): sets client and size, clears the widgets and runs init. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    /** Draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 w : widgets)
            w.render(context, field_22787.field_1772);
    }

    /** A left click presses the widget under it. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0)
            return false;
        for (class_4185 w : widgets) {
            if (w.contains(click.comp_4798(), click.comp_4799())) {
                w.press();
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    /** A typed character. */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** Escape: back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_4185> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }
}

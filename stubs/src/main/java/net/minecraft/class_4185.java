// Stand-in for Minecraft's button widget. Not the game.
package net.minecraft;

public class class_4185 {
    public final class_2561 label;
    private final PressAction onPress;
    public final int x, y, width, height;

    private class_4185(class_2561 label, PressAction onPress, int x, int y, int width, int height) {
        this.label = label;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder method_46430(class_2561 label, PressAction onPress) {
        return new Builder(label, onPress);
    }

    public boolean contains(double mouseX, double mouseY) {
        // Checks bounds only; Minecraft's buttons also require being active and visible.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void press() {
        onPress.onPress(this);
    }

    public void render(class_332 context, class_327 tr) {
        // A flat grey fill stands in for Minecraft's button texture.
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_27534(tr, label, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 label;
        private final PressAction onPress;
        private int x, y, width = 150, height = 20;

        private Builder(class_2561 label, PressAction onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        /** Position and size. */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, onPress, x, y, width, height);
        }
    }
}

// Stand-in for Minecraft's game client: plain state that the host (net.fabricmc.loader.Launcher) drives. Not the game.
package net.minecraft;

/** The game client: the local player, the world, the open screen and the window. */
public class class_310 {
    private static class_310 instance;

    /** Local player, null outside a world. */
    public class_1657 field_1724;
    /** World, null outside a world. */
    public World field_1687;
    /** Open screen, null while playing. */
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final Window window = new Window();
    /** Network handler, null outside a world. */
    public class_634 handler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return handler;
    }

    /** Opens a screen, or returns to the game with null. */
    public void method_1507(class_437 screen) {
        // Null stays null here, unlike Minecraft, which opens the title screen when there is no
        // world.
        field_1755 = screen;
        if (screen != null)
            screen.method_25423(this, window.width, window.height);
    }

    /** The scaled window size. */
    public static class Window {
        public int width = 427, height = 240;

        public int method_4486() {
            return width;
        }

        public int method_4502() {
            return height;
        }
    }
}

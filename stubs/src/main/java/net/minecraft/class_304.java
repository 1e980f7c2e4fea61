// Stand-in for Minecraft's key binding: a key code and a count of queued presses. Not the game.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int defaultCode;
    public int code;
    private int presses;

    /** A key code of -1 leaves it unbound. */
    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.defaultCode = code;
        this.code = code;
    }

    /** True once per queued press. */
    public boolean method_1436() {
        if (presses == 0)
            return false;
        presses--;
        return true;
    }

    /** A press of the key: counts when this binding holds that code. */
    public void press(int keyCode) {
        if (code != -1 && code == keyCode)
            presses++;
    }

    /** Back to the default key with no queued press, as at a new start. */
    public void reset() {
        code = defaultCode;
        presses = 0;
    }

    /** Key category, shown as a heading in the controls screen. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}

// Stand-in for Minecraft's text renderer: every character is 6 px wide. Not the game.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        // Every character is a fixed 6 px here, unlike Minecraft, which adds each glyph's own
        // width.
        return text.codePointCount(0, text.length()) * 6;
    }
}

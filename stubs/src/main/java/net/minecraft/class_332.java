// Stand-in for Minecraft's draw context: prints each draw with its position passed through the matrix stack. Not a renderer.
package net.minecraft;

import java.io.PrintStream;
import java.util.Locale;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Fills the rectangle between the corners. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        Vector2f a = matrices.transformPosition(new Vector2f(x1, y1));
        Vector2f b = matrices.transformPosition(new Vector2f(x2, y2));
        // Prints the corners in the order given; Minecraft's fill swaps them so the smaller
        // coordinate comes first.
        out.printf("fill %s %s %s %s #%08X%n", num(a.x), num(a.y), num(b.x), num(b.y), argb);
    }

    public void method_51433(class_327 tr, String text, int x, int y, int argb, boolean shadow) {
        Vector2f p = matrices.transformPosition(new Vector2f(x, y));
        float scale = matrices.m00();
        out.printf("text %s %s #%08X%s%s \"%s\"%n", num(p.x), num(p.y), argb, shadow ? " shadow" : "",
                Math.abs(scale - 1) > 1.0E-4 ? " scale " + num(scale) : "", text);
    }

    public void method_51439(class_327 tr, class_2561 text, int x, int y, int argb, boolean shadow) {
        method_51433(tr, text.getString(), x, y, argb, shadow);
    }

    /** Text centred on centreX, with a shadow. */
    public void method_27534(class_327 tr, class_2561 text, int centreX, int y, int argb) {
        String s = text.getString();
        method_51433(tr, s, centreX - tr.method_1727(s) / 2, y, argb, true);
    }

    private static String num(float v) {
        return v == Math.rint(v) ? String.valueOf((int) v) : String.format(Locale.ROOT, "%.2f", v);
    }
}

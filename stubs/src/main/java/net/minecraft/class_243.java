// Stand-in for Minecraft's 3D vector. Not the game.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public class_243 method_1020(class_243 o) {
        return new class_243(x - o.x, y - o.y, z - o.z);
    }

    public double method_1033() {
        return Math.sqrt(method_1026(this));
    }

    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? new class_243(0, 0, 0) : new class_243(x / len, y / len, z / len);
    }

    public double method_1026(class_243 o) {
        return x * o.x + y * o.y + z * o.z;
    }
}

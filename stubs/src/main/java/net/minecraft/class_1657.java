// Stand-in for Minecraft's player: position, look, health. Not the game.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    public final String name;
    public float health = 20, maxHealth = 20, absorption;
    /** Feet position. */
    public double x, y, z;
    /** Unit look vector. */
    public class_243 look = new class_243(0, 0, 1);

    public class_1657(String name) {
        this.name = name;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean method_5805() {
        return health > 0;
    }

    /**
     * Ignores delta; Minecraft interpolates between the last and current tick positions.
     */
    public class_243 method_5836(float delta) {
        return method_33571();
    }

    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    /**
     * Also ignores delta, unlike Minecraft.
     */
    public class_243 method_5828(float delta) {
        return look;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }
}

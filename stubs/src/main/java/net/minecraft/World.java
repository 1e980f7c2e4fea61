// Stand-in for Minecraft's client world: a list of players. Not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class World {
    public final List<class_1657> players = new ArrayList<>();

    /** Entities of that class whose boxes meet the box and pass the test. */
    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        // Only players are searched here, unlike Minecraft, whose world checks every entity of the
        // class.
        for (class_1657 p : players)
            if (type.isInstance(p) && p.method_5829().intersects(box) && test.test(type.cast(p)))
                found.add(type.cast(p));
        return found;
    }
}

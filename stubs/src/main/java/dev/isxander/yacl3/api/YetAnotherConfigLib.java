// Replacement for YACL's config screen definition: title, save callback and categories; generateScreen gives a working screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Its own builder: build() returns it. */
public class YetAnotherConfigLib {
    class_2561 title;
    Runnable save = () -> {};
    final List<ConfigCategory> categories = new ArrayList<>();

    public static YetAnotherConfigLib createBuilder() {
        return new YetAnotherConfigLib();
    }

    public YetAnotherConfigLib title(class_2561 title) {
        this.title = title;
        return this;
    }

    public YetAnotherConfigLib save(Runnable save) {
        this.save = save;
        return this;
    }

    public YetAnotherConfigLib category(ConfigCategory category) {
        categories.add(category);
        return this;
    }

    public YetAnotherConfigLib build() {
        return this;
    }

    public class_437 generateScreen(class_437 parent) {
        return new YACLScreen(this, parent);
    }
}

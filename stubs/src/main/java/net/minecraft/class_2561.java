// Stand-in for Minecraft's text: literal or translatable, translated from the en_us files the host loads. Not the game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    /** The en_us text, or the key when no loaded file names it. */
    public String getString() {
        return translatable ? LANG.getOrDefault(text, text) : text;
    }

    /** Adds every assets/NAMESPACE/lang/en_us.json on the classpath. */
    public static void loadLanguage(String namespace) throws IOException {
        Enumeration<URL> files = class_2561.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
        while (files.hasMoreElements()) {
            try (Reader in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                LANG.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
    }
}

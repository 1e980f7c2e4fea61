// Stand-in host: plays Minecraft with Fabric Loader for the mod. Finds the mods through fabric.mod.json, starts
// their client entrypoints, then runs commands from standard input and prints what each frame draws. Not the game.
package net.fabricmc.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.World;

public final class Launcher {
    private final PrintStream out;
    private final class_310 client = new class_310();
    private final List<ModMenuApi> modMenu = new ArrayList<>();
    private double mouseX, mouseY;

    private Launcher(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        run(new InputStreamReader(System.in, StandardCharsets.UTF_8),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    /** Starts the game with the mods on the classpath and runs the commands; a fresh start each call. */
    public static void run(Reader commands, PrintStream out) throws Exception {
        HudElementRegistry.ELEMENTS.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyBindingHelper.BINDINGS.forEach(class_304::reset);
        Launcher game = new Launcher(out);
        class_2561.loadLanguage("minecraft");
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json")))
            game.start(url);
        // Ticks once at start-up and afterwards only on a tick command, while Minecraft ticks the
        // client twenty times a second on its own.
        game.tick();
        BufferedReader in = new BufferedReader(commands);
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.replaceFirst("#.*", "").trim();
            if (command.isEmpty())
                continue;
            try {
                game.command(command.split("\\s+"));
            } catch (RuntimeException e) {
                out.println("? " + command + ": " + e);
            }
        }
        out.flush();
    }

    private void start(URL url) throws Exception {
        JsonObject mod;
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        class_2561.loadLanguage(mod.get("id").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (var entry : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) create(entry.getAsString())).onInitializeClient();
        if (entrypoints.has("modmenu"))
            for (var entry : entrypoints.getAsJsonArray("modmenu"))
                modMenu.add((ModMenuApi) create(entry.getAsString()));
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
    }

    private void command(String[] a) {
        switch (a[0]) {
            case "window" -> {
                client.window.width = Integer.parseInt(a[1]);
                client.window.height = Integer.parseInt(a[2]);
            }
            case "join" -> {
                class_1657 player = new class_1657(a[1]);
                client.field_1724 = player;
                client.field_1687 = new World();
                client.field_1687.players.add(player);
                client.handler = new class_634();
                // Only the local player gets a player list entry; players added by the player
                // command get none, while a server lists every player.
                client.handler.entries.put(player.method_5667(), new class_640());
            }
            case "leave" -> {
                client.field_1724 = null;
                client.field_1687 = null;
                client.handler = null;
            }
            case "health" -> setHealth(local(), a, 1);
            case "ping" -> client.handler.method_2871(local().method_5667()).latency = Integer.parseInt(a[1]);
            case "player" -> {
                class_1657 other = client.field_1687.players.stream().filter(p -> p.name.equals(a[1])).findFirst()
                        .orElseGet(() -> {
                            class_1657 p = new class_1657(a[1]);
                            client.field_1687.players.add(p);
                            return p;
                        });
                other.x = Double.parseDouble(a[2]);
                other.y = Double.parseDouble(a[3]);
                other.z = Double.parseDouble(a[4]);
                setHealth(other, a, 5);
            }
            case "look" -> local().look = new class_243(Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                    Double.parseDouble(a[3])).method_1020(local().method_33571()).method_1029();
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--)
                    tick();
            }
            case "frame" -> {
                float delta = a.length > 1 ? Float.parseFloat(a[1]) : 0;
                out.println("-- frame");
                class_332 context = new class_332(out);
                // The tick counter returns the frame's delta whatever ignoreFreeze says, and HUD
                // elements draw even outside a world, where Minecraft draws no HUD.
                HudElementRegistry.ELEMENTS.forEach(e -> e.render(context, ignoreFreeze -> delta));
                if (client.field_1755 != null)
                    client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, delta);
            }
            case "bind" -> KeyBindingHelper.BINDINGS.stream().filter(k -> k.translationKey.equals(a[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no key binding " + a[1])).code = Integer.parseInt(a[2]);
            case "press" -> {
                // Key bindings take presses only while no screen is open.
                if (client.field_1755 == null)
                    KeyBindingHelper.BINDINGS.forEach(k -> k.press(Integer.parseInt(a[1])));
            }
            case "click", "drag", "release" -> {
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
                // Every click here is a left click, button 0; the game reports the button actually
                // pressed.
                class_11909 click = new class_11909(x, y, 0);
                if (a[0].equals("click"))
                    screen().method_25402(click, false);
                else if (a[0].equals("drag"))
                    screen().method_25403(click, x - mouseX, y - mouseY);
                else
                    screen().method_25406(click);
                mouseX = x;
                mouseY = y;
            }
            case "type" -> {
                for (char c : String.join(" ", List.of(a).subList(1, a.length)).toCharArray())
                    screen().method_25400(c, 0);
            }
            case "close" -> screen().method_25419();
            case "modmenu" -> {
                var parent = client.field_1755;
                client.method_1507(modMenu.get(0).getModConfigScreenFactory().create(parent));
            }
            default -> out.println("? unknown command: " + a[0]);
        }
    }

    private class_1657 local() {
        if (client.field_1724 == null)
            throw new IllegalStateException("not in a world");
        return client.field_1724;
    }

    private net.minecraft.class_437 screen() {
        if (client.field_1755 == null)
            throw new IllegalStateException("no screen open");
        return client.field_1755;
    }

    private static void setHealth(class_1657 player, String[] a, int from) {
        if (a.length > from)
            player.health = Float.parseFloat(a[from]);
        if (a.length > from + 1)
            player.maxHealth = Float.parseFloat(a[from + 1]);
        if (a.length > from + 2)
            player.absorption = Float.parseFloat(a[from + 2]);
    }
}

/*
 * Holds every user setting as public mutable fields on one instance managed by HANDLER, which
 * reads and writes them as JSON in bhi.json under the Fabric config directory. Callers load
 * through HANDLER.load() and read the live instance through get(). The screen built by
 * createScreen reads and writes those same fields through getter and setter lambdas that call
 * get() each time, and its save action calls HANDLER.save. Colours are kept as plain 0xRRGGBB ints
 * and converted to java.awt.Color only for the colour picker, by colorOption.
 */
package com.dorbelia.bhi.config;

import com.dorbelia.bhi.BetterHealthIndicator;
import com.dorbelia.bhi.hud.HudEditorScreen;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * User configuration, stored as JSON via YACL's config handler and edited
 * through a YACL-generated screen.
 */
public class BHIConfig {

    public static final ConfigClassHandler<BHIConfig> HANDLER = ConfigClassHandler.createBuilder(BHIConfig.class)
            .id(class_2960.method_60655(BetterHealthIndicator.MOD_ID, "config"))
            .serializer(config -> GsonConfigSerializerBuilder.create(config)
                    .setPath(FabricLoader.getInstance().getConfigDir().resolve("bhi.json"))
                    .build())
            .build();

    /**
     * Returns HANDLER's current instance rather than a stored copy, so a caller that fetches it at
     * the moment of use, as the tick handler does before spawning an indicator, sees values just
     * set by the config screen.
     */
    public static BHIConfig get() {
        return HANDLER.instance();
    }

    // --- General ----------------------------------------------------------
    @SerialEntry
    public boolean enabled = true;
    /**
     * The General category's slider limits this to 0.1–5.0 in 0.1 steps; its binding default of
     * 1.0 matches the initializer.
     */
    @SerialEntry
    public float animationSpeed = 1.0f;

    // --- HUD --------------------------------------------------------------
    @SerialEntry
    public int hudX = 4;
    /**
     * The hudX and hudY sliders run from 0 to the width or height read when the screen is built,
     * with 1920 and 1080 as fallbacks, in steps of 1; both default to 4 here and in their
     * bindings.
     */
    @SerialEntry
    public int hudY = 4;
    /**
     * Slider range is 0.5–3.0 in 0.05 steps, the widest scale range in this class; the default of
     * 1.0 sits inside it.
     */
    @SerialEntry
    public float hudScale = 1.0f;
    /**
     * The opacity slider bottoms out at 0.1, so the screen can't set the HUD fully transparent;
     * 1.0 is both the default and the top of the range.
     */
    @SerialEntry
    public float hudOpacity = 1.0f;
    /**
     * Shown as a tick box in the HUD category, defaulting to true both here and in its binding.
     */
    @SerialEntry
    public boolean showBackground = true;
    /**
     * Tick box in the HUD category, default true, like showBackground above.
     */
    @SerialEntry
    public boolean textShadow = true;
    /**
     * The only HUD-category tick box that defaults to false; its binding default is also false, so
     * resetting it in the screen turns it off.
     */
    @SerialEntry
    public boolean compactMode = false;

    // --- Player health elements -------------------------------------------
    @SerialEntry
    public boolean showHearts = true;
    /**
     * Health category tick box; like showHearts, it defaults to true both here and in its binding.
     */
    @SerialEntry
    public boolean showNumericHealth = true;
    /**
     * Health category tick box, default true.
     */
    @SerialEntry
    public boolean showPlayerName = true;
    /**
     * Health category tick box, default true; all four health toggles appear before the colours
     * group on the screen.
     */
    @SerialEntry
    public boolean showPing = true;

    /**
     * Colours in this block are 0xRRGGBB ints with no alpha byte; colorOption writes back only the
     * low 24 bits, so a value saved from the screen never exceeds 0xFFFFFF. Each default here is
     * repeated as the colorOption default in createScreen, so change both together.
     */
    @SerialEntry
    public int heartColor = 0xFF2222;
    /**
     * Default 0xFFAA00, repeated in the Health category's colours group.
     */
    @SerialEntry
    public int absorptionColor = 0xFFAA00;
    /**
     * Default 0x555555, repeated in the colours group as the empty-heart colour option.
     */
    @SerialEntry
    public int emptyHeartColor = 0x555555;
    /**
     * Default 0xFFFFFF, the same as targetNameColor's default.
     */
    @SerialEntry
    public int nameColor = 0xFFFFFF;
    /**
     * Default 0xAAAAAA, repeated in the colours group.
     */
    @SerialEntry
    public int pingColor = 0xAAAAAA;
    /**
     * Default 0xFF4444, which damageColor and targetHealthColor also use by default.
     */
    @SerialEntry
    public int healthNumberColor = 0xFF4444;

    // --- Damage indicators ------------------------------------------------
    @SerialEntry
    public boolean showDamageIndicators = true;
    /**
     * Damage and heal indicators each have their own colour, duration, scale and opacity fields;
     * the tick handler reads only showDamageIndicators and showHealIndicators to decide which kind
     * to spawn, and damage wins when delta is negative.
     */
    @SerialEntry
    public int damageColor = 0xFF4444;
    /**
     * Slider range is 0.5–5.0 in 0.1 steps, default 1.5; healDuration below uses the same range
     * and default.
     */
    @SerialEntry
    public float indicatorDuration = 1.5f;
    /**
     * Slider range is 0.5–2.0 in 0.1 steps, narrower than hudScale's 0.5–3.0.
     */
    @SerialEntry
    public float indicatorScale = 1.0f;
    /**
     * Slider range is 0.1–1.0 in 0.05 steps, the same as hudOpacity, so an indicator can't be set
     * fully transparent from the screen.
     */
    @SerialEntry
    public float indicatorOpacity = 1.0f;

    // --- Heal indicators --------------------------------------------------
    @SerialEntry
    public boolean showHealIndicators = true;
    /**
     * Default 0x44FF44; the Heal category's colour picker uses the same default and stores the
     * result without alpha.
     */
    @SerialEntry
    public int healColor = 0x44FF44;
    /**
     * Mirrors indicatorDuration: 0.5–5.0 in 0.1 steps, default 1.5.
     */
    @SerialEntry
    public float healDuration = 1.5f;
    /**
     * Mirrors indicatorScale: 0.5–2.0 in 0.1 steps, default 1.0.
     */
    @SerialEntry
    public float healScale = 1.0f;
    /**
     * Mirrors indicatorOpacity: 0.1–1.0 in 0.05 steps, default 1.0.
     */
    @SerialEntry
    public float healOpacity = 1.0f;

    // --- Target health display --------------------------------------------
    @SerialEntry
    public boolean showTargetHealth = true;
    /**
     * Slider range is 4–64 in whole steps with a default of 16; it is a float even though the
     * slider only produces whole numbers.
     */
    @SerialEntry
    public float targetRange = 16f;
    /**
     * Target category tick box, default true.
     */
    @SerialEntry
    public boolean showTargetName = true;
    /**
     * Target category tick box, default true.
     */
    @SerialEntry
    public boolean showTargetHearts = true;
    /**
     * Target category tick box, default true; it is the last toggle before the target colours
     * group.
     */
    @SerialEntry
    public boolean showTargetNumericHealth = true;
    /**
     * Default 0xFFFFFF, repeated in the target colours group.
     */
    @SerialEntry
    public int targetNameColor = 0xFFFFFF;
    /**
     * Default 0xFF4444, repeated in the target colours group.
     */
    @SerialEntry
    public int targetHealthColor = 0xFF4444;

    /**
     * targetHudX and targetHudY have no option in createScreen, so the config screen neither shows
     * nor resets them; they start at -1 and change only through code that writes the fields or
     * through the JSON file.
     */
    @SerialEntry
    public int targetHudX = -1;
    /**
     * Paired with targetHudX; both default to -1.
     */
    @SerialEntry
    public int targetHudY = -1;

    // --- Performance ------------------------------------------------------
    @SerialEntry
    public int maxIndicators = 10;

    // -----------------------------------------------------------------------
    // Config screen
    // -----------------------------------------------------------------------

    public static class_437 createScreen(class_437 parent) {
        // Fetched on every createScreen call, so the slider bounds below reflect the size when the
        // screen is opened, not when the mod loaded.
        class_310 mc = class_310.method_1551();
        // The bound comes from method_22683(); a null result falls back to 1920, so the hudX
        // slider still gets a usable range.
        int maxW = mc.method_22683() != null ? mc.method_22683().method_4486() : 1920;
        // Same fallback for the height, at 1080; the hudX and hudY slider lambdas below capture
        // these two values.
        int maxH = mc.method_22683() != null ? mc.method_22683().method_4502() : 1080;

        // Each binding takes the default first, then a getter and setter that go through get(), so
        // edits land on HANDLER's live instance and the save action persists them with
        // HANDLER.save. The binding defaults repeat the field initializers above and must be
        // changed with them. The open-editor button passes the current config screen as the
        // editor's parent, whereas the keybind passes null. generateScreen builds the finished
        // screen with parent as the screen to return to.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("config.bhi.title"))
                .save(HANDLER::save)

                // ---- General ------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.general"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.enabled"))
                                .description(OptionDescription.of(class_2561.method_43471("config.bhi.enabled.desc")))
                                .binding(true, () -> get().enabled, v -> get().enabled = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.animation_speed"))
                                .description(OptionDescription.of(class_2561.method_43471("config.bhi.animation_speed.desc")))
                                .binding(1.0f, () -> get().animationSpeed, v -> get().animationSpeed = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.1f, 5.0f).step(0.1f))
                                .build())
                        .build())

                // ---- HUD -----------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.hud"))
                        .option(ButtonOption.createBuilder()
                                .name(class_2561.method_43471("config.bhi.open_editor"))
                                .description(OptionDescription.of(class_2561.method_43471("config.bhi.open_editor.desc")))
                                .action((screen, btn) ->
                                        class_310.method_1551().method_1507(new HudEditorScreen(screen)))
                                .build())
                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("config.bhi.hud_x"))
                                .binding(4, () -> get().hudX, v -> get().hudX = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(0, maxW).step(1))
                                .build())
                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("config.bhi.hud_y"))
                                .binding(4, () -> get().hudY, v -> get().hudY = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(0, maxH).step(1))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.hud_scale"))
                                .binding(1.0f, () -> get().hudScale, v -> get().hudScale = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.5f, 3.0f).step(0.05f))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.opacity"))
                                .binding(1.0f, () -> get().hudOpacity, v -> get().hudOpacity = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.1f, 1.0f).step(0.05f))
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_background"))
                                .binding(true, () -> get().showBackground, v -> get().showBackground = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.text_shadow"))
                                .binding(true, () -> get().textShadow, v -> get().textShadow = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.compact_mode"))
                                .binding(false, () -> get().compactMode, v -> get().compactMode = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .build())

                // ---- Health --------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.health"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_hearts"))
                                .binding(true, () -> get().showHearts, v -> get().showHearts = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_numeric"))
                                .binding(true, () -> get().showNumericHealth, v -> get().showNumericHealth = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_name"))
                                .binding(true, () -> get().showPlayerName, v -> get().showPlayerName = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_ping"))
                                .binding(true, () -> get().showPing, v -> get().showPing = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("config.bhi.group.colors"))
                                .option(colorOption("config.bhi.heart_color", 0xFF2222, () -> get().heartColor, v -> get().heartColor = v))
                                .option(colorOption("config.bhi.absorption_color", 0xFFAA00, () -> get().absorptionColor, v -> get().absorptionColor = v))
                                .option(colorOption("config.bhi.empty_heart_color", 0x555555, () -> get().emptyHeartColor, v -> get().emptyHeartColor = v))
                                .option(colorOption("config.bhi.name_color", 0xFFFFFF, () -> get().nameColor, v -> get().nameColor = v))
                                .option(colorOption("config.bhi.ping_color", 0xAAAAAA, () -> get().pingColor, v -> get().pingColor = v))
                                .option(colorOption("config.bhi.health_number_color", 0xFF4444, () -> get().healthNumberColor, v -> get().healthNumberColor = v))
                                .build())
                        .build())

                // ---- Damage --------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.damage"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_damage_indicators"))
                                .binding(true, () -> get().showDamageIndicators, v -> get().showDamageIndicators = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(colorOption("config.bhi.damage_color", 0xFF4444, () -> get().damageColor, v -> get().damageColor = v))
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.indicator_duration"))
                                .binding(1.5f, () -> get().indicatorDuration, v -> get().indicatorDuration = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.5f, 5.0f).step(0.1f))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.indicator_scale"))
                                .binding(1.0f, () -> get().indicatorScale, v -> get().indicatorScale = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.5f, 2.0f).step(0.1f))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.indicator_opacity"))
                                .binding(1.0f, () -> get().indicatorOpacity, v -> get().indicatorOpacity = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.1f, 1.0f).step(0.05f))
                                .build())
                        .build())

                // ---- Heal ----------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.heal"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_heal_indicators"))
                                .binding(true, () -> get().showHealIndicators, v -> get().showHealIndicators = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(colorOption("config.bhi.heal_color", 0x44FF44, () -> get().healColor, v -> get().healColor = v))
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.heal_duration"))
                                .binding(1.5f, () -> get().healDuration, v -> get().healDuration = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.5f, 5.0f).step(0.1f))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.heal_scale"))
                                .binding(1.0f, () -> get().healScale, v -> get().healScale = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.5f, 2.0f).step(0.1f))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.heal_opacity"))
                                .binding(1.0f, () -> get().healOpacity, v -> get().healOpacity = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(0.1f, 1.0f).step(0.05f))
                                .build())
                        .build())

                // ---- Target --------------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.target"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_target_health"))
                                .binding(true, () -> get().showTargetHealth, v -> get().showTargetHealth = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(class_2561.method_43471("config.bhi.target_range"))
                                .binding(16f, () -> get().targetRange, v -> get().targetRange = v)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                        .range(4f, 64f).step(1f))
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_target_name"))
                                .binding(true, () -> get().showTargetName, v -> get().showTargetName = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_target_hearts"))
                                .binding(true, () -> get().showTargetHearts, v -> get().showTargetHearts = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43471("config.bhi.show_target_numeric"))
                                .binding(true, () -> get().showTargetNumericHealth, v -> get().showTargetNumericHealth = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43471("config.bhi.group.target_colors"))
                                .option(colorOption("config.bhi.target_name_color", 0xFFFFFF, () -> get().targetNameColor, v -> get().targetNameColor = v))
                                .option(colorOption("config.bhi.target_health_color", 0xFF4444, () -> get().targetHealthColor, v -> get().targetHealthColor = v))
                                .build())
                        .build())

                // ---- Performance ---------------------------------------
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43471("config.bhi.category.performance"))
                        .option(Option.<Integer>createBuilder()
                                .name(class_2561.method_43471("config.bhi.max_indicators"))
                                .description(OptionDescription.of(class_2561.method_43471("config.bhi.max_indicators.desc")))
                                .binding(10, () -> get().maxIndicators, v -> get().maxIndicators = v)
                                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                        .range(1, 30).step(1))
                                .build())
                        .build())
                .build()
                .generateScreen(parent);
    }

    /**
     * Adapts an int 0xRRGGBB field to the java.awt.Color type the colour controller needs. new
     * Color(int) reads only the low 24 bits and makes the colour opaque, while getRGB() puts alpha
     * 0xFF in the top byte, so the setter masks with 0xFFFFFF: a heartColor of 0xFF2222 becomes a
     * Color whose getRGB() is 0xFFFF2222 and is stored back as 0xFF2222.
     */
    private static Option<java.awt.Color> colorOption(String key, int defaultRgb,
                                                      java.util.function.Supplier<Integer> getter,
                                                      java.util.function.Consumer<Integer> setter) {
        // The getter builds a new Color from the field on each read, so the int field stays the
        // only stored value, and defaultRgb becomes the colour the option resets to.
        return Option.<java.awt.Color>createBuilder()
                .name(class_2561.method_43471(key))
                .binding(
                        new java.awt.Color(defaultRgb),
                        () -> new java.awt.Color(getter.get()),
                        c -> setter.accept(c.getRGB() & 0xFFFFFF)
                )
                .controller(ColorControllerBuilder::create)
                .build();
    }
}

/*
 * Keeps a shared, size-capped list of floating damage and heal labels that tick ages and prunes
 * and render draws. addDamage and addHeal fix colour and duration from the config when a label is
 * created, while opacity, scale and rise speed are read each frame by kind, so config changes
 * affect labels already on screen.
 */
package com.dorbelia.bhi.hud;

import com.dorbelia.bhi.config.BHIConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

public final class IndicatorManager {

	/**
	 * Kept in insertion order, so index 0 is always the oldest and the first evicted.
	 */
	private static final List<FloatingIndicator> INDICATORS = new ArrayList<>();

	private IndicatorManager() {
	}

	/** Adds a damage indicator */
	public static void addDamage(String text, float x, float y) {
		BHIConfig cfg = BHIConfig.get();
		addCapped(new FloatingIndicator(text, cfg.damageColor, x, y, cfg.indicatorDuration, true));
	}

	/** Adds a heal indicator */
	public static void addHeal(String text, float x, float y) {
		BHIConfig cfg = BHIConfig.get();
		addCapped(new FloatingIndicator(text, cfg.healColor, x, y, cfg.healDuration, false));
	}

	private static void addCapped(FloatingIndicator indicator) {
		int max = BHIConfig.get().maxIndicators;
		// Evicts the oldest entries until there is room, e.g. max 3 with 3 live drops one before
		// adding.
		while (INDICATORS.size() >= max) {
			INDICATORS.remove(0);
		}
		INDICATORS.add(indicator);
	}

	/** Tick all indicators (removes expired ones). */
	public static void tick() {
		// Ages and removes in one pass; a label lasting 1 tick is gone on its first tick.
		INDICATORS.removeIf(ind -> {
			ind.ageTicks++;
			return ind.isExpired();
		});
	}

	/**
	 * Render all active indicators.
	 */
	public static void render(class_332 context, class_310 client, float tickDelta) {
		if (INDICATORS.isEmpty())
			return;

		BHIConfig cfg = BHIConfig.get();
		if (!cfg.enabled)
			return;

		class_327 tr = client.field_1772;
		float speed = cfg.animationSpeed;

		for (FloatingIndicator ind : INDICATORS) {
			float alpha = ind.getAlpha(tickDelta);
			float maxOpacity = ind.isDamage ? cfg.indicatorOpacity : cfg.healOpacity;
			float finalAlpha = alpha * maxOpacity;
			if (finalAlpha < 0.01f)
				continue;

			float scale = ind.isDamage ? cfg.indicatorScale : cfg.healScale;
			float yOffset = ind.getYOffset(tickDelta, speed);

			int color = HealthHud.argb(ind.color, finalAlpha);

			// Draw centered on startX
			Matrix3x2fStack matrices = context.method_51448();
			matrices.pushMatrix();
			matrices.translate(ind.startX, ind.startY + yOffset);
			matrices.scale(scale, scale);

			int textWidth = tr.method_1727(ind.text);
			// Offset by half the width in scaled space, so the text stays centred on startX at any
			// scale.
			context.method_51433(tr, ind.text, -textWidth / 2, 0, color, true);

			matrices.popMatrix();
		}
	}

	/** Clear all indicators */
	public static void clear() {
		INDICATORS.clear();
	}
}

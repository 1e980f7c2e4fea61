/*
 * Draws the player's heart row and an optional info row of ping, name and rounded health inside a
 * translucent box at the configured position and scale. render sizes the box first from the heart
 * count and computeInfoWidth, then draws through drawHearts and drawInfoRow in the same scaled
 * space. getBounds gives the editor a steady box, and the shared constants, drawHearts and the
 * colour helpers are reused by TargetHealthDisplay and IndicatorManager.
 */
package com.dorbelia.bhi.hud;

import com.dorbelia.bhi.config.BHIConfig;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.joml.Matrix3x2fStack;

public final class HealthHud {

	/**
	 * Layout units in unscaled pixels; TargetHealthDisplay reads them too, so changing one moves
	 * both HUDs.
	 */
	static final int PAD = 4;
	static final int LINE_H = 9; // font height
	static final int LINE_GAP = 2;

	private HealthHud() {}

	public static void render(class_332 context, class_310 client, float tickDelta) {
		BHIConfig cfg = BHIConfig.get();
		// Every later read of the player depends on this check passing.
		if (!cfg.enabled || client.field_1724 == null)
			return;

		class_1657 player = client.field_1724;
		class_327 tr = client.field_1772;
		float opacity = cfg.hudOpacity;

		float health = player.method_6032();
		float maxHealth = player.method_6063();
		float absorption = player.method_6067();

		// ── Compute dimensions ────────────────────────────────────────
		int maxDisplayHearts = Math.min(20, Math.max(1, (int) Math.ceil(maxHealth / 2.0f)));
		// Absorption adds whole hearts after the max hearts, e.g. 5 absorption gives ceil(2.5) =
		// 3, each counted at heartW below.
		int absHeartCount = (int) Math.ceil(absorption / 2.0f);

		int heartW = tr.method_1727("♥");
		int heartsRowWidth = cfg.showHearts ? (maxDisplayHearts + absHeartCount) * heartW : 0;

		// Compact mode drops the info row, so only the hearts set the width.
		int infoRowWidth = cfg.compactMode ? 0 : computeInfoWidth(tr, player, client, cfg);

		int contentWidth = Math.max(heartsRowWidth, infoRowWidth);
		int bgW = contentWidth + PAD * 2;

		// Height
		int bgH = hudHeight(cfg);

		// ── Draw ──────────────────────────────────────────────────────
		Matrix3x2fStack matrices = context.method_51448();
		// Everything up to popMatrix is drawn at local 0,0 before scaling, so bgW and bgH stay
		// unscaled; the push needs its matching pop.
		matrices.pushMatrix();
		matrices.translate(cfg.hudX, cfg.hudY);
		matrices.scale(cfg.hudScale, cfg.hudScale);

		// Background
		if (cfg.showBackground) {
			// Opacity 1.0 gives background alpha 160 while argb gives text 255, so the box stays
			// see-through.
			int bgAlpha = Math.clamp((int) (opacity * 160.0f), 0, 255);
			context.method_25294(0, 0, bgW, bgH, bgAlpha << 24);
		}

		int y = PAD;

		// Hearts row
		if (cfg.showHearts) {
			drawHearts(context, tr, PAD, y, health, maxHealth, absorption, cfg, opacity);
			if (!cfg.compactMode)
				y += LINE_H + LINE_GAP;
		}

		// Info row
		if (!cfg.compactMode && (cfg.showPing || cfg.showPlayerName || cfg.showNumericHealth)) {
			drawInfoRow(context, tr, PAD, y, player, client, cfg, opacity);
		}

		matrices.popMatrix();
	}

	// ── Hearts ────────────────────────────────────────────────────────────

	static int drawHearts(
			class_332 context, class_327 tr,
			int startX, int y, float health, float maxHealth, float absorption,
			BHIConfig cfg, float opacity) {
		int heartW = tr.method_1727("♥");
		int emptyW = tr.method_1727("♡");

		// Same count as render: maxHealth 20 gives 10 hearts, 0 still shows 1, and 50 is capped
		// from 25 to 20.
		int maxDisplayHearts = Math.min(20, Math.max(1, (int) Math.ceil(maxHealth / 2.0f)));

		int drawX = startX;

		// Regular hearts
		for (int i = 0; i < maxDisplayHearts; i++) {
			// Heart i covers health up to 2(i+1); with health 7, hearts one to three are full, the
			// fourth (threshold 8) is half since 7 ≥ 7, and the fifth is empty.
			float threshold = (i + 1) * 2.0f;
			boolean full = health >= threshold;
			boolean half = !full && health >= threshold - 1.0f;

			String glyph = full ? "♥" : (half ? "♥" : "♡");
			int rgb;
			if (full) {
				rgb = cfg.heartColor;
			} else if (half) {
				rgb = blend(cfg.heartColor, cfg.emptyHeartColor, 0.5f);
			} else {
				rgb = cfg.emptyHeartColor;
			}

			context.method_51433(tr, glyph, drawX, y, argb(rgb, opacity), cfg.textShadow);
			drawX += (!full && !half) ? emptyW : heartW;
		}

		// Absorption hearts (drawn after max hearts, differently coloured)
		int absHearts = (int) Math.ceil(absorption / 2.0f);
		for (int i = 0; i < absHearts; i++) {
			float threshold = (i + 1) * 2.0f;
			// A partly filled last absorption heart is blended, e.g. absorption 5 gives two full
			// hearts and a third at half colour.
			int rgb = absorption >= threshold
					? cfg.absorptionColor
					: blend(cfg.absorptionColor, cfg.emptyHeartColor, 0.5f);
			context.method_51433(tr, "♥", drawX, y, argb(rgb, opacity), cfg.textShadow);
			drawX += heartW;
		}

		// The returned x lets TargetHealthDisplay append its numeric health right after the
		// hearts.
		return drawX;
	}

	// ── Info row ──────────────────────────────────────────────────────────

	private static void drawInfoRow(
			class_332 context, class_327 tr,
			int startX, int y, class_1657 player, class_310 client,
			BHIConfig cfg, float opacity) {
		int drawX = startX;

		if (cfg.showPing) {
			String pingStr = "[" + getPing(client) + "ms] ";
			context.method_51433(tr, pingStr, drawX, y, argb(cfg.pingColor, opacity), cfg.textShadow);
			drawX += tr.method_1727(pingStr);
		}

		if (cfg.showPlayerName) {
			String name = player.method_5477().getString();
			context.method_51433(tr, name, drawX, y, argb(cfg.nameColor, opacity), cfg.textShadow);
			drawX += tr.method_1727(name);
		}

		if (cfg.showNumericHealth) {
			float hp = player.method_6032();
			// Shows hearts, not points: health 7 gives round(3.5) = 4, printed as " [4♥]".
			String hpStr = " [" + Math.max(0, Math.round(hp / 2.0f)) + "♥]";
			context.method_51433(tr, hpStr, drawX, y, argb(cfg.healthNumberColor, opacity), cfg.textShadow);
		}
	}

	// ── Layout helpers ────────────────────────────────────────────────────

	private static int computeInfoWidth(class_327 tr, class_1657 player, class_310 client, BHIConfig cfg) {
		// Builds the same strings as drawInfoRow so the background fits; a change to either must
		// be mirrored in the other.
		int w = 0;
		if (cfg.showPing)
			w += tr.method_1727("[" + getPing(client) + "ms] ");
		if (cfg.showPlayerName)
			w += tr.method_1727(player.method_5477().getString());
		if (cfg.showNumericHealth) {
			float hp = player.method_6032();
			w += tr.method_1727(" [" + Math.max(0, Math.round(hp / 2.0f)) + "♥]");
		}
		return w;
	}

	/**
	 * Falls back to 0 ms when there is no player, no handler or no entry for the player.
	 */
	private static int getPing(class_310 client) {
		if (client.field_1724 == null)
			return 0;
		class_634 handler = client.method_1562();
		if (handler == null)
			return 0;
		class_640 entry = handler.method_2871(client.field_1724.method_5667());
		return entry != null ? entry.method_2959() : 0;
	}

	static int hudHeight(BHIConfig cfg) {
		if (cfg.compactMode)
			return LINE_H + PAD * 2;
		// Two rows give 9 + 2 + 9 + 2·4 = 28 pixels; compact mode gives 9 + 8 = 17.
		return LINE_H + LINE_GAP + LINE_H + PAD * 2;
	}

	/**
	 * Returns [x, y, bgW, bgH] for the HUD in its current config state.
	 */
	public static int[] getBounds(class_327 tr) {
		BHIConfig cfg = BHIConfig.get();
		int heartW = tr.method_1727("♥");
		// Sized from the 20-heart cap and a fixed sample info string rather than live values, so
		// the editor box stays steady; scaling truncates, e.g. 85 × 1.5 → 127.
		int heartsW = heartW * 20;
		int infoW = tr.method_1727("[999ms] LongPlayerNm [10♥]");
		int contentW = Math.max(heartsW, infoW);
		int bgW = (int) ((contentW + PAD * 2) * cfg.hudScale);
		int bgH = (int) (hudHeight(cfg) * cfg.hudScale);
		return new int[]{cfg.hudX, cfg.hudY, bgW, bgH};
	}

	// ── Colour helpers ────────────────────────────────────────────────────

	/** Blend opacity into RGB to produce ARGB */
	static int argb(int rgb, float opacity) {
		// Opacity 0.5 gives alpha (int)127.5 = 127; any alpha bits in rgb are replaced.
		int a = Math.clamp((int) (opacity * 255.0f), 0, 255);
		return (a << 24) | (rgb & 0xFFFFFF);
	}

	/** Linear blend of two RGB colours */
	static int blend(int colorA, int colorB, float t) {
		int rA = (colorA >> 16) & 0xFF, gA = (colorA >> 8) & 0xFF, bA = colorA & 0xFF;
		int rB = (colorB >> 16) & 0xFF, gB = (colorB >> 8) & 0xFF, bB = colorB & 0xFF;
		// Truncates toward zero: 0xFF0000 blended with black at t = 0.5 gives red 127.5 → 127, so
		// 0x7F0000; alpha bits are dropped.
		int r = (int) (rA + (rB - rA) * t);
		int g = (int) (gA + (gB - gA) * t);
		int b = (int) (bA + (bB - bA) * t);
		return (r << 16) | (g << 8) | b;
	}
}

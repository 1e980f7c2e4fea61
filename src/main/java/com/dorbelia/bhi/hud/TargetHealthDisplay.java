package com.dorbelia.bhi.hud;

import com.dorbelia.bhi.config.BHIConfig;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Tracks one other player in view. The target is chosen each tick and drawn each frame.
 */
public final class TargetHealthDisplay {

	private static class_1657 currentTarget = null;

	private TargetHealthDisplay() {
	}

	/** Called every client tick to scan for a target player. */
	public static void tick(class_310 client) {
		BHIConfig cfg = BHIConfig.get();
		if (!cfg.enabled || !cfg.showTargetHealth || client.field_1724 == null || client.field_1687 == null) {
			currentTarget = null;
			return;
		}
		currentTarget = findTarget(client);
	}

	/** Find the other player the local player is looking at. */
	private static class_1657 findTarget(class_310 client) {
		BHIConfig cfg = BHIConfig.get();
		float range = cfg.targetRange;
		// Eye position and look direction of the local player.
		class_243 eyePos = client.field_1724.method_5836(1.0f);
		class_243 lookDir = client.field_1724.method_5828(1.0f);

		// Pre-filter: only players within range of the local player's bounding box.
		class_238 searchBox = client.field_1724.method_5829().method_1009(range, range, range);

		List<class_1657> nearby = client.field_1687.method_8390(
			class_1657.class, searchBox,
			p -> p != client.field_1724 && p.method_5805());

		class_1657 best = null;
		double bestScore = Double.MAX_VALUE;

		for (class_1657 candidate : nearby) {
			// Eye position → candidate's eye position for a stable look-direction test.
			class_243 toPlayer = candidate.method_33571().method_1020(eyePos);
			double dist = toPlayer.method_1033();
			if (dist > range)
				continue;

			// Must be within roughly 16° of the crosshair (dot ≥ 0.96).
			double dot = toPlayer.method_1029().method_1026(lookDir);
			if (dot < 0.96)
				continue;

			// Closer and more centred targets score lower.
			double score = dist / Math.max(0.01, dot);
			if (score < bestScore) {
				bestScore = score;
				best = candidate;
			}
		}
		return best;
	}

	/** Render the target's health display when a target is found. */
	public static void render(class_332 context, class_310 client, float tickDelta) {
		BHIConfig cfg = BHIConfig.get();
		if (!cfg.enabled || !cfg.showTargetHealth)
			return;
		// The target can die between the tick and the frame, so it is cleared here.
		if (currentTarget == null || !currentTarget.method_5805()) {
			currentTarget = null;
			return;
		}

		class_327 tr = client.field_1772;
		float opacity = cfg.hudOpacity;

		// A negative config value means auto: 45 px left of centre, 40 px down. getBounds must use
		// the same defaults.
		int x = cfg.targetHudX < 0 ? client.method_22683().method_4486() / 2 - 45 : cfg.targetHudX;
		int y = cfg.targetHudY < 0 ? 40 : cfg.targetHudY;

		float health = currentTarget.method_6032();
		float maxHealth = currentTarget.method_6063();
		float absorption = currentTarget.method_6067();

		int maxDisplayHearts = Math.min(20, Math.max(1, (int) Math.ceil(maxHealth / 2.0f)));
		int absHeartCount = (int) Math.ceil(absorption / 2.0f);

		int heartW = tr.method_1727("♥");
		String nameStr = cfg.showTargetName ? currentTarget.method_5477().getString() : null;
		int nameWidth = nameStr != null ? tr.method_1727(nameStr) : 0;
		int heartsWidth = cfg.showTargetHearts ? heartW * (maxDisplayHearts + absHeartCount) : 0;
		// Same format and rounding as HealthHud's numeric health.
		int numWidth = cfg.showTargetNumericHealth ? tr.method_1727(" [" + Math.max(0, Math.round(health / 2.0f)) + "♥]") : 0;
		int healthRowWidth = heartsWidth + numWidth;
		int contentWidth = Math.max(nameWidth, healthRowWidth);

		boolean hasHealthRow = cfg.showTargetHearts || cfg.showTargetNumericHealth;
		int pad = HealthHud.PAD;
		int lineH = HealthHud.LINE_H;
		int lineGap = HealthHud.LINE_GAP;
		int lines = (nameStr != null ? 1 : 0) + (hasHealthRow ? 1 : 0);
		// With no rows enabled, nothing is drawn, not even the background.
		if (lines == 0) return;

		int bgW = contentWidth + pad * 2;
		// Two lines: 9*2 + 2 + 4*2 = 28.
		int bgH = lines * lineH + Math.max(0, lines - 1) * lineGap + pad * 2;

		if (cfg.showBackground) {
			int bgAlpha = Math.clamp((int) (opacity * 160.0f), 0, 255);
			context.method_25294(x, y, x + bgW, y + bgH, bgAlpha << 24);
		}

		int drawY = y + pad;

		if (nameStr != null) {
			// The name is centred over the wider of itself and the health row.
			int nameX = x + pad + (contentWidth - nameWidth) / 2;
			context.method_51433(tr, nameStr, nameX, drawY, HealthHud.argb(cfg.targetNameColor, opacity), cfg.textShadow);
			drawY += lineH + lineGap;
		}

		if (hasHealthRow) {
			int drawX = x + pad;
			// drawHearts returns its end x so the number follows the hearts.
			if (cfg.showTargetHearts) drawX = HealthHud.drawHearts(context, tr, drawX, drawY, health, maxHealth, absorption, cfg, opacity);
			if (cfg.showTargetNumericHealth) {
				String hpStr = " [" + Math.max(0, Math.round(health / 2.0f)) + "♥]";
				context.method_51433(tr, hpStr, drawX, drawY, HealthHud.argb(cfg.targetHealthColor, opacity), cfg.textShadow);
			}
		}
	}

	/** Returns [x, y, bgW, bgH] for use by HudEditorScreen. */
	public static int[] getBounds(class_327 tr, class_310 client) {
		BHIConfig cfg = BHIConfig.get();
		int x = cfg.targetHudX < 0 ? client.method_22683().method_4486() / 2 - 45 : cfg.targetHudX;
		int y = cfg.targetHudY < 0 ? 40 : cfg.targetHudY;
		// Approximate box for a name row and a health row
		int w = tr.method_1727("♥") * 12 + tr.method_1727(" [10♥]") + HealthHud.PAD * 2;
		int h = HealthHud.LINE_H * 2 + HealthHud.LINE_GAP + HealthHud.PAD * 2;
		return new int[]{x, y, w, h};
	}

	/** @return the currently targeted player, or null. */
	public static class_1657 getCurrentTarget() {
		return currentTarget;
	}
}

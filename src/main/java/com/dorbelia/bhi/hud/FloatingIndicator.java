/*
 * Holds one floating label with a fixed colour, start point and lifetime in ticks; only ageTicks
 * changes, and getAlpha and getYOffset add tickDelta to it so the label fades linearly and rises
 * smoothly between ticks.
 */
package com.dorbelia.bhi.hud;

public final class FloatingIndicator {
	public final String text;
	public final int color;
	public final float startX, startY;
	public final int durationTicks;
	public final boolean isDamage;

	public int ageTicks;

	public FloatingIndicator(String text, int color, float startX, float startY, float durationSeconds,
			boolean isDamage) {
		this.text = text;
		this.color = color;
		this.startX = startX;
		this.startY = startY;
		// Truncation can give 0 (0.04 s → 0), so the floor of 1 keeps getAlpha from dividing by
		// zero.
		this.durationTicks = Math.max(1, (int) (durationSeconds * 20)); // 20 ticks per second
		this.isDamage = isDamage;
		this.ageTicks = 0;
	}

	public boolean isExpired() {
		return ageTicks >= durationTicks;
	}

	public float getAlpha(float tickDelta) {
		float smoothAge = ageTicks + tickDelta;
		return Math.max(0.0f, 1.0f - (smoothAge / durationTicks));
	}

	public float getYOffset(float tickDelta, float speed) {
		float smoothAge = ageTicks + tickDelta;
		// Move up by 0.35 * speed units per tick
		return -(smoothAge * 0.35f * speed);
	}
}

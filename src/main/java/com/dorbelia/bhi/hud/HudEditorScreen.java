/*
 * Lets the user drag the main and target HUD boxes to new positions over a dimmed view of the live
 * HUDs. render draws the HUDs, then outlines and labels built from each getBounds; a left press
 * inside a box records which one and the cursor's offset from its corner, and drags write clamped
 * positions into BHIConfig. Releasing a drag and closing the screen both save the config.
 */
package com.dorbelia.bhi.hud;

import com.dorbelia.bhi.config.BHIConfig;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HudEditorScreen extends class_437 {

	/**
	 * Screen handed back to the client when this one closes.
	 */
	private final class_437 parent;

	/** 0 = nothing, 1 = dragging main HUD, 2 = dragging target HUD */
	private int dragging = 0;
	/**
	 * Cursor position minus the box's top-left at press time, subtracted on each drag so the box
	 * keeps its grab point instead of snapping its corner to the cursor.
	 */
	private int dragOffsetX, dragOffsetY;

	public HudEditorScreen(class_437 parent) {
		super(class_2561.method_43471("gui.bhi.editor.title"));
		this.parent = parent;
	}

	// ── Init ─────────────────────────────────────────────────────────────

	@Override
	protected void method_25426() {
		// Single "Done" button anchored at bottom-centre
		this.method_37063(
			class_4185.method_46430(class_2561.method_43471("gui.done"), btn -> method_25419())
				.method_46434((this.field_22789 - 100) / 2, this.field_22790 - 30, 100, 20)
				.method_46431()
		);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Dim everything
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);

		// Re-draw HUD elements on top of the dim so they remain readable
		HealthHud.render(context, this.field_22787, delta);
		IndicatorManager.render(context, this.field_22787, delta);
		TargetHealthDisplay.render(context, this.field_22787, delta);

		// ── Main HUD bounding box ─────────────────────────────────────────
		int[] mainBounds = HealthHud.getBounds(this.field_22787.field_1772);
		// Stays highlighted while dragging even if a fast move leaves the cursor outside the box.
		boolean hoverMain = isInBounds(mouseX, mouseY, mainBounds) || dragging == 1;
		drawBoundingBox(context, mainBounds, hoverMain ? 0xFFFFAA00 : 0xAAFFFFFF);
		// The label sits 10 px above the box, pinned to y = 0 when the box is at the top edge.
		context.method_51439(this.field_22787.field_1772, class_2561.method_43471("gui.bhi.editor.main_hud"), mainBounds[0], Math.max(0, mainBounds[1] - 10), 0xFFFFFFAA, true);

		// ── Target HUD bounding box (always visible in edit mode) ─────────
		int[] targetBounds = TargetHealthDisplay.getBounds(this.field_22787.field_1772, this.field_22787);
		boolean hoverTarget = isInBounds(mouseX, mouseY, targetBounds) || dragging == 2;
		drawBoundingBox(context, targetBounds, hoverTarget ? 0xFFFFAA00 : 0xAAFFFFFF);
		context.method_51439(this.field_22787.field_1772, class_2561.method_43471("gui.bhi.editor.target_hud"), targetBounds[0], Math.max(0, targetBounds[1] - 10), 0xFFFFFFAA, true);

		// ── Hint text ─────────────────────────────────────────────────────
		class_2561 hint = class_2561.method_43471("gui.bhi.editor.hint");
		context.method_27534(this.field_22787.field_1772, hint, this.field_22789 / 2, 8, 0xFFCCCCCC);

		// super.render last so widget buttons sit on top
		super.method_25394(context, mouseX, mouseY, delta);
	}

	// ── Mouse interaction ─────────────────────────────────────────────────

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();
		int button = click.method_74245();
		if (button == 0) {
			// The main HUD is tested first, so where the boxes overlap a press grabs the main HUD.
			int[] mainBounds = HealthHud.getBounds(this.field_22787.field_1772);
			if (isInBounds(mouseX, mouseY, mainBounds)) {
				dragging = 1;
				dragOffsetX = (int) mouseX - BHIConfig.get().hudX;
				dragOffsetY = (int) mouseY - BHIConfig.get().hudY;
				return true;
			}
			int[] targetBounds = TargetHealthDisplay.getBounds(this.field_22787.field_1772, this.field_22787);
			if (isInBounds(mouseX, mouseY, targetBounds)) {
				dragging = 2;
				// Offsets use targetBounds rather than the config because a negative targetHudX or
				// targetHudY makes TargetHealthDisplay compute the position (width 400 gives x =
				// 155); the first drag then stores explicit coordinates.
				dragOffsetX = (int) mouseX - targetBounds[0];
				dragOffsetY = (int) mouseY - targetBounds[1];
				return true;
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();
		int button = click.method_74245();
		if (button == 0 && dragging != 0) {
			// Keeps the top-left on screen with at least 20 px to spare, e.g. width 400 allows x
			// from 0 to 380.
			int newX = Math.clamp((int) mouseX - dragOffsetX, 0, this.field_22789 - 20);
			int newY = Math.clamp((int) mouseY - dragOffsetY, 0, this.field_22790 - 20);
			if (dragging == 1) {
				BHIConfig.get().hudX = newX;
				BHIConfig.get().hudY = newY;
			} else {
				BHIConfig.get().targetHudX = newX;
				BHIConfig.get().targetHudY = newY;
			}
			return true;
		}
		return super.method_25403(click, deltaX, deltaY);
	}

	@Override
	public boolean method_25406(class_11909 click) {
		int button = click.method_74245();
		if (button == 0 && dragging != 0) {
			dragging = 0;
			// Saves once at the end of each drag, not on every move.
			BHIConfig.HANDLER.save();
			return true;
		}
		return super.method_25406(click);
	}

	// ── Close ─────────────────────────────────────────────────────────────

	@Override
	public void method_25419() {
		BHIConfig.HANDLER.save();
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public boolean method_25421() { return false; }

	// ── Helpers ───────────────────────────────────────────────────────────

	private boolean isInBounds(double mouseX, double mouseY, int[] bounds) {
		// Edges are inclusive, so a box of width 100 at x 10 accepts x from 10 through 110.
		return mouseX >= bounds[0] && mouseX <= bounds[0] + bounds[2]
				&& mouseY >= bounds[1] && mouseY <= bounds[1] + bounds[3];
	}

	private void drawBoundingBox(class_332 context, int[] bounds, int color) {
		// The outline sits one pixel outside the bounds on every side so it does not cover the
		// HUD's own edge pixels.
		int x = bounds[0] - 1, y = bounds[1] - 1;
		int w = bounds[2] + 2, h = bounds[3] + 2;
		// Four 1-px edges
		context.method_25294(x, y,         x + w, y + 1,     color); // top
		context.method_25294(x, y + h - 1, x + w, y + h,     color); // bottom
		context.method_25294(x, y + 1,     x + 1, y + h - 1, color); // left
		context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color); // right
	}
}

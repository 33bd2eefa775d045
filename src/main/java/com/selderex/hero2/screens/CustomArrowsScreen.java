/*
 * A touch picks the shown control under it, and each drag rewrites that control's stored place.
 * control() reads the place back on the next frame, so the move shows at once. Menu rows are not
 * checked, because touchDown is overridden.
 */
package com.selderex.hero2.screens;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.selderex.hero2.BomberMan;

/**
 * Shows the controls where the prefs put them; dragging one moves it and stores its place.
 */
public class CustomArrowsScreen extends BaseScreen {
	private int dragged = -1;

	public CustomArrowsScreen(BomberMan game) {
		super(game);
	}

	@Override
	protected void draw(float delta) {
		text("Drag the controls", 460);
		controls(true);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		unproject(x, y);
		dragged = -1;
		for (int i = 0; i < CONTROLS.length; i++)
			if (shown(i, true) && control(i).contains(touch.x, touch.y))
				dragged = i;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (dragged >= 0) {
			unproject(x, y);
			Rectangle r = control(dragged);
			Preferences p = game.getPrefs();
			// Stores the lower-left corner that centres the control under the finger, in cells:
			// finger x 300 and width 66.7 give (300 - 33.3) / 33.3 = 8.
			p.putFloat("x" + CONTROLS[dragged], (touch.x - r.width / 2) / CELL);
			p.putFloat("y" + CONTROLS[dragged], (touch.y - r.height / 2) / CELL);
			game.updatePrefs();
		}
		return true;
	}

	@Override
	protected void back() {
		game.setScreen(game.settings);
	}
}

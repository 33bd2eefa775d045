/*
 * Adds up frame time from show and, once past two seconds, sets the screen to game.game.
 */
package com.selderex.hero2.screens;

import com.selderex.hero2.BomberMan;

/**
 * Shows the stage and the lives left for two seconds, then the stage itself.
 */
public class StageScreen extends BaseScreen {
	private float time;

	public StageScreen(BomberMan game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		// Reset on each show, so every visit waits the full two seconds.
		time = 0;
	}

	@Override
	protected void draw(float delta) {
		text("Stage " + game.getStage(), 280);
		text("Left " + game.getPrefs().getInteger("left"), 220);
		if ((time += delta) > 2)
			game.setScreen(game.game);
	}
}

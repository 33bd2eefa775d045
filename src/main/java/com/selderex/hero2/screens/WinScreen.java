/*
 * Prints a title and the score from the prefs. touchDown is overridden, so any touch calls
 * game.startFromBegining instead of checking menu rows.
 */
package com.selderex.hero2.screens;

import com.selderex.hero2.BomberMan;

/**
 * The last stage is won: shows the score; a touch starts again from the beginning.
 */
public class WinScreen extends BaseScreen {
	public WinScreen(BomberMan game) {
		super(game);
	}

	@Override
	protected void draw(float delta) {
		text("YOU WIN", 280);
		text("Score " + game.getPrefs().getInteger("score"), 220);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		game.startFromBegining();
		return true;
	}
}

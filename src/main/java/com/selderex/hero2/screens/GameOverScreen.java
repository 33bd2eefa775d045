/*
 * Prints one line mid-screen. touchDown is overridden, so a touch anywhere, not only on a menu
 * row, calls game.startmenu().
 */
package com.selderex.hero2.screens;

import com.selderex.hero2.BomberMan;

/**
 * Game over; a touch returns to the menu.
 */
public class GameOverScreen extends BaseScreen {
	public GameOverScreen(BomberMan game) {
		super(game);
	}

	@Override
	protected void draw(float delta) {
		text("GAME OVER", 250);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		game.startmenu();
		return true;
	}
}

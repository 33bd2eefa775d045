/*
 * Draws four buttons in rows 0 to 3 and maps a touch on row i to starting a stage, settings, the
 * host's highscore view or leaving.
 */
package com.selderex.hero2.screens;

import com.badlogic.gdx.Gdx;
import com.selderex.hero2.BomberMan;

/**
 * The menu: Play, Settings, Highscore and Exit.
 */
public class IntroScreen extends BaseScreen {
	public IntroScreen(BomberMan game) {
		super(game);
	}

	@Override
	protected void draw(float delta) {
		buttons("Play", "Settings", "Highscore", "Exit");
	}

	@Override
	protected void pick(int i) {
		if (i == 0)
			game.stageScreen();
		if (i == 1)
			game.setScreen(game.settings);
		// Without a host callback the Highscore row does nothing.
		if (i == 2 && game.callback != null)
			game.callback.onStartHighscore();
		if (i == 3)
			back();
	}

	@Override
	protected void back() {
		// With an ad host, leaving goes through showInterstitial(true); without one the app exits
		// at once.
		if (game.adsRes != null)
			game.adsRes.showInterstitial(true);
		else
			Gdx.app.exit();
	}
}

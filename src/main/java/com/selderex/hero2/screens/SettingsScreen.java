/*
 * Each label is rebuilt from the prefs every frame, so a touch that changes a pref shows on the
 * next frame.
 */
package com.selderex.hero2.screens;

import com.badlogic.gdx.Preferences;
import com.selderex.hero2.BomberMan;

/**
 * Steps the sound, the controller type, size and opacity with each touch, and opens the screen
 * that moves the controls.
 */
public class SettingsScreen extends BaseScreen {
	public SettingsScreen(BomberMan game) {
		super(game);
	}

	@Override
	protected void draw(float delta) {
		Preferences p = game.getPrefs();
		buttons("Sound " + (p.getInteger("sound-on") == 1 ? "on" : "off"),
				p.getInteger("controller-type") == 1 ? "Arrows" : "Pad",
				"Size " + p.getInteger("controller-size"),
				"Opacity " + p.getInteger("opacity"),
				"Move controls");
	}

	@Override
	protected void pick(int i) {
		Preferences p = game.getPrefs();
		if (i == 0)
			p.putInteger("sound-on", 1 - p.getInteger("sound-on"));
		if (i == 1)
			p.putInteger("controller-type", 3 - p.getInteger("controller-type"));
		if (i == 2)
			p.putInteger("controller-size", p.getInteger("controller-size") % 3 + 1);
		if (i == 3)
			p.putInteger("opacity", p.getInteger("opacity") % 10 + 1);
		if (i == 4)
			game.setScreen(game.customArrowsScreen);
		// Runs after every pick, including Move controls, which changes no pref.
		game.updatePrefs();
	}

	@Override
	protected void back() {
		game.startmenu();
	}
}

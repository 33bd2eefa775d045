/*
 * Queues every asset in the constructor and advances the loader once per frame. Every screen's
 * tex() and the explosion sound read from this manager, so any name used there must be queued
 * here.
 */
package com.selderex.hero2.screens;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.selderex.hero2.BomberMan;

/**
 * Loads the game's art and its explosion sound, shows the progress, then opens the menu.
 */
public class Loading extends BaseScreen {
	public final AssetManager manager = new AssetManager();

	public Loading(BomberMan game) {
		super(game);
		for (String name : new String[] {"button", "button_down", "player", "enemy", "concrete", "brick", "bomb", "flame", "door", "power"})
			manager.load(name + ".png", Texture.class);
		manager.load("explosion.wav", Sound.class);
	}

	@Override
	protected void draw(float delta) {
		// update() loads a little on each call and answers true once all is done; a progress of
		// 0.456 shows as 45%.
		if (manager.update())
			game.startmenu();
		else
			text("Loading " + (int) (manager.getProgress() * 100) + "%", 250);
	}
}

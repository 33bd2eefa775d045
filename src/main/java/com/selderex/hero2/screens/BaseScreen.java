/*
 * Every screen subclasses this. render clears the frame, begins the shared SpriteBatch under the
 * 800x480 camera and calls the subclass's draw. Touches are converted into view units before they
 * are tested against menu rows or controls. The vector touch is shared scratch state: unproject
 * overwrites it and callers read it right after. Places, size, type and opacity of the controls
 * all come from the game's prefs, so moving or resizing a control is a prefs change.
 */
package com.selderex.hero2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.selderex.hero2.BomberMan;

/**
 * What the screens share: an 800x480 view stretched over the screen, libGDX's default font, buttons
 * that carry their word, touches and Android's Back, and the game's controls placed from the prefs.
 */
public abstract class BaseScreen extends InputAdapter implements Screen {
	/**
	 * One cell is 800/24, about 33.3 view units; control places are stored in these cells.
	 */
	protected static final float CELL = 800 / 24f;
	/** Pref keys of the controls' places (x + key, y + key): the arrows, the pad, bomb, detonator. */
	protected static final String[] CONTROLS = {"l", "r", "u", "d", "", "bomb", "detonator"};
	private static final String[] WORDS = {"<", ">", "^", "v", "PAD", "BOMB", "FIRE"};
	protected final BomberMan game;
	protected final SpriteBatch batch = new SpriteBatch();
	protected final BitmapFont font = new BitmapFont();
	protected final Vector3 touch = new Vector3();
	private final OrthographicCamera camera = new OrthographicCamera();

	public BaseScreen(BomberMan game) {
		this.game = game;
		camera.setToOrtho(false, 800, 480);
	}

	/** Draws the frame; the batch is begun. */
	protected abstract void draw(float delta);

	/** The menu button at row i was touched. */
	protected void pick(int i) {
	}

	/** Android's Back key. */
	protected void back() {
	}

	protected Texture tex(String name) {
		return game.loading.manager.get(name + ".png", Texture.class);
	}

	protected void text(String text, float y) {
		font.draw(batch, text, 0, y, 800, Align.center, false);
	}

	/** Screen pixels to view units, kept in touch. */
	protected Vector3 unproject(int x, int y) {
		return camera.unproject(touch.set(x, y, 0));
	}

	protected Rectangle row(int i) {
		// Row 0 sits at y 400 and each next row 65 lower, e.g. row 3 at 205. Rows are 55 tall,
		// which leaves a 10-unit gap.
		return new Rectangle(300, 400 - 65 * i, 200, 55);
	}

	protected void buttons(String... words) {
		for (int i = 0; i < words.length; i++)
			button(row(i), words[i]);
	}

	/** Draws a button with its word, another colour while it is touched; answers whether it is. */
	protected boolean button(Rectangle r, String word) {
		boolean down = false;
		// Checks only the first two pointers and stops at the first one inside, so touch keeps
		// that pointer's point for the caller. unproject returns touch itself, which is why .x and
		// touch.y pair up.
		for (int p = 0; p < 2 && !down; p++)
			down = Gdx.input.isTouched(p) && r.contains(unproject(Gdx.input.getX(p), Gdx.input.getY(p)).x, touch.y);
		batch.draw(tex(down ? "button_down" : "button"), r.x, r.y, r.width, r.height);
		font.draw(batch, word, r.x, r.y + r.height / 2 + 6, r.width, Align.center, false);
		return down;
	}

	/** Control i in cells of 1/24 of the width from the bottom left, sized by "controller-size"; the pad is three buttons wide. */
	protected Rectangle control(int i) {
		Preferences p = game.getPrefs();
		// Size 1 gives 2 cells, about 66.7 units, and a pad of 200. An unset size reads as 0,
		// which gives one cell; unset places read as 0, which puts the control at the bottom left.
		float side = CELL * (1 + p.getInteger("controller-size")) * (i == 4 ? 3 : 1);
		return new Rectangle(p.getFloat("x" + CONTROLS[i]) * CELL, p.getFloat("y" + CONTROLS[i]) * CELL, side, side);
	}

	/** The arrows or the pad by "controller-type", the bomb, and the detonator when all or while its power is held. */
	protected boolean shown(int i, boolean all) {
		int type = game.getPrefs().getInteger("controller-type");
		return i < 4 ? type == 1 : i == 4 ? type == 2 : i == 5 || all || game.getPrefs().getInteger("detonator") > 0;
	}

	/** Draws the shown controls at their opacity; answers the touched ones as bits: 0-3 left, right, up, down (the pad too), 5 bomb, 6 detonator. */
	protected int controls(boolean all) {
		int held = 0;
		// Opacity 10 draws fully opaque and 5 at half; the tint applies to every draw until it is
		// reset below.
		batch.setColor(1, 1, 1, game.getPrefs().getInteger("opacity") / 10f);
		for (int i = 0; i < CONTROLS.length; i++) {
			Rectangle r = control(i);
			if (shown(i, all) && button(r, WORDS[i])) {
				float dx = touch.x - r.x - r.width / 2, dy = touch.y - r.y - r.height / 2;
				// Each arrow sets its own bit. The pad picks by the larger offset from its centre:
				// dx -50, dy 20 sets bit 0, left, and dy wins ties. Bit 4 is never set.
				held |= 1 << (i != 4 ? i : Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? 0 : 1) : (dy > 0 ? 2 : 3));
			}
		}
		batch.setColor(Color.WHITE);
		return held;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0.3f, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// draw runs between begin and end, so a subclass calling begin again would make
		// SpriteBatch throw.
		draw(delta);
		batch.end();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		// Catching Back keeps Android from closing the activity, so keyDown receives the key and
		// calls back().
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		unproject(x, y);
		// Tests six rows whether or not the screen draws that many; the default pick ignores the
		// touch.
		for (int i = 0; i < 6; i++)
			if (row(i).contains(touch.x, touch.y))
				pick(i);
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK)
			back();
		return true;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}

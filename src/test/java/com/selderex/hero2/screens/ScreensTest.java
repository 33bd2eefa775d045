/*
 * Walks the menu screens through a Driver, tapping rows and checking which screen shows and what
 * the settings store in prefs.
 */
package com.selderex.hero2.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.badlogic.gdx.Preferences;
import com.selderex.hero2.Driver;
import com.selderex.hero2.highscore.KyLuc;
import com.selderex.hero2.qc.GameDialogExit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** Loading has led to the menu. */
	private final Driver d = new Driver();
	private final Preferences prefs = d.game.getPrefs();

	/** Taps menu row i. */
	private void pick(int i) {
		// Rows are 65 view units apart starting at y 427, e.g. row 3 is at y 232.
		d.tap(400, 427 - 65 * i);
	}

	@Test
	public void playShowsTheStageThenTheGame() {
		pick(0);
		assertSame(d.game.stage, d.screen());
		d.run(1.5f);
		assertSame(d.game.stage, d.screen());
		d.run(1);
		assertSame(d.game.game, d.screen());
	}

	@Test
	public void settingsStepAndStoreEachValue() {
		pick(1);
		// One step of each of the four settings.
		for (int i = 0; i < 4; i++)
			pick(i);
		assertEquals("0 2 2 10", prefs.getInteger("sound-on") + " " + prefs.getInteger("controller-type") + " "
				+ prefs.getInteger("controller-size") + " " + prefs.getInteger("opacity"));
		// Two more steps take controller-size from 2 to 1 and one takes opacity from 10 to 1, so
		// both wrap round.
		pick(2);
		pick(2);
		pick(3);
		assertEquals(1, prefs.getInteger("controller-size"));
		assertEquals(1, prefs.getInteger("opacity"));
		d.back();
		assertSame(d.game.intro, d.screen());
	}

	@Test
	public void draggingTheBombButtonStoresItsPlace() {
		pick(1);
		pick(4);
		assertSame(d.game.customArrowsScreen, d.screen());
		d.touch(MotionEvent.ACTION_DOWN, 733, 133);
		d.touch(MotionEvent.ACTION_MOVE, 400, 240);
		d.touch(MotionEvent.ACTION_UP, 400, 240);
		// Stored in the game's own units, not view units.
		assertEquals(11, prefs.getFloat("xbomb"), 0.01);
		assertEquals(6.2, prefs.getFloat("ybomb"), 0.01);
		d.back();
		assertSame(d.game.settings, d.screen());
	}

	@Test
	public void highscoreOpensKyLucAndExitTheExitDialog() {
		pick(2);
		assertEquals(KyLuc.class.getName(), shadowOf(d.launcher).getNextStartedActivity().getComponent().getClassName());
		pick(3);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof GameDialogExit);
	}

	@Test
	public void gameOverAndWinLeadOn() {
		d.game.gameOver();
		d.tap(10, 10);
		assertSame(d.game.intro, d.screen());
		prefs.putString("stage", "49").flush();
		String stages = "";
		// From 49, each nextStage goes first to a letter stage, then to the next number.
		for (int i = 0; i < 4; i++) {
			d.game.nextStage();
			stages += d.game.getStage() + " ";
		}
		assertEquals("J 50 F 51 ", stages);
		// From 149 the next stage is the win screen, and a tap there returns to the menu with the
		// stage reset to 1.
		prefs.putString("stage", "149").flush();
		d.game.nextStage();
		assertSame(d.game.win, d.screen());
		d.tap(10, 10);
		assertSame(d.game.intro, d.screen());
		assertEquals("1", d.game.getStage());
	}
}

/*
 * Plays GameScreen through a Driver, pressing on-screen controls by view position. It then reads
 * the screen's grid, player, enemy and bomb fields and the lives, score and stage prefs. play()
 * both enters a stage and resets a running one to an empty board, so a test can call it again
 * mid-game.
 */
package com.selderex.hero2.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Preferences;
import com.selderex.hero2.Driver;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private final Driver d = new Driver();
	private final Preferences prefs = d.game.getPrefs();

	/** Plays the stored stage from the menu or the stage screen, with no bricks, enemies or power-up, the door far away. */
	private GameScreen play() {
		GameScreen g = d.game.game;
		// The first menu row is Play; the stage screen shows before the game does.
		if (d.screen() == d.game.intro)
			d.tap(400, 427);
		while (d.screen() != g)
			d.frame(50);
		// Even cells become 0 and odd ones 1, so 2, a brick, is cleared.
		for (int[] column : g.map)
			for (int y = 0; y < column.length; y++)
				column[y] %= 2;
		g.enemies.clear();
		g.door = new int[] {23, 1};
		g.power = null;
		return g;
	}

	/** Holds the on-screen button at (x, y), in the view's units. */
	private void hold(float x, float y, float seconds) {
		d.touch(MotionEvent.ACTION_DOWN, x, y);
		d.run(seconds);
		d.touch(MotionEvent.ACTION_UP, x, y);
	}

	private void bomb() {
		d.tap(733, 133);
	}

	private String state() {
		// For example, "1 2 100" means stage 1, two lives left and score 100.
		return d.game.getStage() + " " + prefs.getInteger("left") + " " + prefs.getInteger("score");
	}

	@Test
	public void playerWalksAndIsStoppedByBricksAndConcrete() {
		GameScreen g = play();
		g.map[3][13] = 2;
		hold(266, 133, 1);
		hold(200, 66, 0.5f);
		// The brick at [3][13] stops the player at column 2.
		assertEquals("2.0 13.0", g.player[0] + " " + g.player[1]);
	}

	@Test
	public void bombBreaksTheBrickBesideItAndKillsAnEnemyInReach() {
		GameScreen g = play();
		g.player = new float[] {3, 11, 3, 11};
		// One brick sits beside the bomb and one two cells away, with the enemy between the bomb
		// and the far brick.
		g.map[4][11] = g.map[3][9] = 2;
		g.enemies.add(new float[] {3, 10, 3, 10, 0});
		bomb();
		hold(133, 133, 1);
		d.run(1.5f);
		// The near brick is cleared, the far one stays, and the enemy is gone, which is worth 100
		// points.
		assertEquals("0 2 0", g.map[4][11] + " " + g.map[3][9] + " " + g.enemies.size());
		assertEquals("1 2 100", state());
		assertSame(g, d.screen());
	}

	@Test
	public void anEnemysTouchOrAFlameCostsALifeAndThePowers() {
		GameScreen g = play();
		prefs.putInteger("wallpass", 1).flush();
		g.map[3][13] = 2;
		g.enemies.add(new float[] {2, 13, 2, 13, 0});
		// The enemy's touch sends play back to the stage screen. Lives go from 2 to 1 and wallpass
		// is reset.
		d.run(1);
		assertSame(d.game.stage, d.screen());
		assertEquals("1 1 0 0", state() + " " + prefs.getInteger("wallpass"));
		play();
		bomb();
		d.run(2.5f);
		assertEquals("1 0 0", state());
	}

	@Test
	public void losingTheLastLifeHandsTheScoreToTheHostAndEndsTheGame() {
		// Losing with no lives left starts InputName with the score and shows game over. It also
		// resets stage, lives and score.
		prefs.putInteger("left", 0).putInteger("score", 500).flush();
		play();
		bomb();
		d.run(2.5f);
		Intent input = shadowOf(d.launcher).getNextStartedActivity();
		assertEquals("com.selderex.hero2.highscore.InputName 500", input.getComponent().getClassName() + " " + input.getIntExtra("score", 0));
		assertSame(d.game.gameOver, d.screen());
		assertEquals("1 2 0", state());
	}

	@Test
	public void aPowerUpRaisesItsPref() {
		GameScreen g = play();
		g.power = new int[] {2, 13};
		g.kind = 1;
		hold(266, 133, 0.5f);
		assertEquals(1, prefs.getInteger("flames"));
	}

	@Test
	public void theDoorLeadsOnOnceNoEnemyIsLeft() {
		prefs.putString("stage", "5").flush();
		GameScreen g = play();
		g.door = new int[] {2, 13};
		// One enemy is left, so the door does nothing.
		g.enemies.add(new float[] {23, 1, 23, 1, 0});
		hold(266, 133, 0.5f);
		assertSame(g, d.screen());
		g = play();
		g.player = new float[] {1, 13, 1, 13};
		g.door = new int[] {2, 13};
		hold(266, 133, 0.5f);
		// Stage 5 leads to A, with a life gained and no bricks; A's door then leads to 6 and
		// another life.
		assertEquals("A 3 0", state());
		for (int[] column : g.map)
			assertFalse(Arrays.stream(column).anyMatch(cell -> cell == 2));
		g = play();
		g.door = new int[] {2, 13};
		hold(266, 133, 0.5f);
		assertEquals("6 4 0", state());
	}

	@Test
	public void theDetonatorSetsOffBombsThatWaitAndBombsAreLimited() {
		prefs.putInteger("detonator", 1).putInteger("flamepass", 1).flush();
		GameScreen g = play();
		bomb();
		hold(266, 133, 0.4f);
		bomb();
		d.run(3);
		// Only one bomb is allowed. With the detonator it waits past 3 s until the button at (733,
		// 233) sets it off.
		assertEquals(1, g.bombs.size());
		d.tap(733, 233);
		assertEquals(0, g.bombs.size());
	}

	@Test
	public void passesLetThePlayerThroughBricksBombsAndFlames() {
		prefs.putInteger("wallpass", 1).putInteger("bombpass", 1).putInteger("flamepass", 1).flush();
		GameScreen g = play();
		g.map[2][13] = 2;
		bomb();
		hold(266, 133, 0.4f);
		// With wallpass the player walks through the brick to column 3.
		assertEquals(3, g.player[2], 0);
		hold(133, 133, 0.8f);
		d.run(2);
		// The player ends back at column 1 and, with flamepass, keeps both lives through the
		// blast.
		assertEquals("1.0 2", g.player[0] + " " + prefs.getInteger("left"));
	}
}

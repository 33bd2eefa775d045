/*
 * preLoad builds the grid from a Random seeded by the stage. draw then runs the whole frame: it
 * paints, reads the controls, runs bombs, flames, enemies and the player, and can end in a death,
 * a power pickup or the next stage. Walkers move only toward a target cell and get a new one once
 * they stand on it. Bombs and flames share one layout, so the one lookup, at, serves both.
 */
package com.selderex.hero2.screens;

import java.util.ArrayList;
import java.util.Random;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.selderex.hero2.BomberMan;

/**
 * One stage on a grid below the top line: concrete, bricks, the player, enemies, bombs and their
 * flames, the door and one power-up. Powers, score, lives and stage live in the prefs.
 */
public class GameScreen extends BaseScreen {
	/**
	 * 25x15 cells of 30 units starting at x 25 span 25 to 775 across and 0 to 450 up, which leaves
	 * the top line for the status text at 472.
	 */
	static final int W = 25, H = 15, SIZE = 30, LEFT = 25;
	/**
	 * Direction d: 0 left, 1 right, 2 up, 3 down, the same order as control bits 0 to 3.
	 */
	static final int[] DX = {-1, 1, 0, 0}, DY = {0, 0, 1, -1};
	static final String[] POWERS = {"bombs", "flames", "speed", "wallpass", "detonator", "bombpass", "flamepass"};
	static final String[] LETTERS = {"B", "F", "S", "W", "D", "BP", "FP"};
	/** 0 free, 1 concrete, 2 brick. */
	int[][] map;
	/** Walkers: x, y, target x, target y in cells, and an enemy's direction. */
	float[] player;
	ArrayList<float[]> enemies = new ArrayList<float[]>();
	/** Bombs and flames: x, y and the seconds left. */
	ArrayList<float[]> bombs = new ArrayList<float[]>(), flames = new ArrayList<float[]>();
	int[] door, power;
	int kind, held;

	public GameScreen(BomberMan game) {
		super(game);
	}

	/** Builds the stage of getStage(), the same each time it is played; letter stages have no bricks. */
	public void preLoad() {
		String stage = game.getStage();
		boolean letter = !Character.isDigit(stage.charAt(0));
		int level = letter ? (stage.charAt(0) - 'A' + 1) * 5 : Integer.parseInt(stage);
		// The same seed rebuilds the same grid on every visit. The order of the random calls below
		// decides the layout, so reordering them changes every stage.
		Random random = new Random(stage.hashCode());
		ArrayList<int[]> bricks = new ArrayList<int[]>(), open = new ArrayList<int[]>();
		map = new int[W][H];
		// Borders and cells with both coordinates even become concrete. Other cells go to a list
		// only when x + H - y is above 4, so (1,13), (2,13) and (1,12) stay empty. On number
		// stages each listed cell becomes a brick with chance 3 in 10; letter stages skip that
		// draw.
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if (x == 0 || y == 0 || x == W - 1 || y == H - 1 || x % 2 == 0 && y % 2 == 0)
					map[x][y] = 1;
				else if (x + H - y > 4) // the player's corner stays free
					(!letter && random.nextInt(10) < 3 ? bricks : open).add(new int[] {x, y});
		for (int[] b : bricks)
			map[b[0]][b[1]] = 2;
		if (letter)
			bricks = open;
		// Door first, then power. On number stages both sit under bricks and show only after a
		// flame clears the brick; on letter stages they come from the open cells, which also keeps
		// enemies off them.
		door = bricks.remove(random.nextInt(bricks.size()));
		power = bricks.remove(random.nextInt(bricks.size()));
		kind = level % POWERS.length;
		enemies.clear();
		bombs.clear();
		flames.clear();
		// The enemy count is 2 + level / 5, capped at 10; level 12 gives 4. A drawn cell leaves
		// open even when it is rejected, so no two enemies share a cell. Only cells with x + H - y
		// above 10 are kept.
		while (enemies.size() < Math.min(2 + level / 5, 10)) {
			int[] c = open.remove(random.nextInt(open.size()));
			if (c[0] + H - c[1] > 10)
				enemies.add(new float[] {c[0], c[1], c[0], c[1], 0});
		}
		player = new float[] {1, H - 2, 1, H - 2};
	}

	@Override
	protected void draw(float delta) {
		Preferences p = game.getPrefs();
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if (map[x][y] > 0)
					put(map[x][y] == 1 ? "concrete" : "brick", x, y);
		if (map[door[0]][door[1]] == 0)
			put("door", door[0], door[1]);
		if (power != null && map[power[0]][power[1]] == 0) {
			put("power", power[0], power[1]);
			font.draw(batch, LETTERS[kind], LEFT + power[0] * SIZE + 8, power[1] * SIZE + 21);
		}
		for (float[] b : bombs)
			put("bomb", b[0], b[1]);
		for (float[] f : flames)
			put("flame", f[0], f[1]);
		for (float[] e : enemies)
			put("enemy", e[0], e[1]);
		put("player", player[0], player[1]);
		font.draw(batch, "Stage " + game.getStage() + "    Score " + p.getInteger("score") + "    Left " + p.getInteger("left"), 10, 472);
		// pressed keeps only the bits that were up last frame, so holding BOMB drops one bomb, not
		// one per frame.
		int down = controls(false), pressed = down & ~held;
		held = down;
		int x = Math.round(player[0]), y = Math.round(player[1]);
		if ((pressed & 32) != 0 && bombs.size() < 1 + p.getInteger("bombs") && at(bombs, x, y) == null)
			bombs.add(new float[] {x, y, 2});
		// A detonator press zeroes every fuse. With the detonator power, fuses stop counting down
		// and bombs wait for that press.
		for (float[] b : bombs)
			if ((pressed & 64) != 0)
				b[2] = 0;
			else if (p.getInteger("detonator") == 0)
				b[2] -= delta;
		// After each explosion the scan restarts at 0. Removal shifts indexes, and explode may
		// zero fuses of bombs already passed, so a whole chain goes off in one frame.
		for (int i = 0; i < bombs.size(); i++)
			if (bombs.get(i)[2] <= 0) {
				explode(bombs.remove(i), p);
				i = -1;
			}
		flames.removeIf(f -> (f[2] -= delta) <= 0);
		int before = enemies.size();
		enemies.removeIf(this::burning);
		if (before > enemies.size()) {
			p.putInteger("score", p.getInteger("score") + 100 * (before - enemies.size()));
			game.updatePrefs();
		}
		for (float[] e : enemies)
			if (walk(e, 2 * delta)) {
				int d = (int) e[4];
				if (!free(e, d) || MathUtils.randomBoolean(0.2f))
					e[4] = d = MathUtils.random(3);
				if (free(e, d))
					step(e, d);
			}
		boolean touched = false;
		for (float[] e : enemies)
			touched |= Math.abs(e[0] - player[0]) < 0.7f && Math.abs(e[1] - player[1]) < 0.7f;
		if (touched || burning(player) && p.getInteger("flamepass") == 0) {
			die(p);
			return;
		}
		// The player moves 3 + speed cells per second and turns only on a cell; the first held
		// direction in the order left, right, up, down wins.
		if (walk(player, (3 + p.getInteger("speed")) * delta))
			for (int d = 0; d < 4; d++)
				if ((down & 1 << d) != 0 && free(player, d)) {
					step(player, d);
					break;
				}
		if (power != null && x == power[0] && y == power[1] && map[x][y] == 0) {
			p.putInteger(POWERS[kind], p.getInteger(POWERS[kind]) + 1);
			game.updatePrefs();
			power = null;
		}
		if (enemies.isEmpty() && x == door[0] && y == door[1] && map[x][y] == 0)
			game.nextStage();
	}

	private void put(String name, float x, float y) {
		batch.draw(tex(name), LEFT + x * SIZE, y * SIZE, SIZE, SIZE);
	}

	/** The bomb or flame of the list at cell (x, y), or null. */
	private static float[] at(ArrayList<float[]> list, int x, int y) {
		for (float[] o : list)
			if (o[0] == x && o[1] == y)
				return o;
		return null;
	}

	private boolean burning(float[] w) {
		return at(flames, Math.round(w[0]), Math.round(w[1])) != null;
	}

	/** Whether a walker may enter the next cell in direction d: the player passes bricks with "wallpass" and bombs with "bombpass". */
	private boolean free(float[] w, int d) {
		Preferences p = game.getPrefs();
		int x = (int) w[2] + DX[d], y = (int) w[3] + DY[d];
		boolean me = w == player;
		return (map[x][y] == 0 || map[x][y] == 2 && me && p.getInteger("wallpass") > 0)
				&& (at(bombs, x, y) == null || me && p.getInteger("bombpass") > 0);
	}

	private void step(float[] w, int d) {
		w[2] += DX[d];
		w[3] += DY[d];
	}

	/** Moves a walker toward its target cell; answers whether it stands on it. */
	private boolean walk(float[] w, float step) {
		for (int i = 0; i < 2; i++)
			w[i] = w[i] < w[i + 2] ? Math.min(w[i] + step, w[i + 2]) : Math.max(w[i] - step, w[i + 2]);
		return w[0] == w[2] && w[1] == w[3];
	}

	/** Flames reach 1 + "flames" cells each way, stop at concrete, break the first brick and set off other bombs. */
	private void explode(float[] b, Preferences p) {
		flames.add(new float[] {b[0], b[1], 0.5f});
		for (int d = 0; d < 4; d++)
			for (int r = 1; r <= 1 + p.getInteger("flames"); r++) {
				int x = (int) b[0] + DX[d] * r, y = (int) b[1] + DY[d] * r;
				if (map[x][y] == 1)
					break;
				flames.add(new float[] {x, y, 0.5f});
				float[] other = at(bombs, x, y);
				// A bomb in range gets fuse 0 and goes off when the scan in draw restarts.
				if (other != null)
					other[2] = 0;
				if (map[x][y] == 2) {
					map[x][y] = 0;
					break;
				}
			}
		if (p.getInteger("sound-on") == 1)
			game.loading.manager.get("explosion.wav", Sound.class).play();
	}

	/** Costs a life and the powers; below 0 lives the score goes to the host and the game is over. */
	private void die(Preferences p) {
		// "left" counts the lives beyond this one: at 0, a death makes it -1 and ends the game.
		p.putInteger("left", p.getInteger("left") - 1);
		game.losePowers();
		if (p.getInteger("left") < 0) {
			game.setPoints(p.getInteger("score"));
			game.gameOver();
		} else
			game.stageScreen();
	}

	@Override
	protected void back() {
		game.startmenu();
	}
}

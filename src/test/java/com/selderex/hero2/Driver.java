/*
 * Runs the game on the test thread. The constructor mocks GL20 so shaders compile and link, raises
 * the surface and renders until loading ends. Each input helper sends an Android event to the
 * backend's view and then renders a frame, so the game handles that event.
 */
package com.selderex.hero2;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Launches AndroidLauncher under Robolectric and does what the backend's GL thread would: brings up
 * the game's surface (create() and resize()), runs frames and hands on touches and keys.
 */
public class Driver {
	public final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	public final BomberMan game = (BomberMan) launcher.getApplicationListener();
	private final AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
	private final View view = graphics.getView();
	private final GL10 gl10 = mock(GL10.class);

	/** Brings the surface up and runs frames until the assets are loaded. */
	public Driver() {
		GL20 gl = mock(GL20.class);
		// Nonzero handles, since libGDX's ShaderProgram treats 0 as a failed create.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
		// Every shader query, compile status included, reads back 1.
		doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		// Link status reads 1 and every other program query reads 0, so no attributes or uniforms
		// are listed.
		doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, a.getArgument(1).equals(GL20.GL_LINK_STATUS) ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		// Set before onSurfaceChanged so that create() and resize() already reach the mock.
		graphics.setGL20(gl);
		graphics.onSurfaceChanged(gl10, 800, 480);
		// This runs at most 500 rounds of a 10 ms park and a 10 ms frame. If loading outlasts
		// them, the constructor returns with the loading screen still shown.
		for (int i = 0; i < 500 && game.getScreen() == game.loading; i++) {
			LockSupport.parkNanos(10000000);
			frame(10);
		}
	}

	public void frame(int ms) {
		// Advances the main looper by ms and runs the tasks due in that span, such as StandInAd
		// loads, before drawing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		graphics.onDrawFrame(gl10);
	}

	public void run(float seconds) {
		// Runs seconds × 20 frames of 50 ms each, e.g. run(1.5f) runs 30.
		for (int i = 0; i < seconds * 20; i++)
			frame(50);
	}

	/** A touch at (x, y) in the game's 800x480 view, counted from the bottom left; a frame follows. */
	public void touch(int action, float x, float y) {
		// The view counts y from the top, so y is flipped, e.g. y 133 becomes 347.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 480 - y, 0));
		frame(50);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame(50);
	}

	public Screen screen() {
		return game.getScreen();
	}
}

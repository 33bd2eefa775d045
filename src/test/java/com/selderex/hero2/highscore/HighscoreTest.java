/*
 * Checks the two high-score activities the launcher opens: onUpHighscore starts InputName and
 * onStartHighscore starts KyLuc. Each test calls the launcher, and opened() then builds the
 * activity from the intent just started. Results are read from the USER_DATA JSON in the DATA_SAVE
 * preferences.
 */
package com.selderex.hero2.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.selderex.hero2.AndroidLauncher;
import com.selderex.hero2.R;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {
	private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	private final SharedPreferences store = launcher.getSharedPreferences("DATA_SAVE", Context.MODE_PRIVATE);

	/**
	 * getNextStartedActivity takes the launcher's oldest unclaimed intent, so each call must
	 * follow exactly one start.
	 */
	private <T extends Activity> T opened(Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(launcher).getNextStartedActivity()).setup().get();
	}

	private void enter(int score, String name, int button) {
		launcher.onUpHighscore(score);
		InputName input = opened(InputName.class);
		// The score label is the score followed by "$", e.g. "120$", and the name field starts
		// empty.
		assertEquals(score + "$", ((TextView) input.findViewById(R.id.txtScore)).getText().toString());
		TextView field = input.findViewById(R.id.txtEdittext);
		assertEquals("", field.getText().toString());
		field.setText(name);
		input.findViewById(button).performClick();
		assertTrue(input.isFinishing());
	}

	@Test
	public void inputNameAddsANameThenReplacesItsScore() {
		// A score of 0 starts no activity.
		launcher.onUpHighscore(0);
		assertNull(shadowOf(launcher).getNextStartedActivity());
		enter(120, "Lan", R.id.btn_ok);
		// The stored list already holds Any at 1000 ahead of the new name, and scores are kept as
		// strings.
		String any = "{\"dataUsers\":[{\"name\":\"Any\",\"score\":\"1000\"},{\"name\":\"Lan\",\"score\":\"";
		assertEquals(any + "120\"}]}", store.getString("USER_DATA", null));
		// The same name again replaces its 120 instead of adding a row, and Cancel saves nothing,
		// so 300 stays.
		enter(300, "Lan", R.id.btn_ok);
		enter(500, "Lan", R.id.btn_cancel);
		assertEquals(any + "300\"}]}", store.getString("USER_DATA", null));
	}

	private String row(ListView list, int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	@Test
	public void kyLucListsScoresHighestFirstAsNumbers() {
		// The entries are stored out of order. Sorted as text, "1000" < "20" < "300" would give
		// Any, Lan, Bo, so the expected Any, Bo, Lan proves a numeric sort.
		store.edit().putString("USER_DATA", "{\"dataUsers\":[{\"name\":\"Bo\",\"score\":\"300\"},"
				+ "{\"name\":\"Any\",\"score\":\"1000\"},{\"name\":\"Lan\",\"score\":\"20\"}]}").commit();
		launcher.onStartHighscore();
		KyLuc kyLuc = opened(KyLuc.class);
		ListView list = kyLuc.findViewById(R.id.endlessListView);
		// Row 0 holds its order "1. ", the score with a dollar sign and thousands comma, the name,
		// and an email built from the name.
		assertEquals("1. $1,000 Any Any@gmail.com", row(list, 0, R.id.playerOrder) + row(list, 0, R.id.playerscore)
				+ " " + row(list, 0, R.id.playername) + " " + row(list, 0, R.id.playerEmail));
		assertEquals("2. Bo3. Lan", row(list, 1, R.id.playerOrder) + row(list, 1, R.id.playername)
				+ row(list, 2, R.id.playerOrder) + row(list, 2, R.id.playername));
		assertEquals("Đã tải xong dữ liệu", ShadowToast.getTextOfLatestToast());
		HashMap<String, String> noEmail = new HashMap<String, String>();
		noEmail.put(KyLuc.KEY_NAME, "Vy");
		noEmail.put(KyLuc.KEY_SCORE, "5");
		noEmail.put(KyLuc.KEY_EMAIL, "");
		// Appends a fourth row, at index 3, whose email is empty.
		kyLuc.adapter.addItems(new ArrayList<HashMap<String, String>>(Collections.singletonList(noEmail)));
		View recycled = kyLuc.adapter.getView(3, null, list);
		assertEquals(View.GONE, recycled.findViewById(R.id.playerEmail).getVisibility());
		// Rebinding the same view to row 0 must show the email again, so visibility is set on
		// every bind.
		assertEquals(View.VISIBLE, kyLuc.adapter.getView(0, recycled, list).findViewById(R.id.playerEmail).getVisibility());
		// Both the close button and the back key finish KyLuc.
		kyLuc.findViewById(R.id.close_but).performClick();
		assertTrue(kyLuc.isFinishing());
		launcher.onStartHighscore();
		kyLuc = opened(KyLuc.class);
		kyLuc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(kyLuc.isFinishing());
	}
}

package com.selderex.hero2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	@Test
	public void startsTheGameAndSeedsTheHighscores() throws Exception {
		Driver d = new Driver();
		assertSame(d.launcher, d.game.adsRes);
		assertSame(d.launcher, d.game.callback);
		assertSame(d.game.intro, d.screen());
		SharedPreferences prefs = d.launcher.getSharedPreferences("DATA_SAVE", Context.MODE_PRIVATE);
		assertEquals("{\"dataUsers\":[{\"name\":\"Any\",\"score\":\"1000\"}]}", prefs.getString("USER_DATA", null));
		assertEquals("Any", prefs.getString("USER_NAME", null));
		assertEquals("0", prefs.getString("USER_SCORE", null));
	}
}

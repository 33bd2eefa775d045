/*
 * Robolectric tests that build the real launcher activity and check what it wires up: the game and
 * its prefs, the banner's place and lifetime, the full-screen and rewarded ads, the exit dialog,
 * and the share and rate intents. RunLib settings are static fields that are set before each
 * launch. Ads surface as dialogs under the test runner, so the tests read them through
 * ShadowDialog and advance the main looper to let callbacks run.
 */
package com.selderex.hero2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.ppwdplib.atools.RunLib;
import com.selderex.hero2.qc.GameDialogExit;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private ActivityController<AndroidLauncher> controller;

	@Before
	public void remoteSettings() {
		// The chained assignment sets full ad, exit ad and exit status all to 1, so both full ads
		// use network 1; the banner defaults to position 5.
		RunLib.adFull = RunLib.adExit = RunLib.exitStatus = 1;
		RunLib.adPos1 = "5";
	}

	private AndroidLauncher launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		return controller.get();
	}

	private AdView banner(AndroidLauncher launcher) {
		// addContentView puts the banner directly under the content frame, so only its direct
		// children are searched; the result is null when there is no banner.
		ViewGroup content = launcher.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				return (AdView) content.getChildAt(i);
		return null;
	}

	private int bannerAt(String pos) {
		RunLib.adPos1 = pos;
		return ((FrameLayout.LayoutParams) banner(launch()).getLayoutParams()).gravity;
	}

	@Test
	public void startsTheGameAndSeedsTheHighscores() {
		// Stage "7" is written to the game's prefs file before the game starts, to check that the
		// stage is read from there.
		RuntimeEnvironment.getApplication().getSharedPreferences("bomber-pref", Context.MODE_PRIVATE).edit()
				.putString("stage", "7").commit();
		Driver d = new Driver();
		assertEquals("7", d.game.getStage());
		assertSame(d.launcher, d.game.adsRes);
		assertSame(d.launcher, d.game.callback);
		assertSame(d.game.intro, d.screen());
		SharedPreferences prefs = d.launcher.getSharedPreferences("DATA_SAVE", Context.MODE_PRIVATE);
		// The highscore store starts with one entry, Any with 1000, as JSON whose keys follow
		// DataSave's fields.
		assertEquals("{\"dataUsers\":[{\"name\":\"Any\",\"score\":\"1000\"}]}", prefs.getString("USER_DATA", null));
		assertEquals("Any", prefs.getString("USER_NAME", null));
		assertEquals("0", prefs.getString("USER_SCORE", null));
	}

	@Test
	public void bannerStandsAtItsPositionOrAtFive() {
		// A padded " 3 " still lands top right, while "8" and "abc" fall back to position 5,
		// bottom centre.
		assertEquals(Gravity.TOP | Gravity.RIGHT, bannerAt(" 3 "));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerAt("8"));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerAt("abc"));
	}

	@Test
	public void bannerHidesShowsAndGoesWithTheActivity() {
		AndroidLauncher launcher = launch();
		AdView banner = banner(launcher);
		launcher.Hidde();
		assertEquals(View.GONE, banner.getVisibility());
		launcher.Show();
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.destroy();
		assertNull(banner.getParent());
	}

	@Test
	public void fullAdShowsOnlyWhenLoaded() {
		AndroidLauncher launcher = launch();
		// With both settings at 1, the normal and exit ads are one object, so showing the normal
		// ad leaves the exit ad not loaded.
		assertSame(launcher.fullAdsNormal, launcher.fullAdsExit);
		assertTrue(launcher.checkAdFullStartLoaded());
		launcher.showInterstitial(false);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(launcher.checkAdFullExitLoaded());
		ad.dismiss();
		launcher.showFullAdsNormal();
		// While the ad is not loaded, showFullAdsNormal shows nothing: the latest dialog is still
		// the dismissed one.
		assertSame(ad, ShadowDialog.getLatestDialog());
		// Idling the looper lets the close callback reload the ad, so the exit ad can show.
		shadowOf(Looper.getMainLooper()).idle();
		launcher.showFullAdsWhenExit();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitAdOfAnotherNetworkIsAdOfItsOwn() {
		RunLib.adExit = 2;
		AndroidLauncher launcher = launch();
		// A different network for the exit ad gives a separate object; showing it leaves the
		// normal ad loaded.
		assertNotSame(launcher.fullAdsNormal, launcher.fullAdsExit);
		launcher.showFullAdsWhenExit();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(launcher.checkAdFullExitLoaded());
		assertTrue(launcher.checkAdFullStartLoaded());
	}

	@Test
	public void exitDialogClosesOnNoAndFinishesOnYes() {
		final AndroidLauncher launcher = launch();
		// showReward and showInterstitial(true) both open GameDialogExit; for each in turn, No
		// must close it without finishing the activity.
		for (Runnable call : new Runnable[] {launcher::showReward, () -> launcher.showInterstitial(true)}) {
			call.run();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog instanceof GameDialogExit && dialog.isShowing());
			assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing() || launcher.isFinishing());
		}
		launcher.showDialogGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void quangCaoAndIsAdFollowTheExitStatusAndNetwork() {
		AndroidLauncher launcher = launch();
		// The status is changed after launch and read when called: at 0, no dialog opens and isAd
		// answers false.
		RunLib.exitStatus = 0;
		launcher.showQuangCao();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(launcher.isAd());
		RunLib.exitStatus = 1;
		assertTrue(launcher.isAd());
		launcher.showQuangCao();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof GameDialogExit);
		// With no active network, isAd is false even at exit status 1.
		shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(launcher.isAd());
	}

	@Test
	public void rewardedVideoReportsItsEventsUntilReset() {
		AndroidLauncher launcher = launch();
		assertEquals("loaded", launcher.getRewardedVideo_Status());
		launcher.showRewardedVideo();
		assertEquals("opened", launcher.getRewardedVideo_Status());
		launcher.onRewarded(new RewardItem() {
			public String getType() {
				return "coins";
			}

			public int getAmount() {
				return 5;
			}
		});
		ShadowDialog.getLatestDialog().dismiss();
		// Closing is posted, so tasks run one by one until the status leaves opened.
		while (launcher.getRewardedVideo_Status().equals("opened"))
			shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("closed", launcher.getRewardedVideo_Status());
		assertTrue(launcher.getRewardedVideo_Rewarded());
		assertEquals("coins", launcher.getRewardedVideo_Type());
		assertEquals(5, launcher.getRewardedVideo_Amount());
		// Reset clears the reward flag; idling afterwards lets a new video load.
		launcher.resetRewardedVideo();
		assertFalse(launcher.getRewardedVideo_Rewarded());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loaded", launcher.getRewardedVideo_Status());
	}

	@Test
	public void shareRateAndToast() {
		AndroidLauncher launcher = launch();
		launcher.shareFaceBook();
		// The chooser wraps the real intent in EXTRA_INTENT; its text is the store link with this
		// package's name.
		Intent share = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.selderex.hero2", share.getStringExtra(Intent.EXTRA_TEXT));
		launcher.rateInGooglePlay();
		// The market link is the one started, so the web fallback is not reached here.
		assertEquals("market://details?id=com.selderex.hero2", shadowOf(launcher).getNextStartedActivity().getDataString());
		AndroidLauncher.showToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
}

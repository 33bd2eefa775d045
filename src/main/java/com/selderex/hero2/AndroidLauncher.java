/*
 * Android activity that hosts the libGDX BomberMan game and answers its requests for ads, exit
 * dialogs, sharing, rating and high-score screens. onCreate registers itself as the game's AdsRes
 * and MyGameCallback, then sets up the ad SDKs, the banner, the interstitial holders and an
 * optional rewarded video. On first run it also seeds a SharedPreferences store named DATA_SAVE.
 * Methods the game calls to show ads, dialogs or activities post their work through runOnUiThread.
 * The rewarded-video listener callbacks record status and reward in fields, and the game reads
 * them back by polling the getters.
 */
package com.selderex.hero2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selderex.hero2.highscore.DataSave;
import com.selderex.hero2.highscore.DataUser;
import com.selderex.hero2.highscore.InputName;
import com.selderex.hero2.highscore.KyLuc;
import com.selderex.hero2.listeners.AdsRes;
import com.selderex.hero2.listeners.MyGameCallback;
import com.selderex.hero2.qc.AdsClass;
import com.selderex.hero2.qc.Config;
import com.selderex.hero2.qc.FullAdsClass;
import com.selderex.hero2.qc.GameDialogExit;
import com.selderex.hero2.qc.Tools;
import com.selderex.hero2.qc.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.ppwdplib.atools.RunLib;
import com.ppwdplib.atools.f;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication implements AdsRes, MyGameCallback, RewardedVideoAdListener {
	/**
	 * Banner holder, null until addAds runs at the end of ad setup in onCreate; Show, Hidde and
	 * onDestroy all skip it while null.
	 */
	AdsClass ac;
	int i=0;
	/**
	 * Both names may point to one object when RunLib reports the same full and exit ad, so showing
	 * one also uses up the other.
	 */
	FullAdsClass fullAdsNormal, fullAdsExit;
	/**
	 * Set in onCreate and read by the static showToast, which needs onCreate to have run first.
	 */
	static Activity instance;
	/**
	 * Created only when a reward id is configured; loadRewardedVideoAd and showRewardedVideo need
	 * it to be non-null.
	 */
	private RewardedVideoAd mRewardedVideoAd;
	/**
	 * Holds "loaded", "opened" or "closed" from the latest listener callback, and null before any
	 * callback.
	 */
	private String mRewardedVideo_status ;
	private boolean mRewardedVideo_rewarded ;
	private String mRewardedVideo_type ;
	private int mRewardedVideo_amount ;
	SharedPreferences prefs;
	public static String email;
	/**
	 * Last score passed to onUpHighscore, kept in a field so the posted UI-thread runnable can
	 * read it.
	 */
	int scores = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The game's callbacks are set before initialize, so they are in place by the time the
		// backend starts the game.
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		BomberMan game = new BomberMan();
		game.setAdsRes(this);
		game.setMyGameCallback(this);
		initialize(game, config);
		instance=this;
		// RunLib is set up before the ad code below, because addAds and the full-ad check read
		// RunLib values.
		RunLib.setup(this,Config.sIdApp.trim(), Config.sApp.trim(), "GooglePlay","pu");
		if (Config.sSign != null && Config.sSign.length() > 0)
			if(!Config.sSign.equalsIgnoreCase("empty"))
				f.a(this, Config.sSign);
		// Each ad network is initialised only if AdsClass selects it, and AdMob also needs a
		// non-empty app id.
		if (AdsClass.useStartApp())
			StartAppSDK.init(this, Config.sDevStartApp.trim(),Config.sAppStartApp.trim(), true);
		if (AdsClass.useAdmob() && Config.sIdAdmobAppId != null && Config.sIdAdmobAppId.length() > 0) 
			MobileAds.initialize(this, Config.sIdAdmobAppId);
		addAds(this);
		fullAdsNormal = new FullAdsClass(this, false);
		// If the full and exit ad values are equal, one interstitial holder is shared instead of
		// creating a second.
		if (RunLib.getAdFull() == RunLib.getAdExit()) {
			fullAdsExit = fullAdsNormal;
		} else {
			fullAdsExit = new FullAdsClass(this, true);
		} 
		if (Config.sIdAdmobReward != null && Config.sIdAdmobReward.length() > 0) {
			if (!Config.sIdAdmobReward.equalsIgnoreCase("emmpty")) {
				mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
				mRewardedVideoAd.setRewardedVideoAdListener(this);
				loadRewardedVideoAd();
			} 
		} 
		
		Gson gson = new Gson() ;
		prefs = getSharedPreferences("DATA_SAVE", Context.MODE_PRIVATE) ;
		// First run only: stores a JSON list with one entry named "Any" scoring "1000", plus
		// USER_NAME "Any" and USER_SCORE "0". onUpHighscore later compares scores against
		// USER_SCORE.
		if (prefs.contains("USER_DATA") == false) {
			SharedPreferences.Editor editor = prefs.edit() ;
			
			DataUser dataUser = new DataUser() ;
			dataUser.dataUsers = new ArrayList<DataSave>() ;
			
			DataSave dataSave = new DataSave() ;
			dataSave.setName("Any") ;
			dataSave.setScore("1000") ;
			dataUser.dataUsers.add(dataSave) ;
			String save = gson.toJson(dataUser) ;
			
			editor.putString("USER_DATA", save) ;
			editor.putString("USER_NAME", "Any") ;
			editor.putString("USER_SCORE", "0") ;
			
			editor.apply() ;
			editor.commit() ;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the AdMob banner before the activity itself is torn down.
		if (ac != null)
			ac.destroyAdmob();
		super.onDestroy();
	}
	/**
	 * Banner position comes from RunLib.getAdPos1 and defaults to "5". For example, " 3 " gives
	 * "3", while "7" is out of the 1 to 6 range and "x" fails to parse, so both keep "5".
	 */
	public void addAds(Activity m) {
		String pos = "5";
		try {
			int po = Integer.parseInt(RunLib.getAdPos1().trim());
			if (po < 1 || po > 6)
				po = 5;
			pos = String.valueOf(po);
		} catch (Exception e) {
		}
		ac = new AdsClass(m, pos,Config.sBannerTransparent);
	}
	public static void showToast(String message) {
		Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
	}
	public void showFullAdsNormal() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing when the interstitial has not finished loading.
				if (fullAdsNormal.checkLoaded() == true) {
					fullAdsNormal.showFullAds();
				} 
			} 
		});
	}
	public boolean isAd() {
		// True only when the network is available and RunLib's exit status is exactly 1.
		if (Tools.isNetworkAvailable(this) && RunLib.getExitStatus() == 1) {
			return true;
		} 
		return false;
	}
	public void showDialogGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameDialogExit showQC = new GameDialogExit(AndroidLauncher.this);
				showQC.show();
			}
		});
	}
	public void Show() {
		if (ac != null)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ac.showAdds();
				}
			});
	}
	public void Hidde() {
		if (ac != null)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ac.hideAdds();
				}

			});
	}
	public void shareFaceBook() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Util.shareFacebook(AndroidLauncher.this);
			}

		});
	}
	public void rateInGooglePlay() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Util.rateGooglePlay(AndroidLauncher.this);
			}

		});
	}
	public void showFullAdsWhenExit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike showFullAdsNormal, this calls showFullAds without checking checkLoaded
				// first.
				fullAdsExit.showFullAds();
			}

		});
	}
	public void showQuangCao() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike showDialogGame, the dialog appears only when RunLib's exit status is 1.
				if(RunLib.getExitStatus()==1) {
					GameDialogExit showQC= new GameDialogExit(AndroidLauncher.this);
					showQC.show();
				}
			}
		});
	}

	private void loadRewardedVideoAd() {
		// Skips the request when an ad is already loaded, so repeated calls do not reload it.
		if (!mRewardedVideoAd.isLoaded())
			mRewardedVideoAd.loadAd(Config.sIdAdmobReward, new AdRequest.Builder().build());
	}
	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Starts loading the next video as soon as one closes, so another can be shown later.
		loadRewardedVideoAd();
		mRewardedVideo_status = "closed";
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		mRewardedVideo_status = "loaded";
	}

	@Override
	public void onRewardedVideoAdOpened() {
		mRewardedVideo_status = "opened";
	}

	@Override
	public void onRewarded(RewardItem reward) {
		// The flag stays true until the game calls resetRewardedVideo after granting the reward.
		mRewardedVideo_rewarded = true;
		mRewardedVideo_type = reward.getType();
		mRewardedVideo_amount = reward.getAmount();
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	public void showRewardedVideo() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mRewardedVideoAd.isLoaded())
					mRewardedVideoAd.show();
			}
		});
	}

	public void resetRewardedVideo() {
		mRewardedVideo_rewarded = false;
	}

	public String getRewardedVideo_Status() {
		return mRewardedVideo_status;
	}

	public boolean getRewardedVideo_Rewarded() {
		return mRewardedVideo_rewarded;
	}

	public String getRewardedVideo_Type() {
		return mRewardedVideo_type;
	}

	public int getRewardedVideo_Amount() {
		return mRewardedVideo_amount;
	}

	public boolean checkAdFullStartLoaded() {
		return fullAdsNormal.checkLoaded();
	}

	public boolean checkAdFullExitLoaded() {
		return fullAdsExit.checkLoaded();
	}
	@Override
	public void showInterstitial(boolean exit) {
		// Passing true shows the exit dialog rather than an interstitial; passing false shows the
		// normal interstitial if it is loaded.
		if (exit) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GameDialogExit showQC = new GameDialogExit(AndroidLauncher.this);
					showQC.show();
				}
			});
		} 
		else 
			showFullAdsNormal();
	}
	@Override
	public void showReward() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the exit dialog instead of the rewarded video.
				GameDialogExit showQC = new GameDialogExit(AndroidLauncher.this);
				showQC.show();
			}
		});
	}
	@Override
	public void onStartHighscore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(), KyLuc.class);
				// Opens the KyLuc activity with request code 0.
				startActivityForResult(i, 0);
			}
		});

	}
	@Override
	public void onUpHighscore(int score) {
		this.scores = score;
		Log.e("Main", "Scores:" + scores);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Main", "Score:" + scores);
				// USER_SCORE is stored as a string and parsed here. Name entry opens only for a
				// strictly higher score: with the seeded "0", a score of 250 opens InputName,
				// while 0 does not.
				int scoreOld = Integer.parseInt(prefs.getString("USER_SCORE", "0"));
				if(scoreOld < scores){
					Intent i = new Intent(getApplicationContext(),
							InputName.class);
					i.putExtra("score", scores);
					startActivity(i);
				}
			}
		});
	}

}

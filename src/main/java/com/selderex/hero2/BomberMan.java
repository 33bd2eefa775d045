/*
 * libGDX Game that holds the screens, stores progress and control layout in the "bomber-pref"
 * Preferences, and moves the player between stages. create seeds or repairs the stored data,
 * builds the screens and opens Loading. The screens then drive the game through startmenu,
 * nextStage, gameOver and the other navigation methods. Progress keys (stage, lives in "left",
 * score, points, power-ups) and control-layout keys are reset by separate methods, so starting
 * over keeps the controls. Ad and high-score requests go out through the AdsRes and MyGameCallback
 * that the host sets before the game starts.
 */
package com.selderex.hero2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.selderex.hero2.listeners.AdsRes;
import com.selderex.hero2.listeners.MyGameCallback;
import com.selderex.hero2.screens.CustomArrowsScreen;
import com.selderex.hero2.screens.GameOverScreen;
import com.selderex.hero2.screens.GameScreen;
import com.selderex.hero2.screens.IntroScreen;
import com.selderex.hero2.screens.Loading;
import com.selderex.hero2.screens.SettingsScreen;
import com.selderex.hero2.screens.StageScreen;
import com.selderex.hero2.screens.WinScreen;

public class BomberMan extends Game {

	public SettingsScreen settings;
	/**
	 * Created only in goToWinScreen, so it stays null until the last stage is cleared.
	 */
	public WinScreen win;
	public Loading loading;
	public StageScreen stage;
	public IntroScreen intro;
	public GameOverScreen gameOver;
	public GameScreen game;
	public CustomArrowsScreen customArrowsScreen;
	
	/**
	 * Stays null unless setAdsRes receives a non-null value; gameOver checks it before use.
	 */
	public AdsRes adsRes = null;
	public MyGameCallback callback;
	
	private Preferences prefs;
	
	public BomberMan()
	{
		adsRes = null;
	}
	
	public void setMyGameCallback(MyGameCallback callback)
	{
		// A null argument is ignored and keeps any callback already set.
		if(callback == null)return;
		this.callback = callback;
	}
	
	public void setAdsRes(AdsRes adsRes) {
		if(adsRes != null)this.adsRes = adsRes;
	}
	
	@Override
	public void create() 
	{
		prefs = Gdx.app.getPreferences("bomber-pref");
		if(getStage() == "")
		{
			setDefault();
			setDefSettings();
		}
		// Runs on every start. Any missing control key restores the whole control layout, and a
		// stored negative life count resets progress.
		checkSettings();
		checkLeft();
		loading = new Loading(this);
		gameOver = new GameOverScreen(this);
		stage = new StageScreen(this);
		intro = new IntroScreen(this);
		game = new GameScreen(this);
		settings = new SettingsScreen(this);
		customArrowsScreen = new CustomArrowsScreen(this);
		prefs.flush();
		this.setScreen(loading);
	}
	
	public void checkLeft()
	{
		// getInteger returns 0 for a missing key, so only a stored negative value triggers the
		// reset.
		if(prefs.getInteger("left")<0)
		{
			setDefault();
		}
	}
	
	private void checkSettings()
	{
		if(prefs.contains("sound-on") &&
				prefs.contains("controller-size") &&
				prefs.contains("controller-type") &&
				prefs.contains("x") &&
				prefs.contains("y") &&
				prefs.contains("xbomb") &&
				prefs.contains("ybomb") &&
				prefs.contains("opacity") &&
				prefs.contains("xdetonator") &&
				prefs.contains("ydetonator") &&
				prefs.contains("xl") &&
				prefs.contains("yl") &&
				prefs.contains("xr") &&
				prefs.contains("yr") &&
				prefs.contains("xu") &&
				prefs.contains("yu") &&
				prefs.contains("xd") &&
				prefs.contains("yd")
				)
			return;
		// Rewrites all 18 control keys, including ones already present, not just the missing ones.
		setDefSettings();
	}
	
	private void setDefSettings()
	{
		prefs.putInteger("controller-size", 1);
		prefs.putInteger("sound-on", 1);
		prefs.putInteger("controller-type", 1);
		prefs.putFloat("x",0);
		prefs.putFloat("y", 0);
		prefs.putFloat("xl",3);
		prefs.putFloat("yl", 3);
		prefs.putFloat("xr",7);
		prefs.putFloat("yr", 3);
		prefs.putFloat("xu",5);
		prefs.putFloat("yu", 5);
		prefs.putFloat("xd",5);
		prefs.putFloat("yd", 1);
		prefs.putInteger("opacity",9);
		prefs.putFloat("xdetonator",21);
		prefs.putFloat("ydetonator", 6);
		prefs.putFloat("xbomb",21);
		prefs.putFloat("ybomb", 3);
		prefs.flush();
	}
	
	private void setDefault()
	{
		// Resets progress to stage "1" with 2 lives; "stage-before" is left as it is.
		prefs.putInteger("bombs", 0);
		prefs.putInteger("flames", 0);
		prefs.putInteger("speed", 0);
		prefs.putInteger("wallpass", 0);
		prefs.putInteger("detonator", 0);
		prefs.putInteger("bombpass", 0);
		prefs.putInteger("score", 0);
		prefs.putInteger("left", 2);
		prefs.putString("stage", "1");
		prefs.putInteger("flamepass", 0);
		prefs.putInteger("points", 0);
		prefs.flush();
	}
	
	public void updatePrefs()
	{
		prefs.flush();
	}

	public void startmenu()
	{
		this.setScreen(intro);
	}
	
	
	public void nextStage()
	{
		// The tests run in order on the same s, so an earlier match can feed a later one. Each
		// number in the table maps to a letter, and each letter maps to a number. Example: "5"
		// becomes "A" and 5 is saved as stage-before. From "A", the letter branch gives 5+1 = "6".
		// From "49", the stage becomes "J", then 50; "50" becomes "F", then 51.
		String s = getStage();
		String sOld = s;
		if(s.equals("A"))
		{
			s = "6";
		}
		if(s.equals("B"))
		{
			s = "11";
		}
		if(s.equals("C"))
		{
			s = "16";
		}
		if(s.equals("D"))
		{
			s = "21";
		}
		if(s.equals("E"))
		{
			s = "26";
		}
		if(s.equals("F"))
		{
			s = "31";
		}
		if(s.equals("G"))
		{
			s = "36";
		}
		if(s.equals("H"))
		{
			s = "40";
		}
		if(s.equals("I"))
		{
			s = "45";
		}
		if(s.equals("J"))
		{
			s = "50";
		}
		if(s.equals("F"))
		{
			s = "51";
		}
		if(s.equals("G"))
		{
			s = "56";
		}
		if(s.equals("H"))
		{
			s = "61";
		}
		if(s.equals("I"))
		{
			s = "66";
		}
		if(s.equals("J"))
		{
			s = "71";
		}
		if(s.equals("F"))
		{
			s = "76";
		}
		if(s.equals("G"))
		{
			s = "81";
		}
		if(s.equals("H"))
		{
			s = "86";
		}
		if(s.equals("I"))
		{
			s = "91";
		}
		if(s.equals("J"))
		{
			s = "96";
		}
		if(s.equals("5"))
		{
			s = "A";
		}
		if(s.equals("10"))
		{
			s = "B";
		}
		if(s.equals("15"))
		{
			s = "C";
		}
		if(s.equals("20"))
		{
			s = "D";
		}
		if(s.equals("25"))
		{
			s = "E";
		}
		if(s.equals("30"))
		{
			s = "F";
		}
		if(s.equals("35"))
		{
			s = "G";
		}
		if(s.equals("39"))
		{
			s = "H";
		}
		if(s.equals("44"))
		{
			s = "I";
		}
		if(s.equals("49"))
		{
			s = "J";
		}
		if(s.equals("50"))
		{
			s = "F";
		}
		if(s.equals("55"))
		{
			s = "G";
		}
		if(s.equals("60"))
		{
			s = "H";
		}
		if(s.equals("65"))
		{
			s = "I";
		}
		if(s.equals("70"))
		{
			s = "J";
		}
		if(s.equals("80"))
		{
			s = "F";
		}
		if(s.equals("85"))
		{
			s = "G";
		}
		if(s.equals("90"))
		{
			s = "H";
		}
		if(s.equals("95"))
		{
			s = "I";
		}
		if(s.equals("100"))
		{
			s = "J";
		}
		if(s.equals("110"))
		{
			s = "F";
		}
		if(s.equals("120"))
		{
			s = "G";
		}
		if(s.equals("130"))
		{
			s = "H";
		}
		if(s.equals("140"))
		{
			s = "I";
		}
		if(s.equals("150"))
		{
			s = "J";
		}
		// Reached with s unchanged only when no table entry matched, so s is a plain number here;
		// "7" becomes "8".
		if(s.equals(sOld))
			s = Integer.toString(Integer.parseInt(s)+1);
		// Letters repeat in later blocks, so a letter leads on to the stage after the numbered one
		// that led to it.
		if(!Character.isDigit(sOld.charAt(0)))
			s = Integer.toString(prefs.getInteger("stage-before")+1);
		else if(!Character.isDigit(s.charAt(0)))
			prefs.putInteger("stage-before", Integer.parseInt(sOld));
		
		prefs.putString("stage", s);
		// Each call to nextStage adds one life.
		prefs.putInteger("left",prefs.getInteger("left")+1);
		prefs.flush();
		
		// Stored stage "150", reached from "149" by the +1 rule, ends the game with the win screen
		// instead of the stage screen.
		if(getStage().equals("150") == false)
			stageScreen();
		else
			goToWinScreen();
	}
	
	public void startFromBegining()
	{
		// Resets only progress; control settings are kept.
		setDefault();
		this.setScreen(intro);
	}
	
	public void goToWinScreen()
	{
		win = new WinScreen(this);
		this.setScreen(win);
	}
	
	public void losePowers()
	{
		// Clears only the pass and detonator powers; bombs, flames and speed carry over.
		prefs.putInteger("wallpass", 0);
		prefs.putInteger("detonator", 0);
		prefs.putInteger("bombpass", 0);
		prefs.putInteger("flamepass", 0);
		prefs.flush();
	}
	
	public void setPoints(int points)
	{
		// The host is told first and may open name entry if the score beats its stored best; then
		// the value is saved locally.
		if(callback != null)
			callback.onUpHighscore(points);
		prefs.putInteger("points", points);
		prefs.flush();
	}
	
	public void gameOver()
	{
		// Requests the non-exit interstitial, then resets progress before showing the game-over
		// screen.
		if(adsRes != null)
			adsRes.showInterstitial(false);
		this.setDefault();
		this.setScreen(gameOver);
	}

	/**
	 * Overrides Game.resize with no body, so the active screen is not passed size changes.
	 */
	@Override
	public void resize(int width, int height) 
	{
	}
	
	public Preferences getPrefs()
	{
		return prefs;
	}
	
	public void stageScreen()
	{
		// Shows the stage screen first, then lets the game screen preload while it is visible.
		this.setScreen(stage);
		game.preLoad();
	}
	
	public String getStage()
	{
		// libGDX returns "" when no stage is stored.
		return prefs.getString("stage");
	}
	
}

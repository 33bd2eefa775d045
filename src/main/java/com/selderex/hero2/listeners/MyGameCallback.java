/*
 * Two calls the game makes to its host: open the highscore view, and report a score as an int.
 */
package com.selderex.hero2.listeners;

/**
 * Highscore requests that the game makes of its host.
 */
public interface MyGameCallback {
	void onStartHighscore();

	void onUpHighscore(int score);
}

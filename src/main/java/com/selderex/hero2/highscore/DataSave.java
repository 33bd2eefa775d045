/*
 * Holds a name and a score, both kept as strings; these field names are the keys that appear in
 * the stored highscore JSON.
 */
package com.selderex.hero2.highscore;

/**
 * One saved score. Gson reads and writes it by field name inside DataUser.
 */
public class DataSave {
	private String name;
	private String score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}

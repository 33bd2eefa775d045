/*
 * Wraps the list of DataSave entries kept as saved JSON.
 */
package com.selderex.hero2.highscore;

import java.util.ArrayList;

public class DataUser {
	public ArrayList<DataSave> dataUsers;
	public DataUser() {
		dataUsers = new ArrayList<DataSave>();
	}
}

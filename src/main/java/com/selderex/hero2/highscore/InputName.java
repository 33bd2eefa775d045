/*
 * Shows the score passed in the launching intent and lets the player enter a name, then records
 * that score in the JSON list stored in shared preferences under USER_DATA. The name field is
 * prefilled from USER_NAME unless that holds the fallback "Any". On OK the JSON is parsed into a
 * DataUser, an entry with the same name gets its score replaced, otherwise a new entry is
 * appended, and the list is written back before the screen closes. Cancel closes without writing.
 */
package com.selderex.hero2.highscore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selderex.hero2.R;
import com.google.gson.Gson;

public class InputName extends Activity {
	private EditText inputEt;
	private Button okBut;
	private Button cancelBut;
	Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.input_name);
		final Gson gson = new Gson();
		final SharedPreferences pres = getSharedPreferences(
				"DATA_SAVE", Context.MODE_PRIVATE);
		// Read once when the screen is created; the OK handler parses this captured string rather
		// than reading the preferences again.
		final String jsonSave = pres.getString("USER_DATA", null);
		String name = pres.getString("USER_NAME", "Any");
		if (jsonSave == null) {
			Log.e("Input", "fsdfds:");
			finish();
		}
		// Defaults to 0 when the intent carries no score extra.
		final int scoreCur = getIntent().getIntExtra("score", 0);
		TextView txtScore = (TextView) findViewById(R.id.txtScore);
		txtScore.setText(scoreCur + "$");
		inputEt = (EditText) findViewById(R.id.txtEdittext);
		// "Any" is the fallback used when no name was stored, so in that case the field starts
		// empty.
		if (name.equals("Any")) {
			inputEt.setText("");
		} else {
			inputEt.setText("" + name);
		}
		okBut = (Button) findViewById(R.id.btn_ok);
		okBut.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				String name = inputEt.getText().toString();
				boolean check = false;
				DataUser dataUser = gson.fromJson(jsonSave, DataUser.class);
				// Name matching is exact and case-sensitive, and only the first match is changed;
				// its score is overwritten whatever it was, e.g. a stored 500 becomes 200 if 200
				// was just scored.
				for (int i = 0; i < dataUser.dataUsers.size(); i++) {
					if (dataUser.dataUsers.get(i).getName().equals("" + name)) {
						dataUser.dataUsers.get(i).setScore("" + scoreCur);
						Log.e("Input", "Check:" + "Sua doi");
						check = true;
						break;
					}
				}
				// No entry had this name, so a new one is appended at the end of the list.
				if (!check) {
					Log.e("Input", "Check:" + "them moi");
					DataSave newsave = new DataSave();
					newsave.setName("" + name);
					newsave.setScore("" + scoreCur);
					dataUser.dataUsers.add(newsave);
				}
				// The whole list is serialized and replaces the previous USER_DATA value.
				String json = gson.toJson(dataUser);
				Editor editor = pres.edit();
				editor.putString("USER_DATA", json);
				editor.apply();
				editor.commit();
				Log.e("Input", "Json:" + json);
				finish();
			}
		});
		cancelBut = (Button) findViewById(R.id.btn_cancel);
		cancelBut.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void saveSettings() {

	}

}

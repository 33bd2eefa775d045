/*
 * Shows a high-score table built from the JSON list saved under USER_DATA, one row per entry,
 * sorted by score from highest down and drawn by ListViewAdapter inside an EndlessListView. Each
 * row is a map using the KEY_ constants, which the adapter reads back. A second path appends rows
 * fetched as XML from URL through an AsyncTask, started by the list's load-more callback only
 * while mHaveMoreDataToLoad is true. That flag starts false and is set only when such a load
 * finishes, from the total count and a page size of 30.
 */
package com.selderex.hero2.highscore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.selderex.hero2.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KyLuc extends Activity {
	/**
	 * These keys name the fields of every row map and are read by ListViewAdapter; KEY_ITEM is the
	 * XML tag of each fetched row.
	 */
	static final String KEY_ITEM = "items";
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";
	static final String KEY_SCORE = "score";
	static final String KEY_EMAIL = "email";
	private Button closeBut;

	private Score[] highscoreList = {};
	private boolean loading = false;
	int count;
	EndlessListView lv = null;
	ListViewAdapter adapter = null;
	NodeList nl = null;
	private Score sco = null;
	Document doc;
	int current_page;
	private String URL;
	private boolean mHaveMoreDataToLoad;
	Element e;
	ArrayList<HashMap<String, String>> menuItems;
	HashMap<String, String> map;
	String xml;
	XMLParser parser;
	ProgressDialog pDialog;
	private NumberFormat formatter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kyluc);
		SharedPreferences prefs = getSharedPreferences(
				"DATA_SAVE", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = prefs.getString("USER_DATA", null);
		// Nothing has been saved yet, so the screen closes instead of showing an empty table.
		if (json == null) {
			finish();
			return;
		}
		DataUser dataUser = gson.fromJson(json, DataUser.class);
		lv = (EndlessListView) findViewById(R.id.endlessListView);
		lv.setLoadMoreListener(loadMoreListener);
		// This local list, not the menuItems field, is the one handed to the adapter.
		ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < dataUser.dataUsers.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Ids follow the stored order before sorting, so they need not match the rank shown;
			// the adapter numbers rows from their position instead.
			map.put(KEY_ID, "" + (i + 1));
			map.put(KEY_NAME, dataUser.dataUsers.get(i).getName());
			map.put(KEY_SCORE, dataUser.dataUsers.get(i).getScore());
			map.put(KEY_EMAIL, dataUser.dataUsers.get(i).getName()
					+ "@gmail.com");
			menuItems.add(map);
		}

		// Highest score first, compared as numbers
		Collections.sort(menuItems,
				new Comparator<HashMap<String, String>>() {
					@Override
					public int compare(HashMap<String, String> lhs,
							HashMap<String, String> rhs) {
						// Arguments are swapped to get descending order, e.g. 300 sorts before
						// 120; a score that is not an integer makes parseInt throw.
						return Integer.compare(
								Integer.parseInt(rhs.get(KEY_SCORE)),
								Integer.parseInt(lhs.get(KEY_SCORE)));
					}
				});
		adapter = new ListViewAdapter(KyLuc.this, menuItems);
		lv.setAdapter(adapter);
		formatter = new DecimalFormat("$###,###,###");
		closeBut = (Button) findViewById(R.id.close_but);
		closeBut.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}


	private void loadMoreData() {
		// A fresh task object is needed for each load because an AsyncTask instance can be
		// executed only once.
		new loadMoreListView().execute((Void) null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and the key is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class loadMoreListView extends
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(KyLuc.this);
			pDialog.setMessage("Bạn vui lòng chờ giây lát...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Void... params) {
			menuItems = new ArrayList<HashMap<String, String>>();
			// Fetching and parsing run in this Runnable on the UI thread; the list returned below
			// is the same object the Runnable fills.
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						Log.e("url", URL);
						xml = parser.getXmlFromUrl(URL);
						doc = parser.getDomElement(xml);
						nl = doc.getElementsByTagName(KEY_ITEM);
						Element e1 = (Element) doc.getElementsByTagName(
								"results").item(0);
						// count is the total number of results reported by the results element,
						// later used to work out how many pages exist.
						count = Integer.parseInt(e1.getAttribute("count"));
						Log.e("nl", String.valueOf(nl.getLength()));
						for (int i = 0; i < nl.getLength(); i++) {
							map = new HashMap<String, String>();
							e = (Element) nl.item(i);
							map.put(KEY_ID, parser.getValue(e, KEY_ID));
							map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
							map.put(KEY_SCORE, parser.getValue(e, KEY_SCORE));
							map.put(KEY_EMAIL, parser.getValue(e, KEY_EMAIL));
							menuItems.add(map);
						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"Kết nối thất bại.Bạn vui lòng kiểm tra lại kết nối mạng.",
								Toast.LENGTH_LONG).show();
						finish();
					}
				}
			});

			return menuItems;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

			pDialog.dismiss();

			// addItems ignores a null or empty result, so nothing is redrawn then.
			adapter.addItems(result);

			// Lets the list view know the load ended; more data remains while current_page is
			// below the page count, a ceiling division of count by 30, e.g. count 61 gives 3
			// pages.
			lv.loadMoreCompleat();
			// Pages hold 30 entries each
			mHaveMoreDataToLoad = (current_page < ((count % 30 == 0) ? (count / 30)
					: ((count / 30) + 1))) ? true : false;

		}
	}

	/**
	 * Called by the list view when more rows are wanted; it returns true only when a load was
	 * started, otherwise it shows a done toast and returns false.
	 */
	private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
		@Override
		public boolean onLoadMore() {

			boolean rel = false;
			if (mHaveMoreDataToLoad) {
				loadMoreData();
				// Always true here, since this branch needs the flag to be set.
				rel = mHaveMoreDataToLoad;
			} else {
				Toast.makeText(KyLuc.this, "Đã tải xong dữ liệu",
						Toast.LENGTH_SHORT).show();
			}
			return rel;
		}
	};
}

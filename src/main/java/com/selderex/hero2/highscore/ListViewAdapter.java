/*
 * Turns a list of row maps keyed by KyLuc's KEY_ constants into list rows, inflating one
 * kyluclistview layout per row unless a recycled view is handed in. Each row shows a rank from its
 * position, the name, the score formatted as a dollar amount with grouping, and the email only
 * when it contains @. addItems appends rows and notifies the list so it redraws.
 */
package com.selderex.hero2.highscore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderex.hero2.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so every new adapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	private NumberFormat formatter;

	public ListViewAdapter(Activity a, ArrayList<HashMap<String, String>> mdata) {
		activity = a;
		data = mdata;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Scores format like $1,234,567 for 1234567.
		formatter = new DecimalFormat("$###,###,###");
		Log.e("Adapter", "Size" + data.size());
	}

	public int getCount() {
		// The list passed to the constructor must not be null, since both this and the constructor
		// call size() on it.
		return data.size();
	}

	public void addItems(ArrayList<HashMap<String, String>> mlist) {
		// Null or empty input is ignored and triggers no refresh.
		if (mlist != null && mlist.size() > 0) {
			if (data == null) {
				data = new ArrayList<HashMap<String, String>>();
			}
			data.addAll(mlist);
			notifyDataSetChanged();
		}
	}

	public Object getItem(int position) {
		// Returns the position itself, not the row map.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row keeps its old contents, so every field, including the email visibility,
		// is set again below.
		if (convertView == null)
			vi = inflater.inflate(R.layout.kyluclistview, null);
		TextView name = (TextView) vi.findViewById(R.id.playername);
		TextView score = (TextView) vi.findViewById(R.id.playerscore);
		TextView order = (TextView) vi.findViewById(R.id.playerOrder);
		final TextView email = (TextView) vi.findViewById(R.id.playerEmail);
		HashMap<String, String> score_item = data.get(position);
		name.setText(score_item.get(KyLuc.KEY_NAME));
		// Scores must be integer strings, e.g. "1500" shows as $1,500; anything else makes
		// parseInt throw.
		score.setText(formatter.format(Integer.parseInt(score_item
				.get(KyLuc.KEY_SCORE))));
		// Both branches set the visibility so a recycled row never keeps the previous row's state.
		if (!score_item.get(KyLuc.KEY_EMAIL).contains("@")) {
			email.setVisibility(View.GONE);
		} else {
			email.setVisibility(View.VISIBLE);
			email.setText(score_item.get(KyLuc.KEY_EMAIL));
		}
		// Rank comes from the position, e.g. position 0 shows "1. ", independent of KEY_ID.
		order.setText(String.valueOf(position + 1) + ". ");
		return vi;
	}
}

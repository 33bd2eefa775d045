/*
 * Registers itself as its own scroll listener, so no outside scroll listener is needed. The
 * loading flag stops repeated requests until loadMoreCompleat clears it.
 */
package com.selderex.hero2.highscore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadMoreListener for more rows when its last row comes into view.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnLoadMoreListener {
		/** Answers true when a load has started. */
		boolean onLoadMore();
	}

	private OnLoadMoreListener listener;
	private boolean loading;

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}

	public void loadMoreCompleat() {
		loading = false;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires once the visible range reaches the end, e.g. first 10 plus 5 visible with 15
		// total. An empty list never fires. A false answer leaves loading clear, so the next
		// scroll asks again.
		if (listener != null && total > 0 && first + visible >= total && !loading)
			loading = listener.onLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}
}

package cn.mivarex.rainbow.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a loading footer: when the user scrolls to the last row and stops, it shows
 * "正在加载..." and asks its {@link ILoadListener} for more; {@link #loadComplete()} hides it.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private TextView footer;
	private int lastVisibleItem;
	private int totalItemCount;
	private boolean isLoading;
	private ILoadListener iLoadListener;

	public LoadListView(Context context) {
		super(context);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// The footer row stays in the list; only its text is shown or hidden.
		LinearLayout footerRow = new LinearLayout(context);
		footer = new TextView(context);
		footer.setText("正在加载...");
		footer.setGravity(Gravity.CENTER);
		footer.setTextColor(Color.GRAY);
		footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		footer.setPadding(0, pad, 0, pad);
		footer.setVisibility(View.GONE);
		footerRow.addView(footer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerRow, null, false);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (totalItemCount == lastVisibleItem
				&& scrollState == SCROLL_STATE_IDLE && !isLoading) {
			isLoading = true;
			footer.setVisibility(View.VISIBLE);
			if (iLoadListener != null) {
				iLoadListener.onLoad();
			}
		}
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	/** Ends a load: hides the footer and lets the next scroll to the end load again. */
	public void loadComplete() {
		isLoading = false;
		footer.setVisibility(View.GONE);
	}

	public interface ILoadListener {
		void onLoad();
	}
}

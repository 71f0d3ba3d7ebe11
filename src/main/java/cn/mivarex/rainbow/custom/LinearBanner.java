package cn.mivarex.rainbow.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line banner that shows the strings of {@link #setList(List)} one after another, the next
 * one every few seconds while scrolling is started.
 */
public class LinearBanner extends LinearLayout {

	private static final long INTERVAL = 3000;

	private final TextView textView;
	private final List<String> list = new ArrayList<String>();
	private int index;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (list.size() > 1) {
				index = (index + 1) % list.size();
				textView.setText(list.get(index));
				postDelayed(this, INTERVAL);
			}
		}
	};

	public LinearBanner(Context context) {
		this(context, null);
	}

	public LinearBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		textView = new TextView(context);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(Color.DKGRAY);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/** Shows the first string of the list; the others follow once {@link #startScroll()} runs. */
	public void setList(List<String> strings) {
		list.clear();
		list.addAll(strings);
		index = 0;
		textView.setText(list.isEmpty() ? "" : list.get(0));
	}

	public void startScroll() {
		removeCallbacks(next);
		postDelayed(next, INTERVAL);
	}

	public void stopScroll() {
		removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopScroll();
		super.onDetachedFromWindow();
	}
}

package cn.mivarex.rainbow.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.mivarex.rainbow.custom.MyGridview;

/**
 * The same grid as {@link MyGridview} (measures all its rows), under the name OnLineFragment uses.
 */
public class MyGridView extends MyGridview {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

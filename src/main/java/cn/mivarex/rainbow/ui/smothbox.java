package cn.mivarex.rainbow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box of the login screen's agreement line.
 */
public class smothbox extends CheckBox {

	public smothbox(Context context) {
		super(context);
	}

	public smothbox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public smothbox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

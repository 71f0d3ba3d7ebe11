package cn.mivarex.rainbow.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures all its rows, so that it can sit in a ScrollView.
 */
public class MyList extends ListView {

	public MyList(Context context) {
		super(context);
	}

	public MyList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

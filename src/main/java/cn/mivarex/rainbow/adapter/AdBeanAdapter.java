/*
 * Binds AdBean rows: the title goes into tx_title and the picture loaded from the content field
 * goes into img_icon.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.AdBean;

import java.util.List;

/**
 * AdBeanAdapter(更多：图标 + 标题)
 */
public class AdBeanAdapter extends RowAdapter<AdBean> {

	public AdBeanAdapter(Context context, List<AdBean> list) {
		super(context, list, R.layout.adbean_item, R.id.tx_title, R.id.img_icon);
	}

	@Override
	void bind(AdBean a, View[] v) {
		texts(v, a.title);
		// v[1] is img_icon because of the id order passed to super. Placeholder 0 blanks the image
		// until the cached or downloaded picture arrives.
		image((ImageView) v[1], a.content, 0);
	}
}

/*
 * Base list adapter. A subclass supplies a row layout and an ordered list of view ids, and
 * implements bind to fill one row. getView inflates the layout only for a new row, looks up the
 * views once and stores them as the row's tag, so reused rows skip findViewById. The texts helper
 * fills TextViews in id order, and image loads pictures from the shared bitmap cache or through a
 * BitmapTask.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.App;
import cn.mivarex.rainbow.net.BitmapTask;

import java.util.List;

/**
 * 列表适配器的共用部分: 数据、行布局复用; 子类在 bind 里填一行(v 按 ids 的顺序)
 */
public abstract class RowAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Held by reference and shared with subclasses, so changes made through any holder of this
	 * list show after notifyDataSetChanged.
	 */
	protected List<T> list;
	private int layout;
	private int[] ids;

	RowAdapter(Context context, List<T> list, int layout, int... ids) {
		this.context = context;
		this.list = list;
		this.layout = layout;
		this.ids = ids;
	}

	public void addList(List<T> data) {
		// Appends only, so the caller must call notifyDataSetChanged for the ListView to update.
		list.addAll(data);
	}

	abstract void bind(T item, View[] v);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, null);
			// The array is built once per inflated row and handed back through the tag each time
			// the row is reused.
			View[] v = new View[ids.length];
			for (int i = 0; i < ids.length; i++) {
				v[i] = convertView.findViewById(ids[i]);
			}
			convertView.setTag(v);
		}
		// The tag is cast to View[], so every convertView must come from this adapter.
		bind(list.get(position), (View[]) convertView.getTag());
		return convertView;
	}

	/** 依次填 v[0], v[1]... 的文字 */
	static void texts(View[] v, String... s) {
		// The loop runs over the strings, not the views, so views after the last string, such as
		// images, are left alone. s[i] goes into v[i], so the TextView ids must come first.
		for (int i = 0; i < s.length; i++) {
			((TextView) v[i]).setText(s[i]);
		}
	}

	/** 缓存里有图就用, 没有先放 empty(0 为空图)再下载 */
	static void image(ImageView iv, String url, int empty) {
		// The tag records the url this view last asked for, so a recycled row gets its new url
		// here.
		iv.setTag(url);
		Bitmap bitmap = App.getLruCache().getBitmap(url);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			// An empty value of 0 means no placeholder: the view is blanked so that a recycled row
			// does not keep showing the previous item's picture.
			if (empty == 0) {
				iv.setImageBitmap(null);
			} else {
				iv.setImageResource(empty);
			}
			new BitmapTask(iv, url).execute();
		}
	}
}

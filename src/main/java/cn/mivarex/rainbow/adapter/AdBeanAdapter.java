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
import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.AdBean;
import cn.mivarex.rainbow.net.BitmapTask;
import cn.mivarex.rainbow.tools.ImageLruCache;

import java.util.List;

/**
 * AdBeanAdapter(更多：图标 + 标题)
 */
public class AdBeanAdapter extends BaseAdapter {
	private Context context;
	private List<AdBean> list;
	private ImageLruCache lruCache;

	public AdBeanAdapter(Context context, List<AdBean> list) {
		this.context = context;
		this.list = list;
		lruCache = App.getLruCache();
	}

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adbean_item, null);
			holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.tx_title = (TextView) convertView.findViewById(R.id.tx_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AdBean a = list.get(position);
		holder.tx_title.setText(a.title);
		holder.img_icon.setTag(a.content);
		Bitmap bitmap = lruCache.getBitmap(a.content);
		if (bitmap != null) {
			holder.img_icon.setImageBitmap(bitmap);
		} else {
			holder.img_icon.setImageBitmap(null);
			new BitmapTask(holder.img_icon, a.content).execute();
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_icon;
		TextView tx_title;
	}
}

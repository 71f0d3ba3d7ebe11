package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.App;
import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.User_fans_Bean;
import cn.mivarex.rainbow.net.BitmapTask;
import cn.mivarex.rainbow.tools.ImageLruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * UserFansAdapter(我的粉丝)
 */
public class UserFansAdapter extends BaseAdapter {
	private Context context;
	private List<User_fans_Bean.DataBean> list = new ArrayList<User_fans_Bean.DataBean>();
	private ImageLruCache lruCache;

	public UserFansAdapter(Context context) {
		this.context = context;
		lruCache = App.getLruCache();
	}

	public void addList(List<User_fans_Bean.DataBean> data) {
		list.clear();
		list.addAll(data);
	}

	public void addMoreList(List<User_fans_Bean.DataBean> data) {
		list.addAll(data);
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
					R.layout.centre_fans_item, null);
			holder.img_fans_icon = (ImageView) convertView.findViewById(R.id.img_fans_icon);
			holder.tx_fans_name = (TextView) convertView.findViewById(R.id.tx_fans_name);
			holder.tx_fans_phone = (TextView) convertView.findViewById(R.id.tx_fans_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User_fans_Bean.DataBean fan = list.get(position);
		holder.tx_fans_name.setText(TextUtils.isEmpty(fan.getNickname()) ? "未设置昵称" : fan.getNickname());
		holder.tx_fans_phone.setText(fan.getPhone());
		String icon = fan.getIcon();
		holder.img_fans_icon.setTag(icon);
		if (TextUtils.isEmpty(icon)) {
			holder.img_fans_icon.setImageResource(R.drawable.centre_avatar);
		} else {
			Bitmap bitmap = lruCache.getBitmap(icon);
			if (bitmap != null) {
				holder.img_fans_icon.setImageBitmap(bitmap);
			} else {
				holder.img_fans_icon.setImageResource(R.drawable.centre_avatar);
				new BitmapTask(holder.img_fans_icon, icon).execute();
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_fans_icon;
		TextView tx_fans_name, tx_fans_phone;
	}
}

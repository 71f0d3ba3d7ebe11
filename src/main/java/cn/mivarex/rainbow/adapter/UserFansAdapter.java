/*
 * Lists fans with nickname, phone and avatar. addList replaces the whole list, while addMoreList
 * appends more rows; neither notifies the view.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.User_fans_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * UserFansAdapter(我的粉丝)
 */
public class UserFansAdapter extends RowAdapter<User_fans_Bean.DataBean> {

	public UserFansAdapter(Context context) {
		super(context, new ArrayList<User_fans_Bean.DataBean>(), R.layout.centre_fans_item,
				R.id.tx_fans_name, R.id.tx_fans_phone, R.id.img_fans_icon);
	}

	@Override
	public void addList(List<User_fans_Bean.DataBean> data) {
		// Clearing first makes addList replace the list, where the base version appends to it.
		list.clear();
		list.addAll(data);
	}

	public void addMoreList(List<User_fans_Bean.DataBean> data) {
		list.addAll(data);
	}

	@Override
	void bind(User_fans_Bean.DataBean fan, View[] v) {
		// An empty or null nickname shows as 未设置昵称.
		texts(v, TextUtils.isEmpty(fan.getNickname()) ? "未设置昵称" : fan.getNickname(), fan.getPhone());
		ImageView icon = (ImageView) v[2];
		String url = fan.getIcon();
		if (TextUtils.isEmpty(url)) {
			// The tag is updated even when there is no url, so the view does not keep the previous
			// row's url.
			icon.setTag(url);
			icon.setImageResource(R.drawable.centre_avatar);
		} else {
			image(icon, url, R.drawable.centre_avatar);
		}
	}
}

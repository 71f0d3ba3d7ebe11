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
import cn.mivarex.rainbow.entity.JinDMeuaGoodsBean;
import cn.mivarex.rainbow.net.BitmapTask;
import cn.mivarex.rainbow.tools.ImageLruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东商品(图片 + 名称 + 价格 + 销量)
 */
public class JDGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<JinDMeuaGoodsBean.GoodsDataBean> list = new ArrayList<>();
	private ImageLruCache lruCache;

	public JDGoodsAdapter(Context context) {
		this.context = context;
		lruCache = App.getLruCache();
	}

	public void addList(List<JinDMeuaGoodsBean.GoodsDataBean> data) {
		list.addAll(data);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
					R.layout.jd_goods_item, null);
			holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
			holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tv_goods_sales = (TextView) convertView.findViewById(R.id.tv_goods_sales);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JinDMeuaGoodsBean.GoodsDataBean goods = list.get(position);
		holder.tv_goods_name.setText(goods.getGoodsName());
		holder.tv_goods_price.setText("¥" + goods.getPrice());
		holder.tv_goods_sales.setText("销量 " + goods.getSales());
		String url = goods.getImgUrl();
		holder.iv_goods.setTag(url);
		Bitmap bitmap = lruCache.getBitmap(url);
		if (bitmap != null) {
			holder.iv_goods.setImageBitmap(bitmap);
		} else {
			holder.iv_goods.setImageResource(R.drawable.goods_img);
			new BitmapTask(holder.iv_goods, url).execute();
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_goods_sales;
	}
}

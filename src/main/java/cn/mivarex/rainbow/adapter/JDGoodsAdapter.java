/*
 * Lists goods with name, price, sales count and picture. The adapter starts from an empty list
 * that addList fills and clear empties.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.JinDMeuaGoodsBean;

import java.util.ArrayList;

/**
 * 京东商品(图片 + 名称 + 价格 + 销量)
 */
public class JDGoodsAdapter extends RowAdapter<JinDMeuaGoodsBean.GoodsDataBean> {

	public JDGoodsAdapter(Context context) {
		super(context, new ArrayList<JinDMeuaGoodsBean.GoodsDataBean>(), R.layout.jd_goods_item,
				R.id.tv_goods_name, R.id.tv_goods_price, R.id.tv_goods_sales, R.id.iv_goods);
	}

	public void clear() {
		// Unlike addList, clear notifies the view itself, so the list redraws empty at once.
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	void bind(JinDMeuaGoodsBean.GoodsDataBean goods, View[] v) {
		texts(v, goods.getGoodsName(), "¥" + goods.getPrice(), "销量 " + goods.getSales());
		// v[3] is iv_goods. goods_img shows until a cached or downloaded picture replaces it.
		image((ImageView) v[3], goods.getImgUrl(), R.drawable.goods_img);
	}
}

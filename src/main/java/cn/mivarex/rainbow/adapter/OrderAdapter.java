/*
 * Shows commission orders: order number, status, goods title, paid price, commission and time, in
 * the order of the ids passed to RowAdapter.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserOrders;

import java.util.List;

/**
 * OrderAdapter(分销订单)
 */
public class OrderAdapter extends RowAdapter<UserOrders.DataBean> {

	public OrderAdapter(Context context, List<UserOrders.DataBean> list) {
		super(context, list, R.layout.centre_order_item, R.id.tx_order_sn, R.id.tx_order_status,
				R.id.tx_order_goods, R.id.tx_order_price, R.id.tx_order_commission, R.id.tx_order_time);
	}

	public void addData(List<UserOrders.DataBean> data) {
		// Appends without notifying, so the caller must call notifyDataSetChanged. The list the
		// caller passed to the constructor is the one being modified.
		list.addAll(data);
	}

	@Override
	void bind(UserOrders.DataBean order, View[] v) {
		// Status "2" is shown as 已结算, and any other value as 已付款.
		texts(v, "订单号：" + order.getOrder_id(), "2".equals(order.getStatus()) ? "已结算" : "已付款",
				order.getTitle(), "付款金额：¥ " + order.getPrice(), "佣金：¥ " + order.getCommission(), order.getTime());
	}
}

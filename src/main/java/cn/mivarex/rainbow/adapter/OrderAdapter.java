package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserOrders;

import java.util.List;

/**
 * OrderAdapter(分销订单)
 */
public class OrderAdapter extends BaseAdapter {
	private Context context;
	private List<UserOrders.DataBean> list;

	public OrderAdapter(Context context, List<UserOrders.DataBean> list) {
		this.context = context;
		this.list = list;
	}

	public void addData(List<UserOrders.DataBean> data) {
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
					R.layout.centre_order_item, null);
			holder.tx_order_sn = (TextView) convertView.findViewById(R.id.tx_order_sn);
			holder.tx_order_status = (TextView) convertView.findViewById(R.id.tx_order_status);
			holder.tx_order_goods = (TextView) convertView.findViewById(R.id.tx_order_goods);
			holder.tx_order_price = (TextView) convertView.findViewById(R.id.tx_order_price);
			holder.tx_order_commission = (TextView) convertView.findViewById(R.id.tx_order_commission);
			holder.tx_order_time = (TextView) convertView.findViewById(R.id.tx_order_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserOrders.DataBean order = list.get(position);
		holder.tx_order_sn.setText("订单号：" + order.getOrder_id());
		holder.tx_order_status.setText("2".equals(order.getStatus()) ? "已结算" : "已付款");
		holder.tx_order_goods.setText(order.getTitle());
		holder.tx_order_price.setText("付款金额：¥ " + order.getPrice());
		holder.tx_order_commission.setText("佣金：¥ " + order.getCommission());
		holder.tx_order_time.setText(order.getTime());
		return convertView;
	}

	class ViewHolder {
		TextView tx_order_sn, tx_order_status, tx_order_goods, tx_order_price,
				tx_order_commission, tx_order_time;
	}
}

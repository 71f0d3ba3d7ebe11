package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.DepositTXBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class DepositTXAdapter extends BaseAdapter {
    private List<DepositTXBean.TXdata> data = new ArrayList<DepositTXBean.TXdata>();
    private Context context;

    public DepositTXAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<DepositTXBean.TXdata> data) {
        this.data.addAll(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.vault_deposit_item, null);
            holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
            holder.tx_time = (TextView) convertView.findViewById(R.id.tx_time);
            holder.tx_money = (TextView) convertView.findViewById(R.id.tx_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DepositTXBean.TXdata log = data.get(position);
        holder.tx_name.setText("1".equals(log.getStatus()) ? "提现成功" : "审核中");
        holder.tx_time.setText(log.getTime());
        holder.tx_money.setText("-" + log.getMoney());
        return convertView;
    }

    public class ViewHolder {
        public TextView tx_name;
        public TextView tx_time;
        public TextView tx_money;
    }
}

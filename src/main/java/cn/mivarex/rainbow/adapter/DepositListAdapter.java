/*
 * Lists interest records. Each row shows the fixed label 利息收益, the record's time and its interest
 * amount with a plus sign.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.AllLiXiLog;

import java.util.ArrayList;

/**
 * 利息记录
 */
public class DepositListAdapter extends RowAdapter<AllLiXiLog.LiXitLog> {

    public DepositListAdapter(Context context) {
        super(context, new ArrayList<AllLiXiLog.LiXitLog>(), R.layout.vault_deposit_item, R.id.tx_name, R.id.tx_time, R.id.tx_money);
    }

    @Override
    void bind(AllLiXiLog.LiXitLog log, View[] v) {
        // Example: interest 0.35 shows as "+0.35". texts fills tx_name, tx_time and tx_money in
        // that order.
        texts(v, "利息收益", log.getTime(), "+" + log.getInterest());
    }
}

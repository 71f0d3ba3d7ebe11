/*
 * Lists deposit records. Each row shows the fixed label 订单存款, the record's time and its deposit
 * amount with a plus sign.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.CunKuanBean;

import java.util.ArrayList;

/**
 * 存款记录
 */
public class DepositCKAdapter extends RowAdapter<CunKuanBean.CunKuanData> {

    public DepositCKAdapter(Context context) {
        // The adapter starts with its own empty list, which callers fill through addList.
        super(context, new ArrayList<CunKuanBean.CunKuanData>(), R.layout.vault_deposit_item, R.id.tx_name, R.id.tx_time, R.id.tx_money);
    }

    @Override
    void bind(CunKuanBean.CunKuanData log, View[] v) {
        texts(v, "订单存款", log.getTime(), "+" + log.getDeposit());
    }
}

/*
 * Lists withdrawal records. Each row shows a status label, the record's time and the amount with a
 * minus sign.
 */
package cn.mivarex.rainbow.adapter;

import android.content.Context;
import android.view.View;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.DepositTXBean;

import java.util.ArrayList;

/**
 * 提现记录
 */
public class DepositTXAdapter extends RowAdapter<DepositTXBean.TXdata> {

    public DepositTXAdapter(Context context) {
        super(context, new ArrayList<DepositTXBean.TXdata>(), R.layout.vault_deposit_item, R.id.tx_name, R.id.tx_time, R.id.tx_money);
    }

    @Override
    void bind(DepositTXBean.TXdata log, View[] v) {
        // Status "1" reads 提现成功, and every other value, including null, reads 审核中. Example: money
        // 20 shows as "-20".
        texts(v, "1".equals(log.getStatus()) ? "提现成功" : "审核中", log.getTime(), "-" + log.getMoney());
    }
}

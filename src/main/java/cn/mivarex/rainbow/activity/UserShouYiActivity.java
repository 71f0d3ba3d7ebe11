/*
 * Shows the member's income summary from two objects passed as intent extras. "InComeBean"
 * supplies the rank and the monthly figures, and "AllTotal" supplies the commission totals. Both
 * are read in initViews before the layout is set. loadData looks up the views and fills only the
 * groups whose bean and data are present, so the other fields keep their layout text. The
 * account-detail row opens Settle_money_activity with "User_Money" set to true.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.CommissionBean;
import cn.mivarex.rainbow.entity.UserInComeBean;

/**
 * 我的收益
 */
public class UserShouYiActivity extends BaseActivity implements View.OnClickListener {

    private UserShouYiActivity instance;
    private ImageView img_back;
    private TextView tv_title, tx_income_rank, tx_income_thismonth, tx_income_lastmonth,
            tx_income_commission, tx_total, tx_effective, tx_settlement, tx_auditing;
    private LinearLayout lin_account_detail;
    private UserInComeBean inComeBean;
    private CommissionBean commissionBean;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        // getSerializableExtra returns null when the extra is absent, and loadData checks for null
        // before using either bean.
        inComeBean = (UserInComeBean) getIntent().getSerializableExtra("InComeBean");
        commissionBean = (CommissionBean) getIntent().getSerializableExtra("AllTotal");
        setContentView(R.layout.centre_shouyi);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的收益");
        tx_income_rank = (TextView) findViewById(R.id.tx_income_rank);
        tx_income_thismonth = (TextView) findViewById(R.id.tx_income_thismonth);
        tx_income_lastmonth = (TextView) findViewById(R.id.tx_income_lastmonth);
        tx_income_commission = (TextView) findViewById(R.id.tx_income_commission);
        tx_total = (TextView) findViewById(R.id.tx_total);
        tx_effective = (TextView) findViewById(R.id.tx_effective);
        tx_settlement = (TextView) findViewById(R.id.tx_settlement);
        tx_auditing = (TextView) findViewById(R.id.tx_auditing);
        lin_account_detail = (LinearLayout) findViewById(R.id.lin_account_detail);

        if (inComeBean != null && inComeBean.getData() != null) {
            UserInComeBean.DataBean data = inComeBean.getData();
            // The rank codes "1", "2" and "3" map to three membership labels. Any other value,
            // including null, leaves tx_income_rank untouched, and putting the literal first
            // avoids a NullPointerException on a null rank.
            if ("1".equals(data.getRank())) {
                tx_income_rank.setText("初级会员");
            } else if ("2".equals(data.getRank())) {
                tx_income_rank.setText("高级会员");
            } else if ("3".equals(data.getRank())) {
                tx_income_rank.setText("超级会员");
            }
            // The figures are shown as received, with a "¥ " prefix and no rounding or formatting;
            // for example, a value of 12.5 shows as "¥ 12.5".
            tx_income_thismonth.setText("¥ " + data.getThismonth_jiesuan_balance());
            tx_income_lastmonth.setText("¥ " + data.getLastmonth_jiesuan_balance());
            tx_income_commission.setText("¥ " + data.getCommission());
        }
        if (commissionBean != null && commissionBean.getData() != null) {
            CommissionBean.DataBean data = commissionBean.getData();
            // Each of the four totals gets a " 元" suffix; for example, 30 becomes "30 元".
            tx_total.setText(data.getTotal() + " 元");
            tx_effective.setText(data.getEffective() + " 元");
            tx_settlement.setText(data.getSettlement() + " 元");
            tx_auditing.setText(data.getAuditing() + " 元");
        }
    }

    @Override
    public void initListener() {
        // Both views are assigned in loadData, so this method relies on loadData having run before
        // it.
        img_back.setOnClickListener(this);
        lin_account_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_account_detail:
                // The settlement screen receives the boolean extra "User_Money" set to true.
                startActivity(new Intent(instance, Settle_money_activity.class).putExtra("User_Money", true));
                break;
        }
    }
}

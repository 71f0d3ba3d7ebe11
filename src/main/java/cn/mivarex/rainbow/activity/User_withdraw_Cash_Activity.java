/*
 * Shows the withdrawable commission passed in as the "TiXian_cash" string extra, with a button
 * that opens Settle_Cash_activity with "User_Money" set to true. initViews reads the amount and
 * loadData displays it. initListener attaches the clicks to the views that loadData found.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;

/**
 * 佣金提现
 */
public class User_withdraw_Cash_Activity extends BaseActivity implements View.OnClickListener {

    private User_withdraw_Cash_Activity instance;
    private ImageView img_back;
    private TextView tv_title, tx_tixian_cash;
    private Button btn_tixian;
    /**
     * The raw amount string from the intent; it may be null, empty or the text "null".
     */
    private String cash;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        cash = getIntent().getStringExtra("TiXian_cash");
        setContentView(R.layout.centre_withdraw);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("提现");
        tx_tixian_cash = (TextView) findViewById(R.id.tx_tixian_cash);
        btn_tixian = (Button) findViewById(R.id.btn_tixian);
        // Null, empty and the literal string "null" all display as 0.00. Any other value is shown
        // unchanged; for example, "15.30" stays "15.30".
        if (TextUtils.isEmpty(cash) || cash.equals("null")) {
            tx_tixian_cash.setText("0.00");
        } else {
            tx_tixian_cash.setText(cash);
        }
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_tixian:
                startActivity(new Intent(instance, Settle_Cash_activity.class).putExtra("User_Money", true));
                break;
        }
    }
}

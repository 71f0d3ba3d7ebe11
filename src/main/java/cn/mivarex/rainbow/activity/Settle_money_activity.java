/*
 * Shows four commission amounts, cumulative, available, withdrawn and expected, either fetched
 * from the server or taken from cached UserConfig fields. The User_Money intent extra, read in
 * initViews, chooses the source in loadData. When it is true, a signed getCommission request is
 * posted and the answer goes both into UserConfig's user_* fields and onto the labels. When it is
 * false, total, effective, settlement and auditing are shown as already stored. The withdraw
 * button opens Settle_Cash_activity with the same flag and closes this screen.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.CommissionBean;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.tools.MD5;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 合伙返利————账户详情
 */

public class Settle_money_activity extends BaseActivity implements View.OnClickListener {

    private Settle_money_activity instance;
    private ImageView img_back;
    private TextView shangjia_tixian, all_cash, can_use_cash, had_to_cash, make_cash;
    /**
     * Chooses the remote fetch (true) or the cached values (false); it is false when the extra is
     * missing.
     */
    private boolean user_money = false;
    /**
     * Shared UserConfig singleton, read for the cached amounts and the phone and written back
     * after a fetch.
     */
    private UserConfig userConfig;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        userConfig = UserConfig.instance();
        user_money = getIntent().getBooleanExtra("User_Money", false);
        setContentView(R.layout.lay_all_money);
    }

    @Override
    public void loadData() {
        // Views are looked up here, so loadData relies on initViews having already called
        // setContentView and set user_money.
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        shangjia_tixian = (TextView) findViewById(R.id.shangjia_tixian);
        shangjia_tixian.setOnClickListener(this);

        all_cash = (TextView) findViewById(R.id.all_cash);
        can_use_cash = (TextView) findViewById(R.id.can_use_cash);
        had_to_cash = (TextView) findViewById(R.id.had_to_cash);
        make_cash = (TextView) findViewById(R.id.make_cash);

        if (user_money) {
            getData();
        } else {
            // A stored text of "null" means no value and is shown as 0.0 元. Any other text is
            // shown as it is, so "12.5" becomes "12.5 元".
            if (userConfig.total.equals("null")) {
                all_cash.setText("0.0 元");//累计返利
            } else {
                all_cash.setText(userConfig.total + " 元");//累计返利
            }
            if (userConfig.effective.equals("null")) {
                can_use_cash.setText("0.0 元");//可用返利
            } else {
                can_use_cash.setText(userConfig.effective + " 元");//可用返利
            }
            if (userConfig.settlement.equals("null")) {
                had_to_cash.setText("0.0 元");//已提返利
            } else {
                had_to_cash.setText(userConfig.settlement + " 元");//已提返利
            }
            if (userConfig.auditing.equals("null")) {
                make_cash.setText("0.0 元");//预计返利
            } else {
                make_cash.setText(userConfig.auditing + " 元");//预计返利
            }
        }
    }

    /**
     * 获取返利数据
     */
    private void getData() {
        //返利提现获取返利信息
        String sign = MD5.toMD5("getCommission" + userConfig.phone + Configure.sign_key + Configure.agent_id);

        // The sign value is the MD5 of the method name, phone, sign key and agent id, joined in
        // that order with no separators. Changing the order or any field changes the hash sent as
        // sign.
        OkHttpUtils.post().url("http://203.0.113.1/api/Fenxiao/getCommission")
                .addParams("phone", userConfig.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows the exception text, and the labels keep their
                // layout text.
                Toast.makeText(instance, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // A parse failure, or a reply with no body object, throws and lands in the
                    // catch below. A reply whose data object is null leaves both the labels and
                    // the cache untouched.
                    CommissionBean bean = gson.fromJson(response, CommissionBean.class);
                    CommissionBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        // Stored in the user_* fields, separate from the total, effective,
                        // settlement and auditing fields that the cached branch shows; appending
                        // "" turns each value into text.
                        userConfig.user_total = dataBean.getTotal()+"";//累计返利
                        userConfig.user_effective = dataBean.getEffective()+"";//可用返利
                        userConfig.user_settlement = dataBean.getSettlement()+"";//已提返利
                        userConfig.user_auditing = dataBean.getAuditing()+"";//预计返利

                        all_cash.setText(dataBean.getTotal() + "元");//累计返利
                        can_use_cash.setText(dataBean.getEffective() + "元");//可用返利
                        had_to_cash.setText(dataBean.getSettlement() + "元");//已提返利
                        make_cash.setText(dataBean.getAuditing() + "元");//预计返利
                    }
                } catch (Exception e) {
                    Toast.makeText(instance, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();//返回按钮
                break;
            case R.id.shangjia_tixian://跳转至转账界面
                startActivity(new Intent(instance, Settle_Cash_activity.class).putExtra("User_Money", user_money));
                // This screen closes after launching the transfer screen, so leaving that screen
                // does not come back here.
                finish();
                break;
        }
    }
}

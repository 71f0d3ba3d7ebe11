/*
 * Shows the annual interest rate and the minimum withdrawal amount from the deposit settings
 * request. Setup follows BaseActivity's order, so both text views exist before loadData calls
 * getSetting. On success the whole response is mapped with Gson to SystemSetBean and its data
 * object fills the views; other codes and network errors show toasts.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.SystemSetBean;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年化利率
 */
public class My_AnnualRate_Activity extends BaseActivity implements View.OnClickListener {
    private My_AnnualRate_Activity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_rate, tx_lowest;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_annual_rate);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("年化利率");
        tx_rate = (TextView) findViewById(R.id.tx_rate);
        tx_lowest = (TextView) findViewById(R.id.tx_lowest);
        getSetting();
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    private void getSetting() {
        app.getDepositSetting(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        // The response is turned back into a string so Gson can bind it; for
                        // example, interest_rates "3.5" and tx_set "100" show as "年化利率：3.5%" and
                        // "最低提现金额：100元".
                        SystemSetBean.SettingData data = new Gson().fromJson(response.toString(), SystemSetBean.class).getData();
                        // A missing data object leaves both views unchanged, with no message.
                        if (data != null) {
                            tx_rate.setText("年化利率：" + data.getInterest_rates() + "%");
                            tx_lowest.setText("最低提现金额：" + data.getTx_set() + "元");
                        }
                    } else {
                        Toast.makeText(instance, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing code or msg field is only logged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}

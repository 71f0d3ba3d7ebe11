/*
 * Lets the user request an interest withdrawal of a typed amount. loadData finds the views and
 * initListener attaches this activity as the click handler. Tapping tx_sure sends the trimmed text
 * through AppActionImpl.getApplyTx. The server's msg is shown as a toast and the screen closes
 * when code is 1; a network error shows net_error and leaves the screen open.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利息提现
 */
public class WithDrawMoneyActivity extends BaseActivity implements View.OnClickListener {
    private WithDrawMoneyActivity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_sure;
    private EditText ed_money;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_withdraw);
        // Created after setContentView and used by applyTx for each request.
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("提现");
        ed_money = (EditText) findViewById(R.id.ed_money);
        tx_sure = (TextView) findViewById(R.id.tx_sure);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        tx_sure.setOnClickListener(this);
    }

    private void applyTx(String price) {
        app.getApplyTx(price, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // code is read before msg, so a response missing either field ends in the
                    // catch below, with no toast and no close.
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    // 1 is the only success value checked; any other code leaves the screen open
                    // with the entered amount.
                    if (code == 1) {
                        finish();
                    }
                } catch (JSONException e) {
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
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_sure:
                // Only emptiness is checked. The text is trimmed, so "  50 " becomes "50", and
                // non-numeric or zero values are sent as they are.
                String price = ed_money.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(instance, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                applyTx(price);
                break;
        }
    }
}

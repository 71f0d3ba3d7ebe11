/*
 * Tops up the account balance with a recharge card number and password. Both inputs are trimmed
 * and checked before the request, and the stored user phone is sent with them. Every server reply
 * shows its message. A code of 1 also clears both inputs, and any other outcome leaves them as
 * typed.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值（充值卡卡号 + 密码）
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private RechargeActivity instance;
    private AppActionImpl app;
    private UserConfig config;
    private ImageView img_back;
    private TextView tv_title;
    private EditText et_card_num, et_card_pwd;
    private Button btn_recharge;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.recharge_lay);
        app = new AppActionImpl(instance);
        // The shared user config supplies the phone number sent with each recharge request.
        config = UserConfig.instance();
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("余额充值");
        et_card_num = (EditText) findViewById(R.id.et_card_num);
        et_card_pwd = (EditText) findViewById(R.id.et_card_pwd);
        btn_recharge = (Button) findViewById(R.id.btn_recharge);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_recharge.setOnClickListener(this);
    }

    private void recharge() {
        // Trimming means a value made only of spaces counts as empty and is rejected.
        String cardNum = et_card_num.getText().toString().trim();
        String cardPwd = et_card_pwd.getText().toString().trim();
        // The number is checked before the password, so with both empty only the number prompt
        // appears.
        if (TextUtils.isEmpty(cardNum)) {
            Toast.makeText(instance, "请输入充值卡卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(cardPwd)) {
            Toast.makeText(instance, "请输入充值卡密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty-string and "1" arguments are passed unchanged on every request.
        app.AccountRecharge(config.phone, cardNum, cardPwd, "", "1", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // Shown before the code check, so the user sees the server text on both
                    // success and failure.
                    Toast.makeText(instance, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (code == 1) {
                        // Clearing happens only on success. After a failed attempt the typed card
                        // stays for another try.
                        et_card_num.setText("");
                        et_card_pwd.setText("");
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
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }
}

/*
 * Lets the user enter a withdrawal account number and a real name and saves them on the server.
 * The fields are checked only on the confirm click: account first, then name. setAccount sends
 * both with a fixed type. It shows the server message whatever the result, and closes the screen
 * only when the code is 1.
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
 * 提现账号（支付宝）
 */
public class My_ZFB_Activity extends BaseActivity implements View.OnClickListener {
    private My_ZFB_Activity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_sure;
    private EditText ed_account, ed_name;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_zfb);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("提现账号");
        ed_account = (EditText) findViewById(R.id.ed_account);
        ed_name = (EditText) findViewById(R.id.ed_name);
        // Nothing is prefilled here, so the inputs start empty each time the screen opens.
        tx_sure = (TextView) findViewById(R.id.tx_sure);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        tx_sure.setOnClickListener(this);
    }

    private void setAccount(String account, String name) {
        // type 1：支付宝
        app.setAccount("1", account, name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // The message is read and shown before the code is checked, so the user sees
                    // the server's text on both success and rejection.
                    String msg = response.getString("msg");
                    Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    // On any other code the screen stays open with the typed values, so the user
                    // can retry.
                    if (code == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    // If code or msg is missing, no toast appears and the screen stays open.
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
                // Both inputs are trimmed, so whitespace-only entries count as empty and are
                // rejected below.
                String account = ed_account.getText().toString().trim();
                String name = ed_name.getText().toString().trim();
                // Checks run in order and stop at the first failure. With both empty, only the
                // account prompt is shown.
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(instance, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(instance, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                setAccount(account, name);
                break;
        }
    }
}

/*
 * Registers a new account on a screen built by VerifyCodeActivity, which receives the layout, the
 * "reg" key and the commit button id. The screen adds only a password field. commit runs the
 * inherited input check, then requires a password, then sends phone, password and verification
 * code. A code of 1 closes the screen after showing the server message.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.tools.TUtils;

import com.android.volley.Response;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends VerifyCodeActivity {
    private EditText edit_password;

    public RegisterActivity() {
        super(R.layout.register, "reg", R.id.register_commit);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The super call must come first, because getView and the inherited phone and code fields
        // depend on the parent's setup.
        super.initViews(savedInstanceState);
        edit_password = (EditText) getView(R.id.edit_password);
    }

    @Override
    protected void commit() {
        // Stops early when the inherited check of the phone and code fails.
        if (!checkInput()) {
            return;
        }
        // The password is read without trimming, unlike the phone and code values sent below,
        // which are passed as typed.
        String password = edit_password.getText().toString();
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        appAction.Register(edit_phone.getText().toString(), password, edit_code.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // The server message is shown on every reply, and only code 1 closes the
                    // screen.
                    TUtils.showShort(RegisterActivity.this, response.getString("msg"));
                    if (code == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, failed);
    }
}

/*
 * Password-reset screen built on VerifyCodeActivity, passing its layout, the "pwd" argument and
 * the commit button id to the parent constructor. commit returns early when checkInput fails, then
 * sends the phone and code through BackPwd, routing the response to showMsg and errors to the
 * parent's failed listener. showMsg also writes each message into tv_msg before the parent handles
 * it.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.mivarex.rainbow.R;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetActivity extends VerifyCodeActivity {
    private TextView tv_msg;

    public ForgetActivity() {
        super(R.layout.forget, "pwd", R.id.forget_commit);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tv_msg = (TextView) getView(R.id.tv_msg);
    }

    @Override
    protected void commit() {
        if (!checkInput()) {
            return;
        }
        appAction.BackPwd(edit_phone.getText().toString(), edit_code.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                showMsg(response);
            }
        }, failed);
    }

    @Override
    protected void showMsg(String msg) {
        tv_msg.setText(msg);
        super.showMsg(msg);
    }
}

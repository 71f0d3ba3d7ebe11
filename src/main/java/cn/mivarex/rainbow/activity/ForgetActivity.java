package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.IcallUtils;
import cn.mivarex.rainbow.tools.TUtils;
import cn.mivarex.rainbow.tools.ViewUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {
    private EditText edit_phone, edit_code;
    private TextView tv_msg;
    private AppActionImpl appAction;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.forget);
        edit_phone = (EditText) getView(R.id.edit_phone);
        edit_code = (EditText) getView(R.id.edit_code);
        tv_msg = (TextView) getView(R.id.tv_msg);
        appAction = new AppActionImpl(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewUtils.getViewUtils(this).setOnclick(R.id.img_back, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.getViewUtils(this).setOnclick(R.id.btn_code, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        ViewUtils.getViewUtils(this).setOnclick(R.id.forget_commit, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                backPwd();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void getCode() {
        String phone = edit_phone.getText().toString();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        appAction.VerifyCode(phone, "pwd", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                showMsg(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TUtils.showShort(ForgetActivity.this, "请求失败，请稍后再试");
            }
        });
    }

    private void backPwd() {
        IcallUtils.hideSoftInput(this);
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        appAction.BackPwd(phone, code, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                showMsg(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TUtils.showShort(ForgetActivity.this, "请求失败，请稍后再试");
            }
        });
    }

    private void showMsg(JSONObject response) {
        try {
            String msg = response.getString("msg");
            tv_msg.setText(msg);
            TUtils.showShort(ForgetActivity.this, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

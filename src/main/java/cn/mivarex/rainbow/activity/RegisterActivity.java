package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    private EditText edit_phone, edit_password, edit_code;
    private AppActionImpl appAction;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.register);
        edit_phone = (EditText) getView(R.id.edit_phone);
        edit_password = (EditText) getView(R.id.edit_password);
        edit_code = (EditText) getView(R.id.edit_code);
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
        ViewUtils.getViewUtils(this).setOnclick(R.id.register_commit, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                register();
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
        appAction.VerifyCode(phone, "reg", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    TUtils.showShort(RegisterActivity.this, response.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TUtils.showShort(RegisterActivity.this, "请求失败，请稍后再试");
            }
        });
    }

    private void register() {
        IcallUtils.hideSoftInput(this);
        String phone = edit_phone.getText().toString();
        String password = edit_password.getText().toString();
        String vcode = edit_code.getText().toString();
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(vcode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        appAction.Register(phone, password, vcode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    TUtils.showShort(RegisterActivity.this, response.getString("msg"));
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
                TUtils.showShort(RegisterActivity.this, "请求失败，请稍后再试");
            }
        });
    }
}

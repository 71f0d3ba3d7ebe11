/*
 * Shows a phone-and-password login form, checks the input locally, and sends it through
 * AppActionImpl.Login. If the server replies with code 1, the credentials and the returned uid are
 * written into the UserConfig object, saved, and MainActivity is restarted. initViews,
 * initListener and loadData are BaseActivity overrides. They set up the layout and agreement
 * controls, wire the login, forgot-password and register buttons, and request the contacts and
 * call-log permissions. The phone and password fields capture the latest attempt, and the success
 * callback reads them back.
 */
package cn.mivarex.rainbow.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.IcallUtils;
import cn.mivarex.rainbow.tools.NetWorkUtils;
import cn.mivarex.rainbow.tools.PermissionUtils;
import cn.mivarex.rainbow.tools.TUtils;
import cn.mivarex.rainbow.tools.ViewUtils;
import cn.mivarex.rainbow.ui.smothbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Obtained from UserConfig.instance(); login state is recorded by setting its fields and
     * calling saveUserConfig.
     */
    private UserConfig config;
    /**
     * Set in login() before the request and copied into config in the success callback, so they
     * belong to the most recent attempt.
     */
    private String phone;
    private String password;
    private EditText edit_phone, edit_password;
    private smothbox cb_pro;
    private ProgressDialog dialog;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.login);
        config = UserConfig.instance();
        edit_phone = (EditText) getView(R.id.edit_phone);
        edit_password = (EditText) getView(R.id.edit_password);
        cb_pro = (smothbox) getView(R.id.cb_pro);
        // The box starts checked, and its click listener checks it again, so tapping it always
        // leaves it checked.
        cb_pro.setChecked(true);
        cb_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_pro.setChecked(true);

            }
        });

        TextView tv_registerpro = (TextView) getView(R.id.tv_registerpro);
        tv_registerpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                // The page path ends in Configure.agent_id plus ".html", so the agreement shown
                // depends on the configured agent.
                intent.putExtra("url", "http://203.0.113.10/Public/admin/reg_protocol/" + Configure.agent_id + ".html");
                startActivity(intent);

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewUtils.getViewUtils(this).setOnclick(R.id.login_commit, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        ViewUtils.getViewUtils(this).setOnclick(R.id.login_miss, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().startActivity(LoginActivity.this, ForgetActivity.class);
            }
        });
        ViewUtils.getViewUtils(this).setOnclick(R.id.login_register, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().startActivity(LoginActivity.this, RegisterActivity.class);
            }
        });
    }

    @Override
    public void loadData() {
        // Both permission requests are made one after the other here, and nothing in login() waits
        // for their outcome.
        PermissionUtils.requestLocat(this, Manifest.permission.READ_CONTACTS);
        PermissionUtils.requestLocat(this, Manifest.permission.READ_CALL_LOG);
    }

    public void login() {
        // Hides the keyboard so the toasts and the progress dialog that follow are not covered.
        IcallUtils.hideSoftInput(this);
        phone = edit_phone.getText().toString();
        password = edit_password.getText().toString();
        // Only the length is checked: "1380013800a" (11 characters) passes, while a 10-digit
        // number is rejected with a toast.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing password stops the attempt before any request is sent.
        if (TextUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept in a field so that both the success and the error callback can dismiss it.
        dialog = ProgressDialog.show(this, "提示", "正在登录");
        AppActionImpl appAction = new AppActionImpl(this);
        appAction.Login(phone, password, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The defaults decide the outcome when parsing fails: code stays -1, which counts
                // as failure, and uid stays "" if "data" or "uid" is absent.
                int code = -1;
                String msg;
                String uid = "";
                try {
                    code = response.getInt("code");
                    // The server message is toasted for every parsed reply. If "msg" is missing,
                    // the exception also skips the uid lookup, so {"code":1} logs in with an empty
                    // uid.
                    msg = response.getString("msg");
                    TUtils.showShort(LoginActivity.this, msg);
                    if (response.has("data")) {
                        JSONObject data = response.getJSONObject("data");
                        if (data.has("uid")) {
                            uid = data.getString("uid");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (code == 1) {
                    config.phone = phone;
                    config.password = password;
                    config.uid = uid;
                    config.isLogin = true;
                    config.saveUserConfig(LoginActivity.this);
                    // Any MainActivity already running is finished first, so the one started next
                    // is the only one and reads the newly saved login state.
                    if (MainActivity.isInstanciated()) {
                        MainActivity.instance().finish();
                    }
                    AppManager.getAppManager().startActivity(LoginActivity.this, MainActivity.class, true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Connectivity selects the error text: with a network the user is told to try
                // later, and without one to check the network.
                if (NetWorkUtils.isNetWorkAvailable(LoginActivity.this)) {
                    TUtils.showShort(LoginActivity.this, "请求失败，请稍后再试");
                } else {
                    TUtils.showShort(LoginActivity.this, "请求失败，请检查网络");
                }
            }
        });
    }


}

/*
 * Logs in either an agent or a merchant through one shared phone and password form. Each button
 * trims and checks both fields, disables itself so a second tap cannot send another request, and
 * calls AppActionImpl with Volley listeners. A reply with code 1 copies the returned account
 * fields into the UserConfig singleton and sets SJisLogin and IsDL, true for an agent and false
 * for a merchant. It then saves them with saveSJConfig and opens SjDl_Activity with the same isDL
 * extra before finishing. Any other code shows the server message, network and JSON errors show a
 * generic failure toast, and each path re-enables the button.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理登录
 */

public class Shangjia_LoginActivity extends BaseActivity implements View.OnClickListener {


    private Shangjia_LoginActivity instance;
    private ImageView img_back;
    private TextView daili_login, shangjia_login;
    private EditText edit_phone, edit_password;
    /**
     * Sends the two login requests; initViews builds it with this activity.
     */
    private AppActionImpl app;
    private Gson gson;
    /**
     * Process-wide login state; a successful reply fills it and saveSJConfig persists it.
     */
    private UserConfig userConfig;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.lay_sj_login);
        instance = this;
        userConfig = UserConfig.instance();
        app = new AppActionImpl(instance);
        gson = new Gson();
    }

    @Override
    public void loadData() {
        // Views are bound here, after initViews has set the layout.
        daili_login = (TextView) findViewById(R.id.daili_login);
        daili_login.setOnClickListener(this);
        shangjia_login = (TextView) findViewById(R.id.shangjia_login);
        shangjia_login.setOnClickListener(this);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_password = (EditText) findViewById(R.id.edit_password);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.daili_login:
                // Trimmed, so input of only spaces counts as empty and is rejected before any
                // request is sent.
                String da_phone = edit_phone.getText().toString().trim();
                String da_pwd = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(da_phone)) {
                    Toast.makeText(instance, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(da_pwd)) {
                    Toast.makeText(instance, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stays disabled until a response or an error arrives, which blocks duplicate
                // submissions.
                daili_login.setEnabled(false);
                DLLogin(da_phone, da_pwd);
                break;
            case R.id.shangjia_login:
                String sj_phone = edit_phone.getText().toString().trim();
                String sj_pwd = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(sj_phone)) {
                    Toast.makeText(instance, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sj_pwd)) {
                    Toast.makeText(instance, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same guard as the agent button, applied only to the merchant button; the
                // other button stays usable.
                shangjia_login.setEnabled(false);
                SJLogin(sj_phone, sj_pwd);
                break;
        }
    }

    private void DLLogin(String phone, String pwd) {
        app.AgentLogin(phone, pwd, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getInt and getString throw JSONException when a key is missing, so a reply
                    // without code or msg ends in the generic failure toast.
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    // Only code 1 counts as success; any other code shows the msg text from the
                    // server.
                    if (code == 1) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // Agent login stores agent_id, while merchant login stores trader_id
                        // instead; IsDL records which of the two is logged in.
                        userConfig.agent_id = jsonObject.getString("agent_id");
                        jsonObject.getString("p_agent_id");
                        userConfig.SJlogin_name = jsonObject.getString("login_name");
                        userConfig.SJnick_name = jsonObject.getString("login_name");
                        userConfig.SJpwd = jsonObject.getString("pwd");
                        userConfig.SJcommission = jsonObject.getString("commission");
                        userConfig.SJisLogin = true;
                        userConfig.IsDL = true;
                        // Saved only after every field and flag has been set, so the stored config
                        // matches this login.
                        userConfig.saveSJConfig(instance);
                        // The isDL extra tells SjDl_Activity which role opened it, and finish
                        // removes the login screen from the back stack.
                        startActivity(new Intent(instance, SjDl_Activity.class).putExtra("isDL", true));
                        finish();
                    } else {
                        daili_login.setEnabled(true);
                        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(instance, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try/catch whatever the outcome, so the button is usable again
                // even after a JSON error.
                daili_login.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport or server errors re-enable the button and show a generic retry
                // message.
                daili_login.setEnabled(true);
                Toast.makeText(instance, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void SJLogin(String phone, String pwd) {
        app.TraderLogin(phone, pwd, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 1) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        // Merchant replies supply nick_name, whereas the agent branch fills
                        // SJnick_name from login_name.
                        userConfig.SJtrader_id = jsonObject.getString("trader_id");
                        userConfig.SJnick_name = jsonObject.getString("nick_name");
                        userConfig.SJcommission = jsonObject.getString("commission");
                        userConfig.SJlogin_name = jsonObject.getString("login_name");
                        userConfig.SJpwd = jsonObject.getString("pwd");
                        userConfig.SJisLogin = true;
                        // false marks a merchant session, both in the saved config and in the isDL
                        // extra passed below.
                        userConfig.IsDL = false;
                        userConfig.saveSJConfig(instance);
                        startActivity(new Intent(instance, SjDl_Activity.class).putExtra("isDL", false));
                        finish();
                    } else {
                        shangjia_login.setEnabled(true);
                        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(instance, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                }
                // Like the agent flow, the button is re-enabled after every parsed reply, whether
                // it succeeded or not.
                shangjia_login.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shangjia_login.setEnabled(true);
                Toast.makeText(instance, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

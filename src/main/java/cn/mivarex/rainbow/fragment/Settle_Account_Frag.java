package cn.mivarex.rainbow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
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
 * 结算账户
 */
public class Settle_Account_Frag extends BaseFragment implements View.OnClickListener {

    private UserConfig config;
    private AppActionImpl app;
    private boolean user_money = false;
    private RadioGroup rg_type;
    private EditText edit_account, edit_realname, edit_bank;
    private TextView tx_save;

    @Override
    public void initVariables() {
        config = UserConfig.instance();
        app = new AppActionImpl(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            user_money = bundle.getBoolean("User_Money", false);
        }
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settle_account_frag, container, false);
    }

    @Override
    public void loadData(View view) {
        rg_type = (RadioGroup) view.findViewById(R.id.rg_type);
        edit_account = (EditText) view.findViewById(R.id.edit_account);
        edit_realname = (EditText) view.findViewById(R.id.edit_realname);
        edit_bank = (EditText) view.findViewById(R.id.edit_bank);
        tx_save = (TextView) view.findViewById(R.id.tx_save);
        if (!user_money) {
            getSettleInfo();
        }
    }

    @Override
    public void initListener() {
        tx_save.setOnClickListener(this);
    }

    /**
     * 读取结算账户
     */
    private void getSettleInfo() {
        app.getSettleInfo(config.SJlogin_name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        rg_type.check("2".equals(data.getString("type")) ? R.id.rb_bank : R.id.rb_alipay);
                        edit_account.setText(data.getString("account"));
                        edit_realname.setText(data.getString("realname"));
                        edit_bank.setText(data.getString("bank"));
                    } else {
                        Toast.makeText(getActivity(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        String type = rg_type.getCheckedRadioButtonId() == R.id.rb_bank ? "2" : "1";
        String account = edit_account.getText().toString().trim();
        String realname = edit_realname.getText().toString().trim();
        String bank = edit_bank.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(realname)) {
            Toast.makeText(getActivity(), "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Toast.makeText(getActivity(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        };
        if (user_money) {
            app.setAccount(type, account, realname, listener, errorListener);
        } else {
            app.setSettleInfo(config.SJlogin_name, type, account, realname, bank, listener, errorListener);
        }
    }
}

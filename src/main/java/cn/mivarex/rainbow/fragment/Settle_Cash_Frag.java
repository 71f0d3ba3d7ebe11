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

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class Settle_Cash_Frag extends BaseFragment implements View.OnClickListener {

    private UserConfig config;
    private AppActionImpl app;
    private boolean user_money = false;
    private TextView tx_can_cash, tx_submit;
    private EditText edit_money;
    private RadioGroup rg_type;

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
        return inflater.inflate(R.layout.settle_cash_frag, container, false);
    }

    @Override
    public void loadData(View view) {
        tx_can_cash = (TextView) view.findViewById(R.id.tx_can_cash);
        edit_money = (EditText) view.findViewById(R.id.edit_money);
        rg_type = (RadioGroup) view.findViewById(R.id.rg_cash_type);
        tx_submit = (TextView) view.findViewById(R.id.tx_submit);
        String can_cash = user_money ? config.user_effective : config.effective;//可提现金额
        if (TextUtils.isEmpty(can_cash) || can_cash.equals("null")) {
            can_cash = "0.0";
        }
        tx_can_cash.setText(can_cash + " 元");
        if (user_money) {
            rg_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tx_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String money = edit_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(getActivity(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        tx_submit.setEnabled(false);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                tx_submit.setEnabled(true);
                try {
                    String msg = response.getString("msg");
                    if (response.getInt("code") == 1) {
                        edit_money.setText("");
                        if (!user_money) {//可提现金额减去已申请的金额
                            config.effective = new BigDecimal(config.effective).subtract(new BigDecimal(money))
                                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
                            tx_can_cash.setText(config.effective + " 元");
                        }
                    }
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tx_submit.setEnabled(true);
                Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        };
        if (user_money) {
            app.getApplyTx(money, listener, errorListener);
        } else {
            String type = rg_type.getCheckedRadioButtonId() == R.id.rb_cash_bank ? "2" : "1";
            app.submitSettle(config.SJlogin_name, type, money, listener, errorListener);
        }
    }
}

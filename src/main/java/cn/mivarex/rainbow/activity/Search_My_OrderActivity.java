/*
 * Sends an order number to one of two endpoints, chosen by the "isDeposit" Intent extra. With the
 * extra true, the screen titles and buttons itself for claiming a deposit and calls the deposit
 * request. Otherwise it queries the order. Both paths share one success listener, which only shows
 * the server message, and one error listener.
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
 * 订单查询；isDeposit 为 true 时用订单号领取存款
 */
public class Search_My_OrderActivity extends BaseActivity implements View.OnClickListener {
    private Search_My_OrderActivity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_sure;
    private EditText ed_order;
    private boolean isDeposit = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_search_order);
        app = new AppActionImpl(instance);
        // Defaults to false, so an Intent without the extra opens the order-query mode.
        isDeposit = getIntent().getBooleanExtra("isDeposit", false);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ed_order = (EditText) findViewById(R.id.ed_order);
        tx_sure = (TextView) findViewById(R.id.tx_sure);
        if (isDeposit) {
            tv_title.setText("领取存款");
            // The confirm button is relabelled only in deposit mode. In query mode it keeps its
            // layout text.
            tx_sure.setText("领取");
        } else {
            tv_title.setText("订单查询");
        }
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        tx_sure.setOnClickListener(this);
    }

    /**
     * Shared by both requests and ignores the response code, so success and failure look the same
     * apart from the message text.
     */
    private Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String msg = response.getString("msg");
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_sure:
                String orderSn = ed_order.getText().toString().trim();
                // The trimmed order number must be non-empty. Whitespace-only input is rejected
                // before any request is made.
                if (TextUtils.isEmpty(orderSn)) {
                    Toast.makeText(instance, "请输入订单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isDeposit) {
                    app.getAddDeposit(orderSn, listener, errorListener);
                } else {
                    app.GetTBListMsg(orderSn, listener, errorListener);
                }
                break;
        }
    }
}

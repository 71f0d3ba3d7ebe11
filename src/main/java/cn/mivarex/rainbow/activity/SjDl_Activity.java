/*
 * Merchant or agent centre, chosen by the "isDL" extra, which falls back to the stored agent flag.
 * It shows the login name, four commission totals and a pager of ad images. Ads load once in
 * loadData, while commission totals reload on every onResume. Each successful commission reply is
 * written into UserConfig and saved before the labels are updated. The exit button clears only the
 * merchant login flag, saves it and closes the screen.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.CommissionBean;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.fragment.ImageFragment;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家/代理中心
 */
public class SjDl_Activity extends BaseActivity implements View.OnClickListener {

    private SjDl_Activity instance;
    private ImageView img_back;
    private TextView tx_title, tx_login_name, tx_total, tx_effective, tx_settlement, tx_auditing;
    private TextView tx_account_detail, tx_exit;
    private ViewPager ad_pager;
    private AppActionImpl app;
    private UserConfig userConfig;
    private boolean isDL;
    /**
     * Fragments for the ad pager. The list is cleared and refilled on each successful ad response.
     */
    private List<Fragment> adList = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.lay_sjdl);
        instance = this;
        userConfig = UserConfig.instance();
        app = new AppActionImpl(instance);
        // An explicit extra wins over the stored flag, so the caller can force either mode.
        isDL = getIntent().getBooleanExtra("isDL", userConfig.IsDL);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tx_title = (TextView) findViewById(R.id.tx_title);
        tx_title.setText(isDL ? "代理中心" : "商家中心");
        tx_login_name = (TextView) findViewById(R.id.tx_login_name);
        // The same SJlogin_name is shown in both modes. Only the label prefix differs.
        tx_login_name.setText((isDL ? "代理账号：" : "商家账号：") + userConfig.SJlogin_name);
        tx_total = (TextView) findViewById(R.id.tx_total);
        tx_effective = (TextView) findViewById(R.id.tx_effective);
        tx_settlement = (TextView) findViewById(R.id.tx_settlement);
        tx_auditing = (TextView) findViewById(R.id.tx_auditing);
        tx_account_detail = (TextView) findViewById(R.id.tx_account_detail);
        tx_exit = (TextView) findViewById(R.id.tx_exit);
        ad_pager = (ViewPager) findViewById(R.id.ad_pager);
        getTraderAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCommission();//每次回到前台都刷新返利数据
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        tx_account_detail.setOnClickListener(this);
        tx_exit.setOnClickListener(this);
    }

    /**
     * 返利数据
     */
    private void getCommission() {
        // The onResume refresh relies on app and userConfig being set in initViews and on the tx_
        // labels being found in loadData.
        app.getCommission(userConfig.SJlogin_name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // msg is read before the code check, so a reply missing msg goes to the catch
                    // even when its code is 1.
                    String msg = response.getString("msg");
                    if (code == 1) {
                        // Re-parses the whole response with Gson into CommissionBean, and
                        // bean.getData gives the typed data block.
                        CommissionBean bean = new Gson().fromJson(response.toString(), CommissionBean.class);
                        CommissionBean.DataBean dataBean = bean.getData();
                        // A null data block leaves both the stored values and the labels
                        // unchanged.
                        if (dataBean != null) {
                            // Each value is turned into a string and kept in config so it can be
                            // saved with saveSJConfig. For example, 12.5 is stored as "12.5" and
                            // shown as "12.5 元".
                            userConfig.total = dataBean.getTotal() + "";//累计返利
                            userConfig.effective = dataBean.getEffective() + "";//可用返利
                            userConfig.settlement = dataBean.getSettlement() + "";//已提返利
                            userConfig.auditing = dataBean.getAuditing() + "";//审核中
                            userConfig.saveSJConfig(instance);
                            tx_total.setText(userConfig.total + " 元");
                            tx_effective.setText(userConfig.effective + " 元");
                            tx_settlement.setText(userConfig.settlement + " 元");
                            tx_auditing.setText(userConfig.auditing + " 元");
                        }
                    } else {
                        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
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

    /**
     * 广告图
     */
    private void getTraderAd() {
        app.getTraderAd(userConfig.SJlogin_name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        // Clearing first stops a repeated response from appending duplicate pages.
                        adList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject ad = data.getJSONObject(i);
                            Bundle bundle = new Bundle();
                            // getString throws if any ad lacks "img" or "link". The loop then
                            // stops before setAdapter, and the pager is left as it was.
                            bundle.putString("img_url", ad.getString("img"));
                            bundle.putString("link_url", ad.getString("link"));
                            ImageFragment fragment = new ImageFragment();
                            fragment.setArguments(bundle);
                            adList.add(fragment);
                        }
                        // A new adapter is installed on each success, so the pager shows exactly
                        // the fragments built from this response.
                        ad_pager.setAdapter(new PageAdapter(getSupportFragmentManager(), adList));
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
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_account_detail://账户详情
                // The false "User_Money" extra is passed to the settlement screen on every
                // account-detail click.
                startActivity(new Intent(instance, Settle_money_activity.class).putExtra("User_Money", false));
                break;
            case R.id.tx_exit://退出
                // Only the merchant login flag is cleared here. The general user login in
                // UserConfig is not changed.
                userConfig.SJisLogin = false;
                userConfig.saveSJConfig(instance);
                finish();
                break;
        }
    }
}

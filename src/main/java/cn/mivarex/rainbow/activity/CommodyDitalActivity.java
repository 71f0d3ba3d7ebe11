/*
 * Shows one product's name, price and image, fetched with the goodIds string extra from the
 * starting intent. initViews finds the views before loadData issues the request, and the response
 * fills them on success or shows a short toast otherwise. The request and the two JSON field names
 * come from overridable hooks, so CommodyJDDitalActivity reuses the whole flow against another
 * endpoint with different keys.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.TUtils;
import cn.mivarex.rainbow.tools.ViewUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝商品详情："goodIds" 商品的名称、价格和图片（京东商品详情沿用此页）
 */
public class CommodyDitalActivity extends BaseActivity {
    private ImageView iv_goods;
    private TextView tv_goods_name, tv_goods_price;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.goods_dital);
        iv_goods = (ImageView) getView(R.id.iv_goods);
        tv_goods_name = (TextView) getView(R.id.tv_goods_name);
        tv_goods_price = (TextView) getView(R.id.tv_goods_price);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The back button only finishes the activity.
        ViewUtils.getViewUtils(this).setOnclick(R.id.img_back, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 取商品详情的请求 */
    protected void request(String goodIds, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A new AppActionImpl is built for each call, since this class keeps no app field.
        new AppActionImpl(this).GetTBCommodyDital(goodIds, listener, errorListener);
    }

    /** 商品名称和图片的字段名 */
    protected String[] keys() {
        // Index 0 is the name field and index 1 the image URL field; the price is always read from
        // "price", whatever keys returns.
        return new String[]{"title", "pic"};
    }

    @Override
    public void loadData() {
        // If the intent has no goodIds extra, getStringExtra returns null and null is passed to
        // the request.
        request(getIntent().getStringExtra("goodIds"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        tv_goods_name.setText(data.getString(keys()[0]));
                        // The price string gets a yuan sign in front, so "9.90" shows as "¥9.90".
                        tv_goods_price.setText("¥" + data.getString("price"));
                        // Picasso loads the image asynchronously into iv_goods.
                        Picasso.with(CommodyDitalActivity.this).load(data.getString(keys()[1])).into(iv_goods);
                    } else {
                        TUtils.showShort(CommodyDitalActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TUtils.showShort(CommodyDitalActivity.this, getString(R.string.net_error));
            }
        });
    }
}

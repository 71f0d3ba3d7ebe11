/*
 * Reuses the product detail screen for the JD endpoint, changing only the request and reading the
 * name from goodsName and the image from imgUrl, while the price still comes from price.
 */
package cn.mivarex.rainbow.activity;

import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 京东商品详情："goodIds" 商品的名称、价格和图片
 */
public class CommodyJDDitalActivity extends CommodyDitalActivity {

    @Override
    protected void request(String goodIds, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new AppActionImpl(this).GetJinDGoodsDital(goodIds, listener, errorListener);
    }

    @Override
    protected String[] keys() {
        return new String[]{"goodsName", "imgUrl"};
    }
}

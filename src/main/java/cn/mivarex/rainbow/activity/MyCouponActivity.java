/*
 * Lists the user's coupons through BaseListActivity by calling GetMyTbQuan with 1 and 20; each row
 * shows the coupon title, and its text begins with the price, so price "5" gives "优惠券 ¥5",
 * followed by the end time.
 */
package cn.mivarex.rainbow.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseListActivity {

    @Override
    protected String titleText() {
        return "我的优惠券";
    }

    @Override
    protected void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        app.GetMyTbQuan(1, 20, listener, errorListener);
    }

    @Override
    protected String[] row(JSONObject obj) throws JSONException {
        return new String[]{obj.getString("title"),
                "优惠券 ¥" + obj.getString("price") + "    有效期至 " + obj.getString("end_time")};
    }
}

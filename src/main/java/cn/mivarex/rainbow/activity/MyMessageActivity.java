/*
 * Message center list through BaseListActivity: each server message becomes a row titled by its
 * title, with the content and the time on two lines as the text.
 */
package cn.mivarex.rainbow.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class MyMessageActivity extends BaseListActivity {

    @Override
    protected String titleText() {
        return "消息中心";
    }

    @Override
    protected void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        app.getNewsFromServer(listener, errorListener);
    }

    @Override
    protected String[] row(JSONObject obj) throws JSONException {
        return new String[]{obj.getString("title"), obj.getString("content") + "\n" + obj.getString("time")};
    }
}

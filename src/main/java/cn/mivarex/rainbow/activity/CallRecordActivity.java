/*
 * Lists call records through BaseListActivity, loading with the argument "1" and showing the
 * called number as each row's title and the call time plus duration in seconds as its text.
 */
package cn.mivarex.rainbow.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话记录
 */
public class CallRecordActivity extends BaseListActivity {

    @Override
    protected String titleText() {
        return "通话记录";
    }

    @Override
    protected void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        app.loadCallRecord("1", listener, errorListener);
    }

    @Override
    protected String[] row(JSONObject obj) throws JSONException {
        // For example, call_time "10:00" and duration "30" give the text "10:00    通话 30 秒".
        return new String[]{obj.getString("called"),
                obj.getString("call_time") + "    通话 " + obj.getString("duration") + " 秒"};
    }
}

/*
 * Reuses the About page unchanged except for its title and the help-info request, both supplied
 * through AboutActivity's hooks.
 */
package cn.mivarex.rainbow.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 帮助中心：同关于我们，标题和请求不同
 */
public class HelpActivity extends AboutActivity {

    @Override
    protected String titleText() {
        return "帮助中心";
    }

    @Override
    protected void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        app.GetHelpInfo(listener, errorListener);
    }
}

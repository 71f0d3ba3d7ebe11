/*
 * Shows a single title-and-content text page fetched from the server, with the page title and the
 * request supplied by overridable hooks so a subclass can reuse the page. BaseActivity's onCreate
 * calls initViews (layout and AppActionImpl), then loadData (finds views, sets the title, starts
 * the request), then initListener (back button), so the views exist before getInfo's callbacks
 * touch them.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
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
 * 关于我们（帮助中心 HelpActivity 沿用此页）
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private AboutActivity instance;
    /**
     * Created in initViews and protected so that subclass overrides of request can call their own
     * endpoint on it.
     */
    protected AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_head, tx_content;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.more_text_lay);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleText());
        tx_head = (TextView) findViewById(R.id.tx_head);
        tx_content = (TextView) findViewById(R.id.tx_content);
        getInfo();
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    /** 标题 */
    protected String titleText() {
        return "关于我们";
    }

    /** 取内容的请求 */
    protected void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Default content request; HelpActivity overrides request to fetch the help text instead.
        app.GetAboutInfo(listener, errorListener);
    }

    private void getInfo() {
        request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A code of 1 means success, and data.title and data.content fill the two text
                    // views; any other code shows the server's msg as a toast. A missing field
                    // throws JSONException, which is only logged and leaves the views as they
                    // were.
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        tx_head.setText(data.getString("title"));
                        tx_content.setText(data.getString("content"));
                    } else {
                        Toast.makeText(instance, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the net_error string and leaves the page empty.
                Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}

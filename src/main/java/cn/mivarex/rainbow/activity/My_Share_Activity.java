/*
 * Fetches share text and a link from the server, shows both, and lets the user send them through
 * the system share chooser. loadData finds the views and starts getShare. The response fills the
 * content and url fields, which the share click later reads. Because those fields start as empty
 * strings, sharing before a successful response still works, but it sends only the separator
 * space.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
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
 * 分享赚存款
 */
public class My_Share_Activity extends BaseActivity implements View.OnClickListener {
    private My_Share_Activity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_content, tx_link, tx_share;
    /**
     * Both start empty, not null, so the share text never contains "null". Before any response,
     * content + " " + url gives " ".
     */
    private String content = "", url = "";

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_share);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("分享赚存款");
        tx_content = (TextView) findViewById(R.id.tx_content);
        tx_link = (TextView) findViewById(R.id.tx_link);
        tx_share = (TextView) findViewById(R.id.tx_share);
        // Must run after tx_content and tx_link are assigned, because the success callback writes
        // to them.
        getShare();
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        // Relies on loadData having set tx_share and img_back first.
        tx_share.setOnClickListener(this);
    }

    private void getShare() {
        app.getCZShare(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONObject data = response.getJSONObject("data");
                        // getString throws when either key is missing. The catch then leaves the
                        // earlier values, or the empty defaults, in place.
                        content = data.getString("content");
                        url = data.getString("url");
                        tx_content.setText(content);
                        tx_link.setText(url);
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
                Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Joins text and link with one space. For example, content "abc" and url "u" give
                // "abc u".
                intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
                // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}

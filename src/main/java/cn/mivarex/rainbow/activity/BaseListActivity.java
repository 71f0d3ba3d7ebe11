/*
 * Base for list screens: the subclass names the title, issues the request and turns each JSON item
 * into a {title, text} pair, while this class shows the rows with a SimpleAdapter on more_row.
 * Setup runs in BaseActivity's order, so the views are found in loadData before getList starts the
 * request. The empty-state text view also serves as the message area for server errors and network
 * failures.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表页（more_list_lay）：标题、请求和每行的内容由子类给出
 */
public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener {
    private BaseListActivity instance;
    protected AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_empty;
    private ListView lv_more;
    /**
     * Backing data for the adapter; each map holds the keys "title" and "text", which the adapter
     * maps to tx_row_title and tx_row_text.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

    /** 标题 */
    protected abstract String titleText();

    /** 取列表的请求 */
    protected abstract void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 一行：{标题, 内容} */
    protected abstract String[] row(JSONObject obj) throws JSONException;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.more_list_lay);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleText());
        tx_empty = (TextView) findViewById(R.id.tx_empty);
        lv_more = (ListView) findViewById(R.id.lv_more);
        getList();
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    private void getList() {
        request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // row must return at least two elements: index 0 becomes the row title
                            // and index 1 its text.
                            String[] row = row(data.getJSONObject(i));
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("title", row[0]);
                            map.put("text", row[1]);
                            list.add(map);
                        }
                        // The adapter is set once, after all items are added; an empty data array
                        // gives an empty adapter, and the empty view stays visible.
                        lv_more.setAdapter(new SimpleAdapter(instance, list, R.layout.more_row,
                                new String[]{"title", "text"}, new int[]{R.id.tx_row_title, R.id.tx_row_text}));
                    } else {
                        // On a non-success code the server's msg replaces the empty text.
                        tx_empty.setText(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse error is only logged; control still reaches the visibility update
                    // below.
                    e.printStackTrace();
                }
                // Runs on every response: the empty view shows only when no rows were collected,
                // so for example a code other than 1 leaves list empty and its msg stays visible.
                tx_empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure writes net_error into the empty view and forces it visible.
                tx_empty.setText(R.string.net_error);
                tx_empty.setVisibility(View.VISIBLE);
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

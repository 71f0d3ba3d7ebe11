/*
 * Shows the list of users the current user invited. The screen is wired up in three steps:
 * initViews sets the layout and the network helper, loadData finds the views, attaches an empty
 * FriendAdapter and starts getFriends, and initListener hooks the back button. getFriends makes
 * one paged request. On success it hands the returned rows to the adapter and shows or hides the
 * empty label. Any other code, or a network failure, shows a toast instead.
 */
package cn.mivarex.rainbow.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友（我邀请的用户）
 */
public class My_Friend_Activity extends BaseActivity implements View.OnClickListener {
    private My_Friend_Activity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title, tx_empty;
    private ListView list_view;
    private FriendAdapter adapter;
    /**
     * The paging values are never changed in this class, so each call asks for page 1 with up to
     * 20 rows.
     */
    private int page = 1;
    private int size = 20;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_list);
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的好友");
        tx_empty = (TextView) findViewById(R.id.tx_empty);
        list_view = (ListView) findViewById(R.id.list_view);
        adapter = new FriendAdapter(instance);
        list_view.setAdapter(adapter);
        // The adapter must already be set before this request, because the response callback calls
        // adapter.addList on it.
        getFriends();
    }

    @Override
    public void initListener() {
        // Relies on loadData having run first, since img_back is only assigned there.
        img_back.setOnClickListener(this);
    }

    private void getFriends() {
        // The callbacks run after the request finishes and write to the adapter and tx_empty, so
        // both must be assigned by then.
        app.getUserLower(page, size, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        JSONArray data = response.getJSONArray("data");
                        List<JSONObject> list = new ArrayList<>();
                        // Copies each element of the data array into a List so the adapter can
                        // index rows directly. An empty array gives an empty list.
                        for (int i = 0; i < data.length(); i++) {
                            list.add(data.getJSONObject(i));
                        }
                        // addList swaps in this list, so the adapter shows only the rows from the
                        // latest response. notifyDataSetChanged must follow, or the ListView keeps
                        // drawing the old count.
                        adapter.addList(list);
                        adapter.notifyDataSetChanged();
                        // For example, 3 rows hides the empty label, and 0 rows shows it.
                        tx_empty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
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
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Adapts a list of friend JSON objects to rows that show nickname and phone. The row position
     * doubles as the item id.
     */
    public class FriendAdapter extends BaseAdapter {
        private List<JSONObject> data = new ArrayList<>();
        private Context context;

        public FriendAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps a reference to the given list rather than a copy, and replaces whatever list was
         * there before.
         */
        public void addList(List<JSONObject> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row and its cached holder when one is passed in, so findViewById
            // runs only for newly inflated rows.
            FriendHolder holder = null;
            if (convertView == null) {
                holder = new FriendHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.vault_friend_item, null);
                holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                holder.tx_phone = (TextView) convertView.findViewById(R.id.tx_phone);
                convertView.setTag(holder);
            } else {
                holder = (FriendHolder) convertView.getTag();
            }
            JSONObject friend = data.get(position);
            // optString returns an empty string for a missing key, so a friend without a nickname
            // falls through to the placeholder text below.
            String nickname = friend.optString("nickname");
            holder.tx_name.setText(TextUtils.isEmpty(nickname) ? "未设置昵称" : nickname);
            // A missing phone key leaves the phone line blank.
            holder.tx_phone.setText(friend.optString("phone"));
            return convertView;
        }
    }

    public class FriendHolder {
        public TextView tx_name;
        public TextView tx_phone;
    }
}

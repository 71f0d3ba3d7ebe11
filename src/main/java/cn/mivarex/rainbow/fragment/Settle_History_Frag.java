/*
 * Shows a paged history list in a LoadListView, in one of two modes chosen by the boolean
 * "User_Money" argument. initVariables reads that flag. loadData then resets paging to page 1,
 * binds the list to either a DepositTXAdapter or a SimpleAdapter over rows, and requests the first
 * page. getData picks the AppActionImpl call that matches the mode. Each later scroll to the end
 * calls onLoad, which advances p and requests the next page, and every response or error ends with
 * loadComplete so the list may ask again. The flag must be read before loadData runs, because both
 * the adapter and the request depend on it.
 */
package cn.mivarex.rainbow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.adapter.DepositTXAdapter;
import cn.mivarex.rainbow.entity.DepositTXBean;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.ui.LoadListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class Settle_History_Frag extends BaseFragment implements LoadListView.ILoadListener {

    private UserConfig config;
    private AppActionImpl app;
    /**
     * True when the User_Money argument is set, and false when there are no arguments. It decides
     * both which adapter is built and which request getData sends.
     */
    private boolean user_money = false;
    private LoadListView list_view;
    private DepositTXAdapter txAdapter;
    private SimpleAdapter adapter;
    /**
     * Backing rows of the SimpleAdapter, used only in the default mode. Each map holds addtime,
     * bill and status strings, bound in that order to the three item views.
     */
    private List<Map<String, String>> rows = new ArrayList<>();
    /**
     * 1-based page number sent with each request; onLoad raises it before fetching.
     */
    private int p = 1;
    private int pageSize = 20;

    @Override
    public void initVariables() {
        config = UserConfig.instance();
        app = new AppActionImpl(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            user_money = bundle.getBoolean("User_Money", false);
        }
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settle_history_frag, container, false);
    }

    @Override
    public void loadData(View view) {
        rows.clear();//页面每次重建都从第一页读起
        p = 1;
        list_view = (LoadListView) view.findViewById(R.id.list_view);
        list_view.setEmptyView(view.findViewById(R.id.tx_empty));
        list_view.setInterface(this);
        // Only one of txAdapter or adapter is created, matching user_money; the response listener
        // checks the same flag, so it only touches the adapter that exists.
        if (user_money) {
            txAdapter = new DepositTXAdapter(getActivity());
            list_view.setAdapter(txAdapter);
        } else {
            adapter = new SimpleAdapter(getActivity(), rows, R.layout.settle_history_item,
                    new String[]{"addtime", "bill", "status"},
                    new int[]{R.id.tx_time, R.id.tx_bill, R.id.tx_status});
            list_view.setAdapter(adapter);
        }
        getData();
    }

    @Override
    public void initListener() {
    }

    private void getData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a code of 1 adds rows; any other code leaves the list unchanged but
                    // still ends the load below.
                    if (response.getInt("code") == 1) {
                        if (user_money) {
                            // The whole response is mapped by Gson, and a null data field adds
                            // nothing.
                            DepositTXBean bean = new Gson().fromJson(response.toString(), DepositTXBean.class);
                            if (bean.getData() != null) {
                                txAdapter.addList(bean.getData());
                                txAdapter.notifyDataSetChanged();
                            }
                        } else {
                            JSONArray data = response.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject row = data.getJSONObject(i);
                                Map<String, String> map = new HashMap<>();
                                map.put("addtime", row.getString("addtime"));
                                // The bill is shown with a 元 suffix, e.g. "12.50" becomes "12.50
                                // 元".
                                map.put("bill", row.getString("bill") + " 元");
                                map.put("status", row.getString("status"));
                                rows.add(map);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on both success and parse failure, so the footer is hidden and a later
                // scroll to the end can request again.
                list_view.loadComplete();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                list_view.loadComplete();
            }
        };
        if (user_money) {
            // The deposit-mode request sends no user name; the withdraw request sends the stored
            // SJlogin_name.
            app.getShenQinLog(p, pageSize, listener, errorListener);
        } else {
            app.getWithdraw(config.SJlogin_name, p, pageSize, listener, errorListener);
        }
    }

    @Override
    public void onLoad() {
        p = p + 1;
        getData();
    }
}

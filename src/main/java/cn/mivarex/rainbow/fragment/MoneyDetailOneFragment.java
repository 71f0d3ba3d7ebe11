/*
 * Shows an amount passed in as "k_interest" above a list from getLiXiLog, and opens
 * WithDrawMoneyActivity when the cash button is tapped. initViews stores the argument and inflates
 * the shared detail layout. loadData uses that stored value, wires the button and list, and then
 * requests the first page. A code 1 response is parsed into AllLiXiLog and its rows are appended
 * to a DepositListAdapter. Any other code shows a toast. Unlike the sibling pages, the cash button
 * stays visible and this class is its click handler.
 */
package cn.mivarex.rainbow.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.WithDrawMoneyActivity;
import cn.mivarex.rainbow.adapter.DepositListAdapter;
import cn.mivarex.rainbow.entity.AllLiXiLog;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.ui.LoadListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDetailOneFragment extends BaseFragment implements
		View.OnClickListener, LoadListView.ILoadListener {

	private LayoutInflater inflater;
	/**
	 * The paging values sent with the request ask for page 1 with 20 rows.
	 */
	private int page = 1;
	private int size = 20;

	private Gson gson;
	private AppActionImpl app;
	private String k_interest;
	private TextView tx_cash;
	private LoadListView list_view;
	private DepositListAdapter adapter;

	@Override
	public View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			k_interest = bundle.getString("k_interest");
		}
		View view = inflater.inflate(R.layout.onedetail, null);
		return view;
	}

	@Override
	public void initVariables() {

	}

	@Override
	public void loadData(View view) {
		app = new AppActionImpl(getActivity());
		gson = new Gson();

		tx_cash = (TextView) view.findViewById(R.id.tx_cash);
		// Unlike the sibling pages, the button stays visible, and onClick below routes its taps.
		tx_cash.setOnClickListener(this);

		TextView money_num = (TextView) view.findViewById(R.id.money_num);
		// A missing or empty amount leaves the layout's own text.
		if (!TextUtils.isEmpty(k_interest)) {
			money_num.setText(k_interest);
		}

		list_view = (LoadListView) view.findViewById(R.id.list_view);
		// Hands this fragment to the list as its load listener through ILoadListener.
		list_view.setInterface(this);
		adapter = new DepositListAdapter(getActivity());
		list_view.setAdapter(adapter);

		getLiXData();
	}

	private void getLiXData() {
		app.getLiXiLog(page, size,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							int code = response.getInt("code");
							String msg = response.getString("msg");
							// Only code 1 is success. Rows are appended, so calling this twice for
							// the same page would duplicate them.
							if (code == 1) {
								AllLiXiLog allLiXiLog = gson.fromJson(
										response.toString(), AllLiXiLog.class);
								if (allLiXiLog != null) {
									List<AllLiXiLog.LiXitLog> data = allLiXiLog.getData();
									if (adapter != null) {
										adapter.addList(data);
										adapter.notifyDataSetChanged();
									}
								}
							} else {
								// Code and message are concatenated directly, so code 0 with msg
								// "fail" reads "0fail".
								Toast.makeText(getActivity(), code + msg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A missing "code" or "msg" key lands here and nothing on screen
							// changes.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View v) {
		// Taps are told apart by view id; any other id falls through and does nothing.
		switch (v.getId()) {
		case R.id.tx_cash:
			startActivity(new Intent(getActivity(), WithDrawMoneyActivity.class));
			break;
		}
	}

	@Override
	public void onLoad() {

	}
}

package cn.mivarex.rainbow.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.CommodyJDDitalActivity;
import cn.mivarex.rainbow.adapter.JDGoodsAdapter;
import cn.mivarex.rainbow.custom.MyGridview;
import cn.mivarex.rainbow.entity.JinDMeuaGoodsBean;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of goods for the category JDId, fetched 14 per page; a broadcast whose action equals JDId
 * triggers filtering or load-more.
 */
public class JD_AllFragment extends BaseFragment {

	private ViewPager viewpage;
	private MyGridview gridview;
	private LinearLayout ll_tag;
	private boolean mReceiverTag = false; // 广播接受者标识

	/**
	 * Also used as the broadcast action this fragment listens for.
	 */
	private String JDId;
	private int page = 1;
	private int size = 14;
	private LoadBrocast loadBrocast;
	/**
	 * Filter code sent with every request; empty means unfiltered.
	 */
	private String JDCode = "";
	/**
	 * Counts the filter changes; a page asked for before the latest change is dropped.
	 */
	private int filterTimes = 0;

	private AppActionImpl app;
	private Gson gson;

	private JDGoodsAdapter jdAdapter;
	/**
	 * Mirrors the adapter's rows so a clicked grid position maps to its bean; it must be appended
	 * to and cleared together with jdAdapter.
	 */
	private List<JinDMeuaGoodsBean.GoodsDataBean> AllJdBean = new ArrayList<>();

	@Override
	public View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		app = new AppActionImpl(getActivity());
		gson = new Gson();

		Bundle bundle = getArguments();
		if (bundle != null) {
			JDId = bundle.getString("JDId");
		}

		View view = inflater.inflate(R.layout.jd_all_frag, null);
		return view;
	}

	@Override
	public void initVariables() {

	}

	@Override
	public void loadData(View view) {
		viewpage = (ViewPager) view.findViewById(R.id.viewpage);
		ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);

		gridview = (MyGridview) view.findViewById(R.id.gridview);
		gridview.setFocusable(false);

		jdAdapter = new JDGoodsAdapter(getActivity());
		gridview.setAdapter(jdAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position outside AllJdBean throws here, and the exception is dropped, so the
				// tap is ignored.
				try {
					JinDMeuaGoodsBean.GoodsDataBean goodsDataBean = AllJdBean.get(position);
					if (goodsDataBean != null) {
						String skuId = goodsDataBean.getSkuId();
						if (!TextUtils.isEmpty(skuId)) {
							startActivity(new Intent(getActivity(),
									CommodyJDDitalActivity.class).putExtra(
									"goodIds", skuId));
						}
					}
				} catch (Exception e) {

				}
			}
		});

		// Without a category id no first page is requested; JDCode is still empty here, so page 1
		// loads unfiltered.
		if (!TextUtils.isEmpty(JDId)) {
			getJinDMeuaGoods(JDCode);
		}
	}

	/**
	 * 获取商品信息
	 * 
	 * @param code
	 */
	private void getJinDMeuaGoods(String code) {
		final int times = filterTimes;
		app.GetJinDMeuaGoods(page, size, code, JDId,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							int code = response.getInt("code");
							// Only code 1 counts as success; other codes and empty pages leave the
							// grid unchanged. Results are appended, so a filter change must clear
							// both lists first, and a page of an earlier filter is not added.
							if (code == 1 && times == filterTimes) {
								JinDMeuaGoodsBean jdbean = gson.fromJson(response.toString(),
										JinDMeuaGoodsBean.class);
								List<JinDMeuaGoodsBean.GoodsDataBean> data = jdbean.getData();
								if (data != null && data.size() > 0) {
									AllJdBean.addAll(data);
									jdAdapter.addList(data);
									jdAdapter.notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (times == filterTimes) { // 这一页没加载成功，下次加载更多时再请求
							page--;
						}
					}
				});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering in onResume and unregistering in onPause means broadcasts are handled only
		// while resumed; mReceiverTag keeps each register matched by one unregister. Without a
		// category id there is no action to listen for, so nothing is registered.
		regieBrocast();
	}

	private void regieBrocast() {
		if (!mReceiverTag && JDId != null) {
			mReceiverTag = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(JDId);
			loadBrocast = new LoadBrocast();
			getActivity().registerReceiver(loadBrocast, intentFilter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		onUnBindReceiver();
	}

	private void onUnBindReceiver() {
		if (mReceiverTag) { // 判断广播是否注册
			if (loadBrocast != null) {
				try {
					// The flag is cleared first, so an IllegalArgumentException from unregistering
					// still leaves it false.
					mReceiverTag = false; // Tag值
					getActivity().unregisterReceiver(loadBrocast); // 注销广播
				} catch (IllegalArgumentException e) {
				}
			}
		}
	}

	public class LoadBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				if (action.equals(JDId)) {
					String data = intent.getStringExtra("data");
					// Non-empty "data" is a filter change: "no" clears the filter, any other value
					// becomes the code, and paging restarts at page 1 with the grid emptied. Empty
					// or missing data asks for the next page.
					if (!TextUtils.isEmpty(data)) { // 说明数据不是空的 是筛选
						if (data.equals("no")) {
							JDCode = "";
						} else {
							JDCode = data;
						}
						page = 1;
						filterTimes++;
						AllJdBean.clear();
						if (jdAdapter != null) {
							jdAdapter.clear();
						}
						getJinDMeuaGoods(JDCode);
					} else { // 说明数据是空的 是加载更多
						// The page number advances before the response arrives; after two
						// load-more broadcasts it is 3. A failed page steps it back.
						page++;
						getJinDMeuaGoods(JDCode);
					}
				}
			}
		}
	}

	/**
	 * what 1 moves the pager to the Integer in obj; 0 and 2 show the no-data and network-error
	 * toasts.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int result = (Integer) msg.obj;
				viewpage.setCurrentItem(result);
				break;
			case 0:
				Toast.makeText(getActivity(), R.string.no_data,
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(getActivity(), R.string.net_error,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}

/*
 * Shows a paged list of the user's orders, filtered by a status taken from the "keyState" fragment
 * argument. loadData attaches an OrderAdapter and fetches page 1; when LoadListView calls onLoad,
 * p is advanced and the next page is requested with the same filter. Each response is parsed with
 * Gson: page 1 replaces the adapter, and later pages are appended to it.
 */
package cn.mivarex.rainbow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.adapter.OrderAdapter;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.entity.UserOrders;
import cn.mivarex.rainbow.tools.MD5;
import cn.mivarex.rainbow.ui.LoadListView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrder_Frag extends BaseFragment implements
		LoadListView.ILoadListener {
	/**
	 * 0, 1 and 2 map to the statuses "3", "1" and "2" in getData; any other value sends no request
	 * at all.
	 */
	private int keyState = 0;
	private OrderAdapter adapter;
	private LoadListView loadList;
	private int pageSize = 16;// 每次可以加载16个数据
	/**
	 * Page number sent to the server. It starts at 1, rises by one in onLoad and falls by one
	 * after a failed request.
	 */
	private int p = 1;
	private List<UserOrders.DataBean> datalist = new ArrayList<UserOrders.DataBean>();
	private UserConfig config;

	@Override
	public void initVariables() {
	}

	@Override
	public View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.yj_ditail, null);
		// Arguments must be present or this throws. A Bundle without keyState yields 0, which
		// requests all orders.
		keyState = getArguments().getInt("keyState");
		config = UserConfig.instance();
		return view;
	}

	@Override
	public void loadData(View view) {
		loadList = (LoadListView) view.findViewById(R.id.loadView_yj);
		loadList.setInterface(this);
		adapter = new OrderAdapter(getActivity(), datalist);
		loadList.setAdapter(adapter);
		getData();
	}

	@Override
	public void initListener() {
	}

	/**
	 * 根据keyState选择订单状态并请求数据
	 */
	private void getData() {
		if (keyState == 0) {
			getDataFroSer("3");// 全部
		} else if (keyState == 1) {

			getDataFroSer("1");// 已付款，但未结算
		} else if (keyState == 2) {

			getDataFroSer("2");// 已结算
		}
	}

	/**
	 * 请求订单数据
	 * 
	 * @param value
	 *            来区分是什么请求，全部/1/2
	 */
	private void getDataFroSer(String value) {
		// The digest covers the action name, phone, key and agent id joined in this order; any
		// change to the order or values changes the signature.
		String sign = MD5.toMD5("UserFxOrder" + config.phone + Configure.sign_key+Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.10/api/Fenxiao/UserFxOrder")
				.addParams("phone", config.phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("pageSize", "" + pageSize)
				.addParams("p", "" + p)
				.addParams("status", value)
				.addParams("sign", sign)
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						p--;// 这一页没加载成功，下次滑到底部时再加载
						loadList.loadComplete();
					}

					@Override
					public void onResponse(String response) {
						try {
							UserOrders user = new Gson().fromJson(response,
									UserOrders.class);
							List<UserOrders.DataBean> userlist = user.getData();
							// Code 1 with an empty list leaves the rows already shown unchanged.
							// Other codes show the server message. Parse failures are swallowed,
							// and loadComplete still runs afterwards.
							if (user.getCode() == 1) {
								if (userlist.size() > 0) {
									initAdapter(userlist);
								}
							} else {
								Toast.makeText(getActivity(), user.getMsg(),
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
						loadList.loadComplete();
					}
				});
	}

	/**
	 * 适配器
	 * 
	 * @param list
	 */
	private void initAdapter(List<UserOrders.DataBean> list) {
		// Page 1 replaces the initial adapter, which was built over the empty datalist, with one
		// over the returned list. Later pages are appended through addData and a refresh.
		if (p == 1) {
			adapter = new OrderAdapter(getActivity(), list);
			loadList.setAdapter(adapter);
		} else {
			if (adapter != null) {
				adapter.addData(list);
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onLoad() {
		// p advances every time the list asks for more, with no upper bound checked here.
		p++;
		getData();
	}
}

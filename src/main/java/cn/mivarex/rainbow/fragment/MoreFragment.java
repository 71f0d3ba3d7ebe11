/*
 * Builds the account screen. initViews creates the request helper, the bitmap loader and the
 * shared UserConfig, and loadData wires the rows to onClick, then starts two requests: one fills
 * the nickname and avatar, the other fills a list of extra links shown through ListAdapter.
 * onResume re-queries the balance each time the fragment resumes and writes it into UserConfig and
 * the two money labels. Clicks are routed by view id to other screens, and the order-list row
 * opens an installed external app if it can, or a web page if it cannot. loadData relies on app
 * and config, which are set in initViews.
 */
package cn.mivarex.rainbow.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.AboutActivity;
import cn.mivarex.rainbow.activity.AppManager;
import cn.mivarex.rainbow.activity.CallRecordActivity;
import cn.mivarex.rainbow.activity.HelpActivity;
import cn.mivarex.rainbow.activity.MY_Card_Page_Activity;
import cn.mivarex.rainbow.activity.MyCollectedActivity;
import cn.mivarex.rainbow.activity.MyCouponActivity;
import cn.mivarex.rainbow.activity.MyMessageActivity;
import cn.mivarex.rainbow.activity.QuanLinkActivity;
import cn.mivarex.rainbow.activity.RechargeActivity;
import cn.mivarex.rainbow.activity.RecommendActivity;
import cn.mivarex.rainbow.activity.SelectIconActivity;
import cn.mivarex.rainbow.activity.SettingActivity;
import cn.mivarex.rainbow.activity.Shangjia_LoginActivity;
import cn.mivarex.rainbow.activity.SjDl_Activity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.activity.YiJianActivity;
import cn.mivarex.rainbow.custom.CircleImageView;
import cn.mivarex.rainbow.custom.MyList;
import cn.mivarex.rainbow.entity.AdBean;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppAction;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.AsyncBitmapLoader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Request helper created in initViews; all three account requests in this class go through it.
	 */
	private AppAction app;
	private AsyncBitmapLoader bitmaploader;
	private CircleImageView img_circle;
	/**
	 * Link entries filled by getMoreData and only ever appended to. The same list is handed to
	 * ListAdapter and indexed by click position, so list positions and rows stay aligned.
	 */
	private List<AdBean> list_more;
	/**
	 * Shared singleton: this fragment reads phone, balance, hotline and SJisLogin from it, and
	 * writes nickname_l, user_icon_l and balance into it.
	 */
	private UserConfig config;
	private RelativeLayout rel_head, rel_list, rel_my_daic, rel_my_friend,
			rel_phone, rel_online, rel_question, rel_about_us, rel_my_collect,
			rel_my_list, rel_my_quan, rel_phone_list, rel_sj_dl_login,
			rel_sj_card_page, rel_yecz;
	private TextView nick_name, tx_tel, tx_msg, tx_setting, tx_money,
			tx_balance;

	private MyList mylistview;

	@Override
	public void initVariables() {

	}

	@Override
	public View initViews(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		bitmaploader = new AsyncBitmapLoader();
		app = new AppActionImpl(getActivity());
		list_more = new ArrayList<AdBean>();
		config = UserConfig.instance();
		config.getSJConfig(getActivity());
		// Inflated without a parent, so the root view keeps no layout params from a container.
		View view = inflater.inflate(R.layout.fragment_more, null);
		return view;
	}

	@Override
	public void loadData(View view) {
		img_circle = (CircleImageView) view
				.findViewById(R.id.img_circle);
		rel_head = (RelativeLayout) view.findViewById(R.id.rel_head);
		rel_head.setOnClickListener(this);
		rel_list = (RelativeLayout) view.findViewById(R.id.rel_list);
		rel_list.setOnClickListener(this);
		rel_my_daic = (RelativeLayout) view.findViewById(R.id.rel_my_daic);
		rel_my_daic.setOnClickListener(this);
		rel_my_quan = (RelativeLayout) view.findViewById(R.id.rel_my_quan);
		rel_my_quan.setOnClickListener(this);
		rel_my_friend = (RelativeLayout) view.findViewById(R.id.rel_my_friend);
		rel_my_friend.setOnClickListener(this);
		rel_phone = (RelativeLayout) view.findViewById(R.id.rel_phone);
		rel_phone.setOnClickListener(this);
		nick_name = (TextView) view.findViewById(R.id.nick_name);
		tx_tel = (TextView) view.findViewById(R.id.tx_tel);
		tx_msg = (TextView) view.findViewById(R.id.tx_msg);
		tx_msg.setOnClickListener(this);
		tx_setting = (TextView) view.findViewById(R.id.tx_setting);
		tx_setting.setOnClickListener(this);
		rel_online = (RelativeLayout) view.findViewById(R.id.rel_online);
		rel_online.setOnClickListener(this);
		tx_money = (TextView) view.findViewById(R.id.tx_money);
		// Shows the balance cached in config until query() replaces it with a fresh value.
		tx_money.setText(config.balance + "元");
		rel_phone_list = (RelativeLayout) view
				.findViewById(R.id.rel_phone_list);
		rel_phone_list.setOnClickListener(this);
		tx_balance = (TextView) view.findViewById(R.id.tx_balance);
		rel_question = (RelativeLayout) view.findViewById(R.id.rel_question);
		rel_question.setOnClickListener(this);
		rel_about_us = (RelativeLayout) view.findViewById(R.id.rel_about_us);
		rel_about_us.setOnClickListener(this);
		rel_my_collect = (RelativeLayout) view
				.findViewById(R.id.rel_my_collect);
		rel_my_collect.setOnClickListener(this);
		rel_my_list = (RelativeLayout) view.findViewById(R.id.rel_my_list);
		rel_my_list.setOnClickListener(this);

		rel_sj_dl_login = (RelativeLayout) view
				.findViewById(R.id.rel_sj_dl_login);
		rel_sj_dl_login.setOnClickListener(this);
		rel_sj_card_page = (RelativeLayout) view
				.findViewById(R.id.rel_sj_card_page);
		rel_sj_card_page.setOnClickListener(this);

		rel_yecz = (RelativeLayout) view.findViewById(R.id.rel_yecz);
		rel_yecz.setOnClickListener(this);

		mylistview = (MyList) view.findViewById(R.id.mylistview);

		tx_tel.setText(config.phone);
		mylistview.setFocusable(false);
		// Both requests are asynchronous and their callbacks fill the views, so the call order
		// here does not decide which one finishes first.
		getMoreData();
		getIcon();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Querying on every resume rather than once in loadData refreshes the balance after
		// returning from recharge or any other screen.
		query();
	}

	/**
	 * getUserInfo(获取用户信息，个人中心调用)
	 */
	private void getIcon() {
		// The success path needs a "data" object. A missing key throws JSONException, which is
		// only logged, so the nickname and avatar stay unchanged. The error listener does nothing,
		// so the views keep their layout defaults.
		app.getUserInfo(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					JSONObject data = response.getJSONObject("data");
					if (data != null) {
						if (data.getString("nickname") != null) {
							config.nickname_l = data.getString("nickname");
						} else {
							config.nickname_l = "";
						}
						config.user_icon_l = data.getString("icon");
						// Persists the fetched name and icon before the views are updated, so
						// config already holds them when setViewData reads them.
						config.saveUserConfig(img_circle.getContext());
						setViewData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	/**
	 * Null, empty and the literal text "null" all count as no nickname and show the "未设置"
	 * placeholder; for example, a server nickname of "null" shows the placeholder. The avatar
	 * loads only when the icon string is non-empty; otherwise the image is left as it is.
	 */
	protected void setViewData() {
		if (config.nickname_l != null
				&& !TextUtils.isEmpty(config.nickname_l)
				&& !config.nickname_l.equals("")
				&& !config.nickname_l.equals("null")) {
			nick_name.setText(config.nickname_l);
		} else {
			nick_name.setText("未设置");
		}
		if (config.user_icon_l != null && config.user_icon_l.length() > 0) {
			// Loads asynchronously. The callback skips null bitmaps, so a failed load keeps
			// whatever image is already shown.
			bitmaploader.loadBitmap("", getActivity(), img_circle,
					config.user_icon_l, new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
		}
	}

	/**
	 * getMoreData(更多数据)
	 */
	private void getMoreData() {
		// Only code 1 is handled. Each element maps title to title, icon to content and url to
		// link. An element missing any of these keys throws, which stops the loop: entries added
		// so far are kept, but initGridView is skipped.
		app.AccountMore(new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					if (code == 1) {
						AdBean ad = null;
						JSONArray jarray = response.getJSONArray("data");
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject jsonobj = jarray.getJSONObject(i);
							ad = new AdBean();
							ad.title = jsonobj.getString("title");
							ad.content = jsonobj.getString("icon");
							ad.link = jsonobj.getString("url");
							list_more.add(ad);
						}
						// The adapter and click listener are attached only if at least one link
						// arrived; an empty array leaves the list without an adapter.
						if (list_more.size() > 0) {
							initGridView();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * initGridView(更多列表)
	 */
	protected void initGridView() {
		// The adapter gets the list_more reference itself, so the click handler below can index
		// list_more with the row position.
		ListAdapter adapter = new ListAdapter(getActivity(), list_more);
		mylistview.setAdapter(adapter);
		mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				String url = list_more.get(index).link;
				Bundle b = new Bundle();
				// WebActivity receives the link under the key "url".
				b.putString("url", url);
				AppManager.getAppManager().startActivity(getActivity(),
						WebActivity.class, b);
			}

		});
	}

	private void query() {
		// The balance is read with get() and String.valueOf, so a number or a string both become
		// text; for example, 12.5 becomes "12.5元". The gold value must be a string field.
		// Exceptions other than JSONException are swallowed without logging.
		app.AccountQuery(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObj) {
				int code;
				String balance, rebate;
				try {
					code = jsonObj.getInt("code");
					if (code == 1) {
						JSONObject data = jsonObj.getJSONObject("data");
						balance = String.valueOf(data.get("balance"));
						rebate = data.getString("gold");
						if (balance != null) {
							// Caching the balance lets loadData show the last known value the next
							// time the view is built.
							config.balance = balance;
							tx_money.setText(balance + "元");
							tx_balance.setText(rebate + "元");
						}

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id. Ids not listed here, such as those of views without a listener,
		// do nothing.
		switch (view.getId()) {
		case R.id.rel_about_us:
			AppManager.getAppManager().startActivity(getActivity(),
					AboutActivity.class);
			break;
		case R.id.tx_msg:
			startActivity(new Intent(getActivity(), MyMessageActivity.class));
			break;
		case R.id.tx_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.rel_head:
			// Request code 1 is matched in onActivityResult, together with result code 2, to
			// refresh the avatar and nickname.
			startActivityForResult(new Intent(getActivity(),
					SelectIconActivity.class), 1);
			break;
		case R.id.rel_list:
			startAct(1);
			break;
		case R.id.rel_my_friend:
			AppManager.getAppManager().startActivity(getActivity(),
					RecommendActivity.class);
			break;
		case R.id.rel_question:
			AppManager.getAppManager().startActivity(getActivity(),
					HelpActivity.class);
			break;
		case R.id.rel_my_collect: {
			Bundle bundle = new Bundle();
			bundle.putInt("CollectCode", 1);
			AppManager.getAppManager().startActivity(getActivity(),
					MyCollectedActivity.class, bundle);
		}
			break;
		case R.id.rel_my_list: {
			Bundle bundle = new Bundle();
			bundle.putInt("CollectCode", 2);
			AppManager.getAppManager().startActivity(getActivity(),
					MyCollectedActivity.class, bundle);
		}
			break;
		case R.id.rel_online:
			startActivity(new Intent(getActivity(), YiJianActivity.class));
			break;
		case R.id.rel_my_quan:
			startActivity(new Intent(getActivity(), MyCouponActivity.class));
			break;
		case R.id.rel_phone: {
			String tel = config.hotline;
			// hotline must be non-null here. An empty string shows a toast instead. ACTION_DIAL
			// opens the dialer with the number filled in but does not place the call.
			if (!tel.equals("")) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ tel)));
			} else {
				Toast.makeText(getActivity(), "暂无客服热线", Toast.LENGTH_LONG).show();
			}
		}
			break;
		case R.id.rel_phone_list:
			AppManager.getAppManager().startActivity(getActivity(),
					CallRecordActivity.class);
			break;
		case R.id.rel_yecz:
			AppManager.getAppManager().startActivity(getActivity(),
					RechargeActivity.class);
			break;
		case R.id.rel_sj_dl_login:
			// The merchant login flag on config decides between the merchant screen and the
			// merchant login screen.
			if (config.SJisLogin) {
				AppManager.getAppManager().startActivity(getActivity(),
						SjDl_Activity.class);
			} else {
				AppManager.getAppManager().startActivity(getActivity(),
						Shangjia_LoginActivity.class);
			}
			break;
		case R.id.rel_sj_card_page:// 商家专区
			AppManager.getAppManager().startActivity(getActivity(),
					MY_Card_Page_Activity.class);

			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with result 2 triggers a refresh. The new avatar and nickname are read
		// from config, not from the returned Intent.
		if (requestCode == 1 && resultCode == 2) {
			// The icon here must be longer than 5 characters, a stricter test than the non-empty
			// check in setViewData.
			if (config.user_icon_l != null && config.user_icon_l.length() > 5) {
				bitmaploader.loadBitmap("", getActivity(), img_circle,
						config.user_icon_l, new AsyncBitmapLoader.ImageCallBack() {
							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
			}
			// Same nickname rule as setViewData; the equals("") test there is already covered by
			// isEmpty.
			if (config.nickname_l != null
					&& !TextUtils.isEmpty(config.nickname_l)
					&& !config.nickname_l.equals("null")) {
				nick_name.setText(config.nickname_l);
			} else {
				nick_name.setText("未设置");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * i == 1 targets the order list and any other value targets the cart; onClick only passes 1.
	 * If the package is installed, an explicit activity inside it is launched. If that launch
	 * throws, for example because the activity is absent, a toast is shown and QuanLinkActivity
	 * opens instead, with the page address in "goodsid" and a title. If the package is not
	 * installed, the same web fallback is used after a toast.
	 */
	private void startAct(int i) {
		boolean have = checkPackage(getActivity(), "com.taobao.taobao");
		if (have) {// 如果安装了手机淘宝则直接打开其页面
			Intent intent;
			try {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri
						.parse("http://uland.taobao.com/coupon/edetail?");
				intent.setData(content_url);
				// setClassName fixes the target component, so the data URI is only passed along
				// and is not used to resolve which activity opens.
				if (i == 1) {
					intent.setClassName("com.taobao.taobao",
							"com.taobao.order.list.OrderListActivity");
				} else {
					intent.setClassName("com.taobao.taobao",
							"com.taobao.android.trade.cart.CartActivity");
				}
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getActivity(), R.string.open_link_erro,
						Toast.LENGTH_SHORT).show();
				if (i == 1) {
					startActivity(new Intent(getActivity(),
							QuanLinkActivity.class)
							.putExtra("goodsid",
									"http://h5.m.taobao.com/mlapp/olist.html")
							.putExtra("title", "淘宝订单"));
				} else {
					startActivity(new Intent(getActivity(),
							QuanLinkActivity.class)
							.putExtra("goodsid",
									"http://h5.m.taobao.com/mlapp/cart.html")
							.putExtra("title", "购物车"));
				}
			}
		} else {
			// 如果未安装手机淘宝，打开网页版页面
			Toast.makeText(getActivity(), R.string.open_link_onWeb,
					Toast.LENGTH_SHORT).show();
			if (i == 1) {
				startActivity(new Intent(getActivity(), QuanLinkActivity.class)
						.putExtra("goodsid",
								"http://h5.m.taobao.com/mlapp/olist.html")
						.putExtra("title", "淘宝订单"));
			} else {
				startActivity(new Intent(getActivity(), QuanLinkActivity.class)
						.putExtra("goodsid",
								"http://h5.m.taobao.com/mlapp/cart.html")
						.putExtra("title", "购物车"));
			}
		}
	}

	/**
	 * 
	 * @param context
	 * @param packageName
	 * 
	 *            手机上是否安装了某个软件包
	 */
	public static boolean checkPackage(Context context, String packageName) {
		// A null or empty name returns false without querying. getPackageInfo throws
		// NameNotFoundException for a package that is not installed, which becomes false; any
		// other exception propagates.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * ListAdapter(内部类)
	 * 
	 */
	public class ListAdapter extends BaseAdapter {
		/**
		 * Context used only to inflate the row layout.
		 */
		private Context context;
		private List<AdBean> list;

		public ListAdapter(Context context, List<AdBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id, matching the index the click handler uses on list_more.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates more_url_item only when no recycled view is offered, and stores the
			// looked-up child views in the tag so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.more_url_item, null);
				holder.img_icon = (CircleImageView) convertView
						.findViewById(R.id.img_icon);
				holder.tx_title = (TextView) convertView
						.findViewById(R.id.tx_title);
				holder.bold_line = convertView.findViewById(R.id.bold_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AdBean a = list.get(position);
			// Shows the thick divider after every fourth row: positions 3, 7 and 11 pass, since
			// (3+1)%4 == 0, which groups the rows in fours.
			if ((position + 1) % 4 == 0) {
				holder.bold_line.setVisibility(View.VISIBLE);
			} else {
				holder.bold_line.setVisibility(View.GONE);
			}
			// The icon address comes from the content field. Universal Image Loader must be
			// initialized with a configuration before displayImage is called.
			ImageLoader.getInstance().displayImage(a.content, holder.img_icon);
			holder.tx_title.setText(a.title);
			return convertView;
		}
	}

	/**
	 * ViewHolder(内部类)
	 * 
	 */
	public class ViewHolder {
		/**
		 * Child views of one row, cached in that row's tag by getView.
		 */
		public CircleImageView img_icon;
		public TextView tx_title;
		public View bold_line;
	}
}

/*
 * Builds a user account screen from several signed server requests and routes taps on its entries
 * to other screens. initViews creates the bitmap loader, the shared UserConfig singleton and the
 * network action. Every later request depends on them, so initViews must run before loadData and
 * onResume. loadData binds the views and starts three one-time loads: profile, extra-entry grid
 * and fan count. onResume refreshes commission, balance and income on each return. Responses are
 * written into both the views and the config singleton, and the click handlers later read config
 * values such as uid, hotline and user_effective from there.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.AboutActivity;
import cn.mivarex.rainbow.activity.AppManager;
import cn.mivarex.rainbow.activity.HelpActivity;
import cn.mivarex.rainbow.activity.MY_Card_Page_Activity;
import cn.mivarex.rainbow.activity.MyCollectedActivity;
import cn.mivarex.rainbow.activity.MyCouponActivity;
import cn.mivarex.rainbow.activity.MyGoodsLists_Activity;
import cn.mivarex.rainbow.activity.MyMessageActivity;
import cn.mivarex.rainbow.activity.RechargeActivity;
import cn.mivarex.rainbow.activity.SelectIconActivity;
import cn.mivarex.rainbow.activity.SettingActivity;
import cn.mivarex.rainbow.activity.Shangjia_LoginActivity;
import cn.mivarex.rainbow.activity.Share_Activity;
import cn.mivarex.rainbow.activity.SjDl_Activity;
import cn.mivarex.rainbow.activity.UserFxFansActivity;
import cn.mivarex.rainbow.activity.UserShouYiActivity;
import cn.mivarex.rainbow.activity.User_withdraw_Cash_Activity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.activity.YiJianActivity;
import cn.mivarex.rainbow.adapter.AdBeanAdapter;
import cn.mivarex.rainbow.custom.CircleImageView;
import cn.mivarex.rainbow.custom.MyGridview;
import cn.mivarex.rainbow.entity.AdBean;
import cn.mivarex.rainbow.entity.CommissionBean;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.entity.UserInComeBean;
import cn.mivarex.rainbow.entity.User_fans_Bean;
import cn.mivarex.rainbow.net.AppAction;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.AsyncBitmapLoader;
import cn.mivarex.rainbow.tools.MD5;
import cn.mivarex.rainbow.tools.PermissionUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick serves every view registered in
 * loadData, choosing what to do by the view id.
 */
public class HuashengFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Last balance and gold read by query(). A reply without one of these keys keeps the earlier
	 * value, because each is assigned only when its key is present.
	 */
	private String balance, gold;
	/**
	 * Last parsed income reply from getInCome. It is handed to the income screen as an extra and
	 * is null until the first reply arrives.
	 */
	private UserInComeBean userInComeBean;
	/**
	 * Shared settings singleton. Every request reads phone from it, and replies write back uid,
	 * balance, nickname, icon and the commission figures.
	 */
	private UserConfig config;
	private AppAction app;
	private AsyncBitmapLoader bitmaploader;
	/**
	 * Last parsed commission reply from getJSMonay. It is sent with userInComeBean to the income
	 * screen and is null until that request succeeds.
	 */
	private CommissionBean commissionBean;

	private CircleImageView img_circle;
	private ImageView img_message, setting;
	private TextView tx_phone_balance, tx_cash_balance, tx_user_account;
	private LinearLayout lin_list, lin_sj_dl_login, lin_sj_card_page,
			lin_my_quan, lin_rechar, lin_new_tip, lin_my_collect,
			lin_my_browse_records, lin_my_kefu, lin_official_an, lin_msg_put,
			lin_user_ques, lin_about_us, lin_share, lin_fans, lin_shouyi, lin_shouyi_text;
	private TextView tx_all_com, tx_rank, tx_thismonth_balance, tx_commission,
			tx_lastmonth_balance, tx_fans_num;
	private MyGridview more_gridview;
	private TextView tx_go_tixian;

	/**
	 * Keeps isVisible in step with the framework's visibility hint and calls getUserData each time
	 * the fragment becomes visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			isVisible = true;
            getUserData();
		} else {
			isVisible = false;
		}
	}

	private void getUserData() {
		if (isVisible) {
		}
	}
	

	/**
	 * Written only by setUserVisibleHint and false until the fragment is first shown.
	 */
	private boolean isVisible = false;

	/**
	 * Sets up the helpers before inflating, so that the fields used by loadData and by the resume
	 * requests already exist. Inflating with a null parent means the layout root's own layout
	 * parameters are not resolved against the container.
	 */
	@Override
	public View initViews(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		bitmaploader = new AsyncBitmapLoader();
		config = UserConfig.instance();
		config.getSJConfig(getActivity());
		app = new AppActionImpl(getActivity());
		View view = inflater.inflate(R.layout.fragment_huasheng, null);
		return view;
	}

	@Override
	public void initVariables() {

	}

	/**
	 * Looks up each view and registers this fragment as its click listener before starting the
	 * three requests at the end, because their callbacks write straight into these views.
	 */
	@Override
	public void loadData(View view) {
		img_circle = (CircleImageView) view.findViewById(R.id.img_circle);
		img_circle.setOnClickListener(HuashengFragment.this);
		img_message = (ImageView) view.findViewById(R.id.img_message);
		img_message.setOnClickListener(HuashengFragment.this);
		setting = (ImageView) view.findViewById(R.id.setting);
		setting.setOnClickListener(HuashengFragment.this);
		tx_phone_balance = (TextView) view.findViewById(R.id.tx_phone_balance);
		tx_cash_balance = (TextView) view.findViewById(R.id.tx_cash_balance);
		tx_user_account = (TextView) view.findViewById(R.id.tx_user_account);
		lin_list = (LinearLayout) view.findViewById(R.id.lin_list);
		lin_list.setOnClickListener(HuashengFragment.this);
		lin_sj_dl_login = (LinearLayout) view.findViewById(R.id.lin_sj_dl_login);
		lin_sj_dl_login.setOnClickListener(HuashengFragment.this);
		lin_sj_card_page = (LinearLayout) view.findViewById(R.id.lin_sj_card_page);
		lin_sj_card_page.setOnClickListener(HuashengFragment.this);
		lin_my_quan = (LinearLayout) view.findViewById(R.id.lin_my_quan);
		lin_my_quan.setOnClickListener(HuashengFragment.this);
		lin_rechar = (LinearLayout) view.findViewById(R.id.lin_rechar);
		lin_rechar.setOnClickListener(HuashengFragment.this);
		lin_new_tip = (LinearLayout) view.findViewById(R.id.lin_new_tip);
		lin_my_collect = (LinearLayout) view.findViewById(R.id.lin_my_collect);
		lin_my_browse_records = (LinearLayout) view.findViewById(R.id.lin_my_browse_records);
		lin_my_kefu = (LinearLayout) view.findViewById(R.id.lin_my_kefu);
		lin_official_an = (LinearLayout) view.findViewById(R.id.lin_official_An);
		lin_msg_put = (LinearLayout) view.findViewById(R.id.lin_msg_put);
		lin_user_ques = (LinearLayout) view.findViewById(R.id.lin_user_ques);
		lin_about_us = (LinearLayout) view.findViewById(R.id.lin_about_us);
		lin_fans = (LinearLayout) view.findViewById(R.id.lin_fans);
		lin_shouyi = (LinearLayout) view.findViewById(R.id.lin_shouyi);
		tx_all_com = (TextView) view.findViewById(R.id.tx_all_com);

		lin_share = (LinearLayout) view.findViewById(R.id.lin_share);
		lin_shouyi_text = (LinearLayout) view.findViewById(R.id.lin_shouyi_text);
		

		lin_share.setOnClickListener(this);
		lin_shouyi_text.setOnClickListener(this);
		lin_shouyi.setOnClickListener(this);
		lin_fans.setOnClickListener(this);
		lin_new_tip.setOnClickListener(this);

		lin_my_collect.setOnClickListener(this);
		lin_my_browse_records.setOnClickListener(this);
		lin_my_kefu.setOnClickListener(this);
		lin_official_an.setOnClickListener(this);

		lin_msg_put.setOnClickListener(this);
		lin_user_ques.setOnClickListener(this);
		lin_about_us.setOnClickListener(this);

		tx_rank = (TextView) view.findViewById(R.id.tx_rank);
		tx_fans_num = (TextView) view.findViewById(R.id.tx_fans_num);
		tx_thismonth_balance = (TextView) view.findViewById(R.id.tx_thismonth_balance);
		tx_commission = (TextView) view.findViewById(R.id.tx_commission);
		tx_lastmonth_balance = (TextView) view.findViewById(R.id.tx_lastmonth_balance);
		tx_go_tixian = (TextView) view.findViewById(R.id.tx_go_tixian);
		tx_go_tixian.setOnClickListener(this);
		more_gridview = (MyGridview) view.findViewById(R.id.more_gridview);
		more_gridview.setFocusable(false);
		getIcon();
		getMoreData();
		getFans_Data();
	}

	/**
	 * Entries from the last grid reply with code 1. A new list replaces this one on each such
	 * reply.
	 */
	private List<AdBean> list_more;

	/**
	 * Requests the extra-entry list. A reply with code 1 shows the grid and maps each item's
	 * title, icon and url into an AdBean, with the icon stored in content. Any other code hides
	 * the grid. If the data array is empty, the grid stays visible but no new adapter is set.
	 */
	private void getMoreData() {
		String phone = config.phone;
		// request signature: method name + phone + sign key + agent id
		String sign = MD5.toMD5("moreIco" + phone + Configure.sign_key
				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.146/api/More/moreIco")
				.addParams("phone", phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int code = jsonObject.getInt("code");
							if (code == 1) {
								more_gridview.setVisibility(View.VISIBLE);
								list_more = new ArrayList<AdBean>();
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									// The outer object is not read again once the data array has
									// been taken, so the same variable is reused for each item.
									jsonObject = jsonArray.getJSONObject(i);
									AdBean adBean = new AdBean();
									adBean.title = jsonObject.getString("title");
									adBean.content = jsonObject.getString("icon");
									adBean.link = jsonObject.getString("url");
									
									list_more.add(adBean);
								}
								if (list_more.size() > 0) {
									initGridView(list_more);
								}
							} else {
								more_gridview.setVisibility(View.GONE);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Sets a fresh adapter for the given list. A tap opens the tapped item's link in WebActivity.
	 * The listener captures this parameter rather than the field, so the position always indexes
	 * the list the adapter is showing. If starting the activity throws, a short fixed message is
	 * shown instead.
	 */
	private void initGridView(final List<AdBean> list_more) {
		
		AdBeanAdapter adapter = new AdBeanAdapter(getActivity(), list_more);
		more_gridview.setAdapter(adapter);
		more_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list_more != null) {
					try {
						startActivity(new Intent(getActivity(),WebActivity.class).putExtra("url",list_more.get(position).link));
					} catch (Exception e) {
						Toast.makeText(getActivity(), "\u8df3\u8f6c\u5f02\u5e38", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
	}

	/**
	 * Fetches commission totals on every resume. The effective amount is shown as the withdrawable
	 * text. Total, effective, settlement and auditing are all stored in config as text, and the
	 * withdraw entry later reads user_effective from there.
	 */
	private void getJSMonay() {

		String phone = config.phone;
		// Same signature scheme as the grid request, with the endpoint name getCommission placed
		// first.
		String sign = MD5.toMD5("getCommission" + phone + Configure.sign_key

				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.146/api/Fenxiao/getCommission")
				.addParams("phone", phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						// The reply can arrive after the fragment has been detached, when
						// getActivity returns null. isAdded keeps the toast from being built
						// without an activity.
						if (isAdded())
							Toast.makeText(getActivity(), e.toString(),Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response) {
						try {
							Gson gson = new Gson();
							commissionBean = gson.fromJson(response,
									CommissionBean.class);
							CommissionBean.DataBean data = commissionBean.getData();
							if (data != null) {
								tx_all_com.setText("\u53ef\u63d0\u73b0\u91d1\u989d  \u00a5 " + data.getEffective());
								config.user_total = data.getTotal() + "";
								config.user_effective = data.getEffective() + "";
								config.user_settlement = data.getSettlement() + "";
								config.user_auditing = data.getAuditing() + "";
							}
						} catch (Exception e) {
						} 
					}
				});
	}

	/**
	 * Reloads the values that can change while the user is on other screens: commission, account
	 * balance and income. Profile, grid and fan count are loaded only once, in loadData.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getJSMonay();
		query();
		getInCome();

	}

	/**
	 * Stores the parsed income bean before rendering it. The income screen therefore receives the
	 * newest bean even if rendering throws partway through.
	 */
	private void getInCome() {
		String phone = config.phone;
		String sign = MD5.toMD5("UserFxIncome" + phone + Configure.sign_key

				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.146/api/Fenxiao/UserFxIncome")
				.addParams("phone", phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("sign", sign).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {

						try {
							Gson gson = new Gson();
							userInComeBean = gson.fromJson(response,
									UserInComeBean.class);
							initView(userInComeBean);
						} catch (Exception e) {
						}

					}
				});

	}

	/**
	 * Rank code "1", "2" or "3" picks one of three fixed labels, and any other rank leaves the
	 * previous label shown. Each month balance is written only when it is non-empty and not the
	 * literal text "null", otherwise the last shown value stays. The commission line is written
	 * whenever data is present.
	 */
	private void initView(UserInComeBean userInComeBean) {
		UserInComeBean.DataBean data = userInComeBean.getData();
		if (data != null) {
			String rank = data.getRank();
			if ("1".equals(rank)) {
				tx_rank.setText("\u521d\u7ea7\u4f1a\u5458");
			} else if ("2".equals(rank)) {
				tx_rank.setText("\u9ad8\u7ea7\u4f1a\u5458");
			} else if ("3".equals(rank)) {
				tx_rank.setText("\u8d85\u7ea7\u4f1a\u5458");
			}
			String this_month = data.getThismonth_jiesuan_balance();
			if (!TextUtils.isEmpty(this_month) && !this_month.equals("null")) {
				tx_thismonth_balance.setText("\u00a5 " + data.getThismonth_jiesuan_balance());
			}
			String last_month = data.getLastmonth_jiesuan_balance();
			if (!TextUtils.isEmpty(last_month) && !last_month.equals("null")) {
				tx_lastmonth_balance.setText("\u00a5 " + data.getLastmonth_jiesuan_balance());
			}
			tx_commission.setText("\u00a5 " + data.getCommission());
		}

	}

	/**
	 * Reads the account details through app.AccountQuery and stores uid in config, where the share
	 * entry picks it up. The balance is read with String.valueOf, so a numeric 10.5 and a string
	 * "10.5" both become "10.5". Both amount labels are updated together, and only when balance is
	 * non-empty.
	 */
	private void query() {
		app.AccountQuery(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					if (code == 1) {
						JSONObject object = response.getJSONObject("data");
						if (object.has("balance")) {
							balance = String.valueOf(object.get("balance"));
						}
						if (object.has("gold")) {
							gold = object.getString("gold");
						}
						if (object.has("uid")) {
							config.uid = object.getString("uid");
						}
						if (!TextUtils.isEmpty(balance)) {
							config.balance = balance;
							tx_phone_balance.setText(balance + "\u5143");
							tx_cash_balance.setText(gold + "\u5143");
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * Copies nickname and icon from getUserInfo into config, saves config using the avatar view's
	 * context, then redraws through setViewData. A reply without nickname keeps the stored one.
	 * getString("icon") throws when that key is missing, which skips both the save and the redraw.
	 */
	private void getIcon() {
		app.getUserInfo(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject reponse) {
				try {
					JSONObject json = reponse.getJSONObject("data");
					if (json != null) {
						if (json.has("nickname")) {
							config.nickname_l = json.getString("nickname");
						}
						config.user_icon_l = json.getString("icon");

						config.saveUserConfig(img_circle.getContext());
						setViewData();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}

	/**
	 * Shows the nickname (or a generated one, uploaded to the server) and the avatar.
	 */
	protected void setViewData() {
		if (!TextUtils.isEmpty(config.nickname_l)
				&& !config.nickname_l.equals("null")) {
			tx_user_account.setText(config.nickname_l);
		} else {
			try {
				// A missing or "null" nickname is replaced by a six-character random string, which
				// is shown at once and then uploaded. If generating it throws, the phone number is
				// shown instead.
				String nickname = PermissionUtils.getRandomString(6);
				if (!TextUtils.isEmpty(nickname)) {
					tx_user_account.setText(nickname);
					postNickName(nickname);
				}
			} catch (Exception e) {
				tx_user_account.setText(config.phone);
			}
		}
		// The avatar is loaded only when an icon address is stored. The callback draws only a
		// non-null bitmap, so a failed load keeps the current image.
		if (!TextUtils.isEmpty(config.user_icon_l)) {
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
	 * Sends the generated nickname through UploadFile with no file. config takes the name only
	 * after a reply with code 1. After a failed upload nickname_l is still empty or "null", so the
	 * next setViewData generates and uploads another name.
	 */
	private void postNickName(final String nickname) {
		app.UploadFile(nickname, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					if (code == 1) {
						config.nickname_l = nickname;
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

	@Override
	public void initListener() {

	}

	/**
	 * Chooses the target by view id. Most screens open through AppManager. The avatar uses
	 * startActivityForResult with request code 1 so that onActivityResult can redraw. The
	 * official-announcement entry and the message icon open the same message screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.img_circle:
			intent = new Intent(getActivity(), SelectIconActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.setting:
			AppManager.getAppManager()
					.startActivity(getActivity(), SettingActivity.class);
			break;
		case R.id.lin_list:
			AppManager.getAppManager().startActivity(getActivity(),

			MyGoodsLists_Activity.class);
			break;
		case R.id.lin_sj_dl_login:
			// The merchant entry opens the merchant screen when config.SJisLogin is set, and the
			// merchant login screen otherwise.
			if (config.SJisLogin) {
				AppManager.getAppManager()
						.startActivity(getActivity(), SjDl_Activity.class);
			} else {
				AppManager.getAppManager().startActivity(getActivity(),

				Shangjia_LoginActivity.class);
			}

			break;
		case R.id.lin_sj_card_page:
			AppManager.getAppManager().startActivity(getActivity(),

			MY_Card_Page_Activity.class);
			break;
		case R.id.lin_my_quan:
			AppManager.getAppManager().startActivity(getActivity(),

			MyCouponActivity.class);
			break;
		case R.id.lin_rechar:
			AppManager.getAppManager().startActivity(getActivity(),

			RechargeActivity.class);
			break;
		case R.id.lin_new_tip:
			startActivity(new Intent(getActivity(), WebActivity.class)
					.putExtra("url", "http://203.0.113.146/help"));
			break;
		case R.id.lin_my_collect:
			// Collected items and browse records share MyCollectedActivity. It is told which list
			// to show by CollectCode 1 or CollectCode 2.
			bundle = new Bundle();
			bundle.putInt("CollectCode", 1);
			AppManager.getAppManager().startActivity(getActivity(),

			MyCollectedActivity.class, bundle);
			break;
		case R.id.lin_my_browse_records:
			bundle = new Bundle();
			bundle.putInt("CollectCode", 2);
			AppManager.getAppManager().startActivity(getActivity(),

			MyCollectedActivity.class, bundle);
			break;
		case R.id.lin_my_kefu:
			// ACTION_DIAL only opens the dialer with the hotline filled in and does not place the
			// call. When no hotline is set, a fixed message is shown instead.
			if (!TextUtils.isEmpty(config.hotline)) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ config.hotline)));
			} else {
				Toast.makeText(getActivity(), "\u6682\u65e0\u5ba2\u670d\u70ed\u7ebf", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.lin_official_An:
		case R.id.img_message:
			AppManager.getAppManager().startActivity(getActivity(),

			MyMessageActivity.class);
			break;
		case R.id.lin_msg_put:
			AppManager.getAppManager().startActivity(getActivity(),

			YiJianActivity.class);
			break;
		case R.id.lin_user_ques:
			AppManager.getAppManager().startActivity(getActivity(),

			HelpActivity.class);
			break;
		case R.id.lin_about_us:
			AppManager.getAppManager().startActivity(getActivity(),

			AboutActivity.class);
			break;
		case R.id.lin_fans:
			AppManager.getAppManager().startActivity(getActivity(),
					UserFxFansActivity.class);
			break;
		case R.id.lin_share:
			intent = new Intent(getActivity(), Share_Activity.class);
			// The share screen receives a fixed registration address together with the uid last
			// stored by query().
			intent.putExtra("url", "http://rainbow.example/reg/index.php?pk=");
			intent.putExtra("uid", config.uid);
			startActivity(intent);
			break;
		case R.id.lin_shouyi:
		case R.id.lin_shouyi_text:
			// Both entries pass the parsed income and commission beans as extras. Either one is
			// null if its request has not returned yet.
			startActivity(new Intent(getActivity(), UserShouYiActivity.class)
					.putExtra("InComeBean", userInComeBean).putExtra("AllTotal",
							commissionBean));
			break;
		case R.id.tx_go_tixian:
			// The withdraw screen receives the user_effective text that getJSMonay last wrote into
			// config.
			startActivity(new Intent(getActivity(),
					User_withdraw_Cash_Activity.class).putExtra("TiXian_cash",
					config.user_effective));
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true only when the package manager finds installed package info for this name. A
	 * null or empty name returns false without asking the package manager.
	 */
	public static boolean checkPackage(Context context, String packageName) {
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
	 * Only request code 1 together with result code 2, from the avatar screen, triggers a redraw.
	 * It reads the icon and nickname from config and falls back to the phone number. Unlike
	 * setViewData, it never generates or uploads a nickname.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1 && resultCode == 2) {
			if (!TextUtils.isEmpty(config.user_icon_l)) {
				bitmaploader.loadBitmap("", getActivity(), img_circle,
						config.user_icon_l,
						new AsyncBitmapLoader.ImageCallBack() {
							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
			}
			if (!TextUtils.isEmpty(config.nickname_l)
					&& !config.nickname_l.equals("null")) {
				tx_user_account.setText(config.nickname_l);
			} else {
				tx_user_account.setText(config.phone);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests fans with rankType 1 as page 1 with a page size of 999, and shows the number of
	 * returned items as the fan count. The count shown therefore tops out at 999: 1200 fans would
	 * still display as 999. An empty list leaves the label's existing text unchanged.
	 */
	private void getFans_Data() {

		String phone = config.phone;
		String sign = MD5.toMD5("UserFxFans" + phone + Configure.sign_key

				+ Configure.agent_id);
		OkHttpUtils.post().url("http://203.0.113.146/api/Fenxiao/UserFxFans")
				.addParams("phone", phone)
				.addParams("agent_id", Configure.agent_id)
				.addParams("rankType", "1").addParams("pageSize", "999")
				.addParams("p", "1").addParams("sign", sign).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(String response) {
						try {
							Gson gson = new Gson();
							User_fans_Bean fansBean = gson.fromJson(
									response,
									User_fans_Bean.class);
							List<?> data = fansBean
									.getData();
							int size = data.size();
							if (size > 0) {
								tx_fans_num.setText("" + size);
							}
						} catch (Exception e) {
						} 
					}
				});

	}
}

/*
 * Builds the savings screen, which shows the user's deposit, total and available interest, today's
 * interest and the annual rate, along with a banner and an eight-cell grid of shortcuts. loadData
 * binds the views and then sends three independent Volley requests: settings, the interest log and
 * the user's deposit. Each success handler writes into the views and into the shared bundle that
 * the detail activities receive as the "bundle" extra. The responses can arrive in any order or
 * fail, so an activity opened early may get a bundle that is missing some keys. Pulling to refresh
 * sends all three requests again, and onResume replays the deposit animation and restarts the
 * banner.
 */
package cn.mivarex.rainbow.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.HelpActivity;
import cn.mivarex.rainbow.activity.Money_DetailActivity;
import cn.mivarex.rainbow.activity.My_AnnualRate_Activity;
import cn.mivarex.rainbow.activity.My_Friend_Activity;
import cn.mivarex.rainbow.activity.My_Share_Activity;
import cn.mivarex.rainbow.activity.My_ZFB_Activity;
import cn.mivarex.rainbow.activity.Search_My_OrderActivity;
import cn.mivarex.rainbow.activity.Today_Money_DetailActivity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.activity.WithDrawMoneyActivity;
import cn.mivarex.rainbow.activity.YiJianActivity;
import cn.mivarex.rainbow.custom.LinearBanner;
import cn.mivarex.rainbow.entity.AllLiXiLog;
import cn.mivarex.rainbow.entity.SystemSetBean;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.entity.UserDepositBean;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.NetWorkUtils;
import cn.mivarex.rainbow.tools.RuningNumView;
import cn.mivarex.rainbow.ui.MyGridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 我的小金库
*
* */
public class OnLineFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Animated counter for the deposit; setViewData starts it, and onResume starts it again.
     */
    private RuningNumView money;
    private TextView tx_withdrowMoney,money_detail;
    private TextView tx_all_lx;//总计收益
    private TextView tx_ky_interest;//可用利息
    private TextView tx_all_deposit;//总计存款
    private LinearLayout lin_today;
    private TextView tx_today_interest;//今日收益
    private MyGridView mygridview;
    private LayoutInflater inflater;
    /**
     * Grid titles. Entry i pairs with imgArray[i] and with case i of the grid click switch, so all
     * three must stay aligned when an item is added or moved.
     */
    private List<String> strList = new ArrayList<String>();
    /**
     * Banner text; it is passed to the banner in loadData and again on every onResume.
     */
    private List<String> list = new ArrayList<String>();

    private LinearBanner tv_banner;//Banner轮播
    /**
     * Payload passed to the detail screens. getLiXData fills allBean and setViewData fills four
     * deposit and interest strings, so what it holds depends on which responses have arrived.
     */
    private Bundle bundle;
    private TextView tx_persa;//年化利率
    private RelativeLayout rel_1;
    private RelativeLayout rel_2;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Keeps a second pull during the 2000 ms wait in onRefresh from scheduling another round of
     * requests.
     */
    private boolean isRefresh = false;

    private AllLiXiLog allBean;//利息列表bean
    private UserConfig config;
    private List<AllLiXiLog.LiXitLog> LiXiList;
    /**
     * The interest log request always asks for page 1 with 20 entries; nothing in this class
     * changes these values.
     */
    private int page = 1;
    private int size = 20;
    private AppActionImpl app;
    private Gson gson;

    /**
     * Defaults kept until responses arrive. getSettingData overwrites interest and lowest, and
     * setViewData overwrites the other two.
     */
    private String interest = "--",lowest = "0",
            all_interest = "",k_interest = "";
    private String today_Interest;

    private LinearLayout lin_all,lin_pay_num,lin_use_balance;
    private TextView get_money;
    /**
     * Last deposit string from the server. It stays null until the first deposit response, and
     * while it is null onResume skips the animation.
     */
    private String doposit;

    @Override
    public void initVariables() {

        strList.add("分享赚存款");
        strList.add("我的好友");
        strList.add("我的收益");
        strList.add("提现账号");
        strList.add("年化利率");
        strList.add("常见问题");
        strList.add("意见反馈");
        strList.add("人工客服");
        config = UserConfig
                .instance();
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup group,
                          Bundle savedInstanceState) {
        this.inflater = inflater;
        gson = new Gson();
        app = new AppActionImpl(getActivity());
        bundle = new Bundle();
        // The layout is inflated with a null parent, so the layout params of its root element are
        // not resolved against a container.
        return inflater.inflate(R.layout.fragment_money, null);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData(View parentView) {

        money = (RuningNumView) parentView.findViewById(R.id.money);
        tx_withdrowMoney = (TextView)parentView.findViewById(R.id.tx_withdrowMoney);
        tx_withdrowMoney.setOnClickListener(this);
        money_detail = (TextView)parentView.findViewById(R.id.money_detail);
        money_detail.setOnClickListener(this);
        lin_today = (LinearLayout)parentView.findViewById(R.id.lin_today);
        lin_today.setOnClickListener(this);

        lin_all = (LinearLayout)parentView.findViewById(R.id.lin_all);
        lin_all.setOnClickListener(this);
        lin_pay_num = (LinearLayout)parentView.findViewById(R.id.lin_pay_num);
        lin_pay_num.setOnClickListener(this);
        lin_use_balance = (LinearLayout)parentView.findViewById(R.id.lin_use_balance);
        lin_use_balance.setOnClickListener(this);
        get_money = (TextView)parentView.findViewById(R.id.get_money);
        get_money.setOnClickListener(this);

        tx_all_lx = (TextView) parentView.findViewById(R.id.tx_all_lx);//总计收益
        tx_ky_interest = (TextView) parentView.findViewById(R.id.tx_ky_interest);//可用利息
        tx_all_deposit = (TextView) parentView.findViewById(R.id.tx_all_deposit);//总计存款
        tx_today_interest = (TextView) parentView.findViewById(R.id.tx_today_interest);//今日收益
        tx_persa= (TextView) parentView.findViewById(R.id.tx_persa);//年化利率
        rel_1 = (RelativeLayout) parentView.findViewById(R.id.rel_1);
        rel_1.setOnClickListener(this);
        rel_2 = (RelativeLayout) parentView.findViewById(R.id.rel_2);
        rel_2.setOnClickListener(this);

        list.add("阿斯达");
        list.add("圣诞节哈");
        list.add("纷纷偶记");

        tv_banner = (LinearBanner) parentView.findViewById(R.id.lin_banner);
        tv_banner.setList(list);

        swipeLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.gray_), Color.GREEN, Color.BLUE );
        // Spinner colours cycle through these three values, and a pull of 300 is needed before
        // onRefresh is called.
        swipeLayout.setDistanceToTriggerSync(300);

        mygridview = (MyGridView) parentView.findViewById(R.id.mygridview);
        mygridview.setFocusable(false);

        // Titles and icons come from separate containers, and the adapter uses each cell's
        // position to index both.
        MyGridviewAdapter adapter = new MyGridviewAdapter(getActivity(),strList,imgArray);
        mygridview.setAdapter(adapter);
        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // Cases follow the order of strList. Case 2 passes the shared bundle and case 7
                // dials the configured hotline.
                switch(position){
                    case 0:
                        startActivity(new Intent(getActivity(),My_Share_Activity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(),My_Friend_Activity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(),Today_Money_DetailActivity.class).putExtra("bundle",bundle));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(),My_ZFB_Activity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(),My_AnnualRate_Activity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(),HelpActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(getActivity(),YiJianActivity.class));
                        break;
                    case 7: {
                        String hotline = config.hotline;
                        // An empty hotline shows a toast instead of dialing. ACTION_DIAL only
                        // opens the dialer with the number filled in; it does not place the call.
                        if(!hotline.equals("")){
                            Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+hotline));//跳转到拨号界面
                            startActivity(intent);
                        }else{
                            Toast.makeText(getActivity(),"暂无客服热线",Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                }
            }
        });
        // The three requests do not depend on each other, and their handlers may run in any order.
        getSettingData();
        getLiXData();
        getUserData();
    }
    /**
     * Fetches the deposit settings. With code 1 the response is parsed into SystemSetBean, and the
     * rate and the getTx_set value are stored; the rate is shown as the label, so interest "5"
     * gives "年化利率：5%". Any other code shows the code and msg joined, so code 0 with msg "fail"
     * gives "0fail".
     */
    private void getSettingData() {
        app.getDepositSetting(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            // getInt and getString throw JSONException when a key is missing. The
                            // exception is only logged and the screen stays as it was.
                            int code = data.getInt("code");
                            String msg =  data.getString("msg");
                            if(code == 1){
                                SystemSetBean.SettingData settingData = gson.fromJson(data.toString(),SystemSetBean.class).getData();
                                if(settingData != null){
                                    interest = settingData.getInterest_rates();
                                    lowest = settingData.getTx_set();
                                    tx_persa.setText("年化利率："+interest+"%");
                                }
                            }else{
                                // The toast is shown only while the fragment is attached, because
                                // getActivity can return null after a detach and a late response
                                // would pass a null context.
                                if(isAdded())
                                    Toast.makeText(getActivity(), code + msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(isAdded())
                            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Loads the first page of the interest log. The whole parsed log goes into the bundle as
     * allBean, and the first entry's interest is shown as today's income, so the server's list
     * order decides which entry appears. A null or empty list leaves the label unchanged.
     */
    private void getLiXData() {
        app.getLiXiLog(page,size, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            String msg =  data.getString("msg");
                            if(code == 1){
                                allBean = gson.fromJson(data.toString(), AllLiXiLog.class);
                                if(allBean != null){
                                    bundle.putSerializable("allBean",allBean);
                                    LiXiList = allBean.getData();
                                    if(LiXiList != null && LiXiList.size()>0){
                                        today_Interest = LiXiList.get(0).getInterest();
                                        tx_today_interest.setText(today_Interest);
                                    }
                                }
                            }else{
                                if(isAdded())
                                    Toast.makeText(getActivity(), code + msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(isAdded())
                            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    //获得用户存款
    private void getUserData() {

        // With code 1 the deposit data is passed to setViewData. A missing data object leaves the
        // screen untouched.
        app.getUserDeposit(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            String msg =  data.getString("msg");
                            if(code == 1){
                                UserDepositBean.DepositData deposit = gson.fromJson(data.toString(),UserDepositBean.class).getData();
                                if(deposit != null){
                                    setViewData(deposit);
                                }

                            }else{
                                if(isAdded())
                                    Toast.makeText(getActivity(), code + msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                , new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(isAdded())
                            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Copies the four deposit strings into fields and into the shared bundle, shows three of them,
     * and runs the counter over 1200 ms. An empty deposit string skips the animation, but the
     * labels are still set.
     */
    protected void setViewData(final UserDepositBean.DepositData deposit) {
        this.doposit = deposit.getDeposit();//我的存款
        String y_interest = deposit.getY_interest();//我的昨日收益
        this.all_interest = deposit.getAll_interest();//利息累计
        this.k_interest = deposit.getK_interest();//可用利息

        bundle.putString("all_interest",all_interest);
        bundle.putString("k_interest",k_interest);
        bundle.putString("doposit",doposit);
        // Yesterday's interest is not displayed on this screen; it is only passed on through the
        // bundle.
        bundle.putString("y_interest",y_interest);
        tx_all_lx.setText(all_interest);
        tx_ky_interest.setText(k_interest);
        tx_all_deposit.setText(doposit);
        if(!TextUtils.isEmpty(doposit)){
            money.setDuration(1200)
                    .setTextAndDigit(doposit);
            money.startAnimation();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Replays the deposit animation whenever the screen returns, using the value from the last
        // deposit response. The first resume happens before any response, so nothing runs then.
        if(!TextUtils.isEmpty(doposit)){
            money.setDuration(1200)
                    .setTextAndDigit(doposit);
            money.startAnimation();
        }

        // The banner is still null if onResume runs before loadData has bound it. Otherwise, after
        // 500 ms the banner is stopped, given the list again and restarted.
        if(tv_banner!=null){
            tv_banner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_banner.stopScroll();
                    tv_banner.setList(list);
                    tv_banner.startScroll();
                }
            }, 500);
        }
    }
    @Override
    public void onClick(View v) {
        // Money_DetailActivity is opened with a different type extra per view: 0 for
        // lin_use_balance, 1 for lin_all, and 2 for both money_detail and lin_pay_num. These views
        // and lin_today all pass the shared bundle.
        switch(v.getId()){
            case R.id.get_money://已领取
                startActivity(new Intent(getActivity(), Search_My_OrderActivity.class).putExtra("isDeposit",true));
                break;
            case R.id.lin_use_balance://可用余额
                startActivity(new Intent(getActivity(),Money_DetailActivity.class).putExtra("type",0).putExtra("bundle",bundle));
                break;
            case R.id.money_detail://我的存款明细
                startActivity(new Intent(getActivity(),Money_DetailActivity.class).putExtra("type",2).putExtra("bundle",bundle));
                break;
            case R.id.lin_pay_num:
                startActivity(new Intent(getActivity(),Money_DetailActivity.class).putExtra("type",2).putExtra("bundle",bundle));
                break;
            case R.id.lin_all:
                startActivity(new Intent(getActivity(),Money_DetailActivity.class).putExtra("type",1).putExtra("bundle",bundle));
                break;
            case R.id.lin_today:
                startActivity(new Intent(getActivity(),Today_Money_DetailActivity.class).putExtra("bundle",bundle));
                break;
            case R.id.tx_withdrowMoney:
                startActivity(new Intent(getActivity(),WithDrawMoneyActivity.class));
                break;
            case R.id.rel_1://常见问题
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url","http://app.example/help/"));
                break;
            case R.id.rel_2://年化利率
                startActivity(new Intent(getActivity(), My_AnnualRate_Activity.class));
                break;
        }
    }

    /**
     * One icon per grid cell, in the same order as strList. The adapter reads imgArr[position], so
     * this array needs at least as many entries as there are titles.
     */
    private int[] imgArray = {
            R.drawable.money_page1,
            R.drawable.money_page2,
            R.drawable.money_page3,
            R.drawable.money_page4,
            R.drawable.money_page5,
            R.drawable.money_page6,
            R.drawable.money_page7,
            R.drawable.money_page8,
    };
    /**
     * Grid adapter with one cell per title. It inflates cells with the fragment's inflater, so
     * that inflater must already be set by initViews.
     */
    public class MyGridviewAdapter extends BaseAdapter{
        private List<String> strList = new ArrayList<String>();
        private int[] imgArr;
        private Context context;

        public MyGridviewAdapter(Context context,List<String> strList,int[] imgArr){
            this.context = context;
            this.strList = strList;
            this.imgArr = imgArr;
        }
        @Override
        public int getCount() {
            return strList.size();
        }

        @Override
        public Object getItem(int position) {
            return strList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell already carries its ViewHolder as a tag. Only new cells are inflated
            // and searched with findViewById.
            if(null == convertView){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.hz_item, null);
                holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.tx_title = (TextView)convertView.findViewById(R.id.tx_title);
                convertView.setTag(holder);
            }else{
                holder =(ViewHolder) convertView.getTag();
            }

            String str = strList.get(position);
            // An empty title leaves whatever text the recycled cell showed before, but the icon is
            // always reset.
            if(!TextUtils.isEmpty(str)){
                holder.tx_title.setText(str);
            }
            holder.img_icon.setImageResource(imgArr[position]);
            return convertView;
        }

    }
    /**
     * Caches a cell's title and icon views so that recycled cells skip the lookup.
     */
    public class ViewHolder{
        public TextView tx_title;
        public ImageView img_icon;
    }
    @Override
    public void onRefresh() {

        if(!isRefresh){
            isRefresh = true;
            if(!NetWorkUtils.isNetWorkAvailable(getActivity())){
                swipeLayout.setRefreshing(false);
                isRefresh = false;
                return;
            }
            // The Handler is created on the thread that calls onRefresh, so run executes on that
            // thread and can touch the views.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);//更新结束
                    isRefresh = false;
                    getSettingData();
                    getLiXData();
                    getUserData();
                }

            }, 2000);
        }
    }


}

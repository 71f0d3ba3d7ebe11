/*
 * Lists the user's coupon cards in a pull-to-refresh list and shows a tapped card's number as a QR
 * code in a dialog. loadData finds the views, attaches the adapter and the refresh listener, then
 * calls getData. getData fetches the coupons through AppActionImpl, parses them with Gson into
 * Card_page_bean, and hands the list to LoadViewAdapter. Every outcome is posted to mHandler as a
 * message code, which ends the refresh animation. After a load, allData and the adapter hold the
 * same list, so click positions line up with the visible rows.
 */
package cn.mivarex.rainbow.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.custom.CircleImageView;
import cn.mivarex.rainbow.custom.PullToRefreshLayout;
import cn.mivarex.rainbow.custom.PullableListView;
import cn.mivarex.rainbow.entity.Card_page_bean;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.DateUtil;
import cn.mivarex.rainbow.tools.EncodingHandler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class MY_Card_Page_Activity extends BaseActivity implements View.OnClickListener {
    private TextView back_btn;
    /**
     * Holds this activity; it is used as the Context for the adapter, the network action, the
     * inflater and the dialog.
     */
    private MY_Card_Page_Activity instance;
    private TextView main_title;
    private PullToRefreshLayout shop_refresh_view;
    private PullableListView loadView;
    /**
     * Starts empty and is replaced, not appended to, on each successful load.
     */
    private List<Card_page_bean.DataBean> allData = new ArrayList<>();
    private LoadViewAdapter adapter;
    private Dialog dialog;
    /**
     * Details of the last tapped card. showMyDialog reads codeNum and sj_title from these fields
     * rather than from parameters, so they must be set before initQR runs.
     */
    private String codeNum;
    private String sjnick_name;
    private String sj_title;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Assigned before anything else so that loadData and the callbacks can use it.
        instance = this;
        setContentView(R.layout.my_card_lay);
    }

    @Override
    public void loadData() {
        back_btn = (TextView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        main_title = (TextView) findViewById(R.id.main_title);
        main_title.setText("我的卡包");

        loadView = (PullableListView) findViewById(R.id.loadView);
        adapter = new LoadViewAdapter(instance);
        loadView.setAdapter(adapter);
        loadView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes allData directly. This matches the rows only because addList gave the
                // adapter this same list.
                Card_page_bean.DataBean card = allData.get(position);
                if (card != null) {
                    codeNum = card.getNumber();
                    sjnick_name = card.getNick_name();
                    sj_title = card.getTitle();
                    // Cards with an empty number open no dialog.
                    if (!TextUtil.isEmpty(codeNum)) {
                        initQR(codeNum);
                    }
                }
            }
        });

        shop_refresh_view = (PullToRefreshLayout) findViewById(R.id.shop_refresh_view);
        // Pull-up is turned off, so only the refresh path normally fires, even though onLoadMore
        // is implemented.
        shop_refresh_view.setCanPullUp(false);
        shop_refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadAccountList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMoreAccountList();
            }
        });
        getData();
    }

    public void loadAccountList() {
        getData();
    }

    public void loadMoreAccountList() {
        // Nothing is fetched here; message 2 immediately ends the load-more animation as a
        // success.
        mHandler.sendEmptyMessage(2);
    }

    private void getData() {
        AppActionImpl appAction = new AppActionImpl(instance);
        appAction.getCouponList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        // The code is checked on the JSONObject first; only then is the whole
                        // reply parsed again with Gson into the bean.
                        Card_page_bean cardPage = new Gson().fromJson(response.toString(), Card_page_bean.class);
                        List<Card_page_bean.DataBean> cardData = cardPage.getData();
                        // A null data list keeps the previous rows on screen but still reports a
                        // successful refresh through message 1.
                        if (cardData != null) {
                            allData = cardData;
                            adapter.addList(allData);
                            adapter.notifyDataSetChanged();
                        }
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // Any code other than 1 ends the refresh as a failure through message 5.
                        mHandler.sendEmptyMessage(5);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors end the refresh as a failure through message 3.
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    // Finishes the pull-to-refresh layout: 0 = success, 1 = failure
    private Handler mHandler = new Handler() {
        // Built with the no-argument constructor during activity construction, so it handles
        // messages on the main thread. Exceptions, for example from an unset layout, are
        // swallowed.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        shop_refresh_view.refreshFinish(0);
                        break;
                    case 2:
                        shop_refresh_view.loadmoreFinish(0);
                        break;
                    case 3:
                        shop_refresh_view.refreshFinish(1);
                        break;
                    case 4:
                        shop_refresh_view.loadmoreFinish(1);
                        break;
                    // Codes 3 and 5 separate a network error from a rejected reply, but both end
                    // the refresh the same way.
                    case 5:
                        shop_refresh_view.refreshFinish(1);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ;
    };

    public void initQR(String codeNum) {
        Bitmap qrCodeBitmap = null;
        try {
            qrCodeBitmap = EncodingHandler.createQRCode(codeNum, 350);
            // A null bitmap shows nothing, and encoding exceptions are caught, so a bad card
            // number never reaches the dialog.
            if (qrCodeBitmap != null) {
                showMyDialog(qrCodeBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    private void showMyDialog(Bitmap qrCodeBitmap) {
        // A new content view is inflated on every tap, while the dialog object is created once and
        // reused.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(instance).inflate(R.layout.my_card_dailog, null);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(instance).create();
        }
        // The content is set on the window after show(), replacing the default layout the
        // AlertDialog builds when it is shown.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView tx_sign_in = (TextView) view.findViewById(R.id.tx_sign_in);
        TextView tx_about = (TextView) view.findViewById(R.id.tx_about);
        tx_about.setText(codeNum);
        tx_sign_in.setText(sj_title);
        imageView.setImageBitmap(qrCodeBitmap);
    }

    public class LoadViewAdapter extends BaseAdapter {
        private List<Card_page_bean.DataBean> data = new ArrayList<Card_page_bean.DataBean>();
        private Context context;

        public LoadViewAdapter(Context context) {
            this.context = context;
        }

        public void addList(List<Card_page_bean.DataBean> data) {
            // Keeps the caller's list reference instead of copying it; this is what keeps the
            // adapter and allData in step.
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
            CardHolder dh = null;
            // Inflates a row only when no recycled view exists, and caches its child views in the
            // tag so later calls skip findViewById.
            if (convertView == null) {
                dh = new CardHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.card_page_item, null);
                dh.nick_name = (TextView) convertView.findViewById(R.id.nick_name); //优惠卡片的名字
                dh.code = (TextView) convertView.findViewById(R.id.code);//优惠卡面值
                dh.time = (TextView) convertView.findViewById(R.id.time);//优惠卡有效期
                dh.state = (TextView) convertView.findViewById(R.id.state); //状态
                dh.rel_roll = (RelativeLayout) convertView.findViewById(R.id.rel_roll); //背景
                dh.img_circle = (CircleImageView) convertView.findViewById(R.id.img_circle);
                convertView.setTag(dh);
            } else {
                dh = (CardHolder) convertView.getTag();
            }
            Card_page_bean.DataBean card = data.get(position);
            if (card != null) {
                // The background cycles through three drawables by position: rows 0, 3, 6 get
                // card_state_1, rows 1, 4 get card_state_2, and rows 2, 5 get card_state_3.
                int i = position % 3;
                if (i == 0) {
                    dh.rel_roll.setBackgroundResource(R.drawable.card_state_1);
                } else if (i == 1) {
                    dh.rel_roll.setBackgroundResource(R.drawable.card_state_2);
                } else {
                    dh.rel_roll.setBackgroundResource(R.drawable.card_state_3);
                }
                dh.nick_name.setText(card.getNick_name());
                dh.code.setText("¥ " + card.getPrice());
                dh.time.setText("有效期: " + card.getValid_time());
                // A consume value of "1" marks the card as redeemed whatever its date. Otherwise
                // DateUtil.getTime on valid_time picks between unused and expired.
                if (card.getConsume().equals("1")) {
                    dh.state.setText("已核销");
                } else {
                    boolean valid = DateUtil.getTime(card.getValid_time());
                    if (valid) {
                        dh.state.setText("未使用");
                    } else {
                        dh.state.setText("已过期");
                    }
                }
                /********************加载小圆头像 *start£***********/
                String logo = card.getLogo();
                // An empty logo skips image loading for that row.
                if (!TextUtils.isEmpty(logo)) {
                    String img_url = "";
                    // A logo without "http" is treated as a server-relative path and the base
                    // address is put in front; one containing "http" is used as is.
                    if (!logo.contains("http")) {
                        img_url = "http://203.0.113.10/" + logo;
                    } else {
                        img_url = logo;
                    }
                    // RGB_565 stores two bytes per pixel instead of four for ARGB_8888 and drops
                    // transparency.
                    Picasso.with(context).load(img_url).config(Bitmap.Config.RGB_565).into(dh.img_circle);
                }
                /********************加载小圆头像 *end*************/
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Row view cache stored in each row's tag by getView.
     */
    public class CardHolder {
        public TextView nick_name;
        public TextView code;
        public TextView time;
        public RelativeLayout rel_roll;
        public TextView state;
        public CircleImageView img_circle;
        public TextView msg;
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh messages so the handler does not touch the layout after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

    }
}

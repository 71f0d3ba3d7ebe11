/*
 * Order list screen with three tabs backed by MyOrder_Frag pages, each given its index as keyState
 * (0 all, 1 paid, 2 settled, following the tab ids). Tab taps move the pager, and page changes
 * recolour the tabs.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.fragment.MyOrder_Frag;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：全部 / 已付款 / 已结算
 */
public class MyGoodsLists_Activity extends BaseActivity implements View.OnClickListener {

    private MyGoodsLists_Activity instance;
    private ImageView img_back;
    private TextView tv_title;
    private List<TextView> tabList = new ArrayList<>();
    private ViewPager vp_orders;
    private List<Fragment> fragList = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.centre_goods_lists);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的订单");
        tabList.add((TextView) findViewById(R.id.tx_tab_all));
        tabList.add((TextView) findViewById(R.id.tx_tab_paid));
        tabList.add((TextView) findViewById(R.id.tx_tab_settled));
        vp_orders = (ViewPager) findViewById(R.id.vp_orders);
        // Creates one fragment per tab in tab order, so keyState equals the page index.
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("keyState", i);
            MyOrder_Frag frag = new MyOrder_Frag();
            frag.setArguments(bundle);
            fragList.add(frag);
        }
        vp_orders.setAdapter(new PageAdapter(getSupportFragmentManager(), fragList));
        // A limit of 2 keeps all three pages loaded.
        vp_orders.setOffscreenPageLimit(2);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        for (TextView tab : tabList) {
            tab.setOnClickListener(this);
        }
        // No initial updateTab call is made, so the tabs keep their layout colours until the first
        // page change.
        vp_orders.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }
        });
    }

    private void updateTab(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            // The current tab uses the app colour and the others black.
            tabList.get(i).setTextColor(getResources().getColor(
                    i == position ? R.color.main_app_color : R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_tab_all:
                vp_orders.setCurrentItem(0);
                break;
            case R.id.tx_tab_paid:
                vp_orders.setCurrentItem(1);
                break;
            case R.id.tx_tab_settled:
                vp_orders.setCurrentItem(2);
                break;
        }
    }
}

/*
 * Earnings-detail screen with four tabbed pages in a ViewPager, opened on the page given by the
 * intent's type extra. All four fragments receive the intent's "bundle" extra as their arguments.
 * Tab taps move the pager, and each page change recolours the tabs so that only the current one
 * uses the app colour.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.fragment.MoneyDetailFourFragment;
import cn.mivarex.rainbow.fragment.MoneyDetailOneFragment;
import cn.mivarex.rainbow.fragment.MoneyDetailThreeFragment;
import cn.mivarex.rainbow.fragment.MoneyDetailTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细：可用利息、累计收益、花赚存款、提现记录
 */
public class Money_DetailActivity extends BaseActivity implements View.OnClickListener {
    private Money_DetailActivity instance;
    private ImageView img_back;
    private TextView tv_title;
    private ViewPager view_pager;
    private List<TextView> tabList = new ArrayList<>();
    private List<Fragment> fragList = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_money_detail);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("收益明细");

        tabList.add((TextView) findViewById(R.id.tx_tab_1));
        tabList.add((TextView) findViewById(R.id.tx_tab_2));
        tabList.add((TextView) findViewById(R.id.tx_tab_3));
        tabList.add((TextView) findViewById(R.id.tx_tab_4));

        // 每个页面都拿到 OnLineFragment 传来的 bundle
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fragList.add(new MoneyDetailOneFragment());
        fragList.add(new MoneyDetailTwoFragment());
        fragList.add(new MoneyDetailThreeFragment());
        fragList.add(new MoneyDetailFourFragment());
        // Every fragment is given the same bundle that was passed in; a missing extra gives null
        // arguments to all four.
        for (Fragment fragment : fragList) {
            fragment.setArguments(bundle);
        }

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        view_pager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragList));
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }
        });
        // type defaults to 0, the first tab; values outside 0 to 3 match no tab in updateTab.
        int type = getIntent().getIntExtra("type", 0);
        view_pager.setCurrentItem(type);
        // The tabs are coloured directly because selecting page 0 on a fresh pager does not
        // trigger onPageSelected.
        updateTab(type);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        for (TextView tab : tabList) {
            tab.setOnClickListener(this);
        }
    }

    private void updateTab(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setTextColor(getResources().getColor(i == position ? R.color.main_app_color : R.color.gray_));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
            return;
        }
        // Any other clicked view is looked up among the tabs, and its list index is the page
        // index.
        int index = tabList.indexOf(v);
        if (index >= 0) {
            view_pager.setCurrentItem(index);
        }
    }
}

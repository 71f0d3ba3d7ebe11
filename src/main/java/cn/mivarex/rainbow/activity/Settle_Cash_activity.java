/*
 * Hosts the transfer screen's three pages, the cash, account and history fragments, in a ViewPager
 * under three tappable tabs, each with its own indicator view. onCreate reads the User_Money flag
 * before initView, because initFragment copies it into the one Bundle that all three fragments
 * receive. Tab taps and swipes both end in updateView, which shows only the indicator at the
 * matching index. So viewList, fragList and the tab order must stay aligned: index 0 is cash, 1 is
 * account and 2 is history.
 */
package cn.mivarex.rainbow.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.fragment.Settle_Account_Frag;
import cn.mivarex.rainbow.fragment.Settle_Cash_Frag;
import cn.mivarex.rainbow.fragment.Settle_History_Frag;
import cn.mivarex.rainbow.tools.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 转账界面
 */
public class Settle_Cash_activity extends FragmentActivity implements View.OnClickListener {

    private Settle_Cash_activity instance;
    private ImageView img_back;
    private LinearLayout lin_sel_one, lin_sel_two, lin_sel_three;
    private View view_1, view_2, view_3;
    private ViewPager view_pager;
    /**
     * Indicator views in page order; onPageSelected indexes this list by page position, so it
     * needs one entry for every page the adapter serves.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Fragments built once by initFragment and handed to the adapter, which serves them by index.
     */
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Copied from the User_Money intent extra, false when the extra is absent, and passed on to
     * every page.
     */
    private boolean user_money = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBar();
        setContentView(R.layout.settle_cash);
        instance = this;
        // Must be read before initView, since initFragment puts this value into the fragments'
        // arguments.
        user_money = getIntent().getBooleanExtra("User_Money", false);
        initView();
    }

    private void initSystemBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 on, so older devices keep the default
        // status bar and get no tint.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            // The tint manager paints the given colour behind the status bar that
            // setTranslucentStatus has just made transparent.
            SystemBarTintManager tintManager = new SystemBarTintManager(
                    this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.main_app_color);//通知栏所需颜色
        }
    }

    /**
     * 设置状态栏为透明
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only this one bit changes: OR sets it, and AND with its complement clears it, so any
        // other window flags already set stay set in both branches.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited params take effect once they are passed back to the window.
        win.setAttributes(winParams);
    }


    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        lin_sel_one = (LinearLayout) findViewById(R.id.lin_sel_one);
        lin_sel_two = (LinearLayout) findViewById(R.id.lin_sel_two);
        lin_sel_three = (LinearLayout) findViewById(R.id.lin_sel_three);

        lin_sel_one.setOnClickListener(this);
        lin_sel_two.setOnClickListener(this);
        lin_sel_three.setOnClickListener(this);

        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);

        viewList.add(view_1);
        viewList.add(view_2);
        viewList.add(view_3);

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // Swipes land here, and only onPageSelected acts: it moves the indicator to the new page,
        // so the indicator follows gestures as well as tab taps.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateView(viewList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initFragment();
        // initFragment always adds three fragments, so this check always passes and the adapter is
        // always set.
        if (fragList.size() > 0) {
            GetRecordsPagerAdapter getPagerAdapter = new GetRecordsPagerAdapter(getSupportFragmentManager(), fragList);
            view_pager.setAdapter(getPagerAdapter);
            view_pager.setOffscreenPageLimit(0);
        }
    }

    private void initFragment() {
        // One Bundle carries User_Money to all three fragments, so each reads the same flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("User_Money", user_money);
        Settle_Cash_Frag settleCashFrag = new Settle_Cash_Frag();
        settleCashFrag.setArguments(bundle);
        Settle_Account_Frag accountFrag = new Settle_Account_Frag();
        accountFrag.setArguments(bundle);
        Settle_History_Frag settle_history_frag = new Settle_History_Frag();
        settle_history_frag.setArguments(bundle);
        // The add order fixes the page indices: cash 0, account 1, history 2, matching the tab and
        // indicator order used in onClick.
        fragList.add(settleCashFrag);
        fragList.add(accountFrag);
        fragList.add(settle_history_frag);
    }

    /**
     * ViewPager的适配器
     */
    public class GetRecordsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the list passed to the constructor; the constructor replaces this initial empty
         * ArrayList.
         */
        private List<Fragment> fragmentLists = new ArrayList<>();

        public GetRecordsPagerAdapter(FragmentManager fm, List<Fragment> fragmens) {
            super(fm);
            this.fragmentLists = fragmens;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of creating one, so each page keeps the
            // arguments initFragment gave it.
            return fragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are supplied; the custom tab layouts label the pages.
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab moves the indicator itself and then switches page. For example, tapping tab two
        // while on page 0 shows view_2 and selects page 1, and onPageSelected then makes the same
        // indicator update.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_sel_one:
                updateView(view_1);
                view_pager.setCurrentItem(0);
                break;
            case R.id.lin_sel_two:
                updateView(view_2);
                view_pager.setCurrentItem(1);
                break;
            case R.id.lin_sel_three:
                updateView(view_3);
                view_pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Compares by reference, so only the exact view passed in becomes visible. The other views
     * become GONE and take no layout space.
     */
    private void updateView(View view) {
        for (View mView : viewList) {
            if (view == mView) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }
        }
    }
}

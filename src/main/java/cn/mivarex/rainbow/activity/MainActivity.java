/*
 * Main screen after login: a banner pager of ad fragments, a JD filter bar, and a four-page main
 * pager driven by the bottom menus. loadData redirects to login and stops when the user is not
 * logged in; otherwise it starts the banner-ad and JD-category requests together. The main pager
 * is built only after the category request finishes, whether or not it succeeded, because the
 * first page needs the first category id. That id is also the broadcast action the filter bar
 * sends to the JD page, and the banner fragments report their background colours back through
 * bgColor.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.fragment.HuashengFragment;
import cn.mivarex.rainbow.fragment.JD_AllFragment;
import cn.mivarex.rainbow.fragment.MoreFragment;
import cn.mivarex.rainbow.fragment.OnLineFragment;
import cn.mivarex.rainbow.fragment.RoundImageFragment;
import cn.mivarex.rainbow.listener.MainFragmentChangeListener;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面：首页轮播图、京东筛选栏、四个页面(首页, 小金库, 我的, 更多)和底部菜单
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        RoundImageFragment.BackColorCallBack {
    /**
     * Static reference set in initViews and cleared in onDestroy only while it still points at
     * this activity, so other code can reach the live main screen.
     */
    private static MainActivity instance;
    private UserConfig config;
    private AppActionImpl app;
    private View rl_banner, ll_jd;
    private ViewPager home_banner, main_pager;
    private TextView[] menus;
    /**
     * Background colour for each banner page index, filled in as banner fragments report colours;
     * a page with no colour yet keeps the current background.
     */
    private SparseIntArray bannerColors = new SparseIntArray();
    /**
     * 京东分类id，也是JD_AllFragment监听的广播action
     */
    private String JDId = "";

    public static boolean isInstanciated() {
        return instance != null;
    }

    public static MainActivity instance() {
        return instance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        config = UserConfig.instance();
        setContentView(R.layout.main_lay);
        rl_banner = getView(R.id.rl_banner);
        ll_jd = getView(R.id.ll_jd);
        home_banner = (ViewPager) getView(R.id.home_banner);
        main_pager = (ViewPager) getView(R.id.main_pager);
        menus = new TextView[]{(TextView) getView(R.id.tv_menu1), (TextView) getView(R.id.tv_menu2),
                (TextView) getView(R.id.tv_menu3), (TextView) getView(R.id.tv_menu4)};
    }

    @Override
    public void loadData() {
        // When not logged in, LoginActivity starts and this activity finishes; app stays null and
        // no request starts, yet initListener still runs afterwards because BaseActivity calls it
        // unconditionally.
        if (!config.isLogin) {
            AppManager.getAppManager().startActivity(this, LoginActivity.class, true);
            return;
        }
        app = new AppActionImpl(this);
        getHomeAd();
        getJDMenu();
    }

    @Override
    public void initListener() {
        super.initListener();
        for (TextView menu : menus) {
            menu.setOnClickListener(this);
        }
        getView(R.id.tv_jd_default).setOnClickListener(this);
        getView(R.id.tv_jd_sale).setOnClickListener(this);
        getView(R.id.tv_jd_more).setOnClickListener(this);
        home_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // indexOfKey guards the lookup because SparseIntArray.get returns 0, a transparent
                // colour, for a missing key.
                if (bannerColors.indexOfKey(position) >= 0) {
                    rl_banner.setBackgroundColor(bannerColors.get(position));
                }
            }
        });
    }

    /**
     * 首页轮播图
     */
    private void getHomeAd() {
        app.getHomepageAd(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        // One RoundImageFragment per ad, carrying its image, its link and its
                        // index as dex, so the colour callback can name its page.
                        List<Fragment> pages = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject ad = data.getJSONObject(i);
                            Bundle bundle = new Bundle();
                            bundle.putString("img_url", ad.getString("img"));
                            bundle.putString("link_url", ad.getString("link"));
                            bundle.putInt("dex", i);
                            RoundImageFragment fragment = new RoundImageFragment();
                            fragment.setArguments(bundle);
                            fragment.setBackColorCallBack(MainActivity.this);
                            pages.add(fragment);
                        }
                        // A non-success code or a parse error leaves the banner without an
                        // adapter, and the error listener does nothing either.
                        home_banner.setAdapter(new PageAdapter(getSupportFragmentManager(), pages));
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
     * 京东分类：第一个分类的商品显示在首页
     */
    private void getJDMenu() {
        app.GetJinDMeua(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("code") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        // An empty category list leaves JDId as the empty string.
                        if (data.length() > 0) {
                            JDId = data.getJSONObject(0).getString("id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // initPager runs after success, after other codes and after parse errors alike, so
                // the main pager is built once any response arrives.
                initPager();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still builds the pager, with JDId unchanged.
                initPager();
            }
        });
    }

    private void initPager() {
        Bundle bundle = new Bundle();
        // The JD page receives the category id, which per the field's note it also listens for as
        // a broadcast action.
        bundle.putString("JDId", JDId);
        JD_AllFragment jdFragment = new JD_AllFragment();
        jdFragment.setArguments(bundle);
        List<Fragment> pages = new ArrayList<>();
        pages.add(jdFragment);
        pages.add(new OnLineFragment());
        pages.add(new HuashengFragment());
        pages.add(new MoreFragment());
        // Page order must match FragmentsAvailable and the menu ids: 0 home, 1 online, 2 huasheng,
        // 3 more.
        main_pager.setAdapter(new PageAdapter(getSupportFragmentManager(), pages));
        // A limit of 3 keeps all four pages alive while switching between them.
        main_pager.setOffscreenPageLimit(3);
        main_pager.addOnPageChangeListener(new MainFragmentChangeListener(this));
        // Marks the home menu as selected before any page-change event fires.
        selectMenu(FragmentsAvailable.BOTTOM_1);
    }

    /**
     * 标记选中的菜单；轮播图和京东筛选栏只在首页显示
     */
    public void selectMenu(FragmentsAvailable menu) {
        for (int i = 0; i < menus.length; i++) {
            // Compares by ordinal, so menus must be in the enum's declared order; for example,
            // BOTTOM_3 has ordinal 2 and selects tv_menu3.
            boolean selected = i == menu.ordinal();
            menus[i].setSelected(selected);
            menus[i].setTextColor(getResources().getColor(selected ? R.color.main_app_color : R.color.gray_));
        }
        int visibility = menu == FragmentsAvailable.BOTTOM_1 ? View.VISIBLE : View.GONE;
        rl_banner.setVisibility(visibility);
        ll_jd.setVisibility(visibility);
    }

    @Override
    public void bgColor(int index, int bgColor) {
        bannerColors.put(index, bgColor);
        // The colour is applied at once only for the visible page; the others wait until
        // onPageSelected reads them from bannerColors.
        if (index == home_banner.getCurrentItem()) {
            rl_banner.setBackgroundColor(bgColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_menu1:
                main_pager.setCurrentItem(0);
                break;
            case R.id.tv_menu2:
                main_pager.setCurrentItem(1);
                break;
            case R.id.tv_menu3:
                main_pager.setCurrentItem(2);
                break;
            case R.id.tv_menu4:
                main_pager.setCurrentItem(3);
                break;
            case R.id.tv_jd_default:
                // The filter buttons broadcast on the JDId action: data "no" for the default
                // order, "sale" for the sales order, and no extra for the more button.
                sendBroadcast(new Intent(JDId).putExtra("data", "no"));
                break;
            case R.id.tv_jd_sale:
                sendBroadcast(new Intent(JDId).putExtra("data", "sale"));
                break;
            case R.id.tv_jd_more:
                sendBroadcast(new Intent(JDId));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while this is still the registered instance, so a newer MainActivity that
        // has already replaced it stays reachable.
        if (instance == this) {
            instance = null;
        }
    }
}

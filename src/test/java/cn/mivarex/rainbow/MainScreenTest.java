package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.activity.CommodyDitalActivity;
import cn.mivarex.rainbow.activity.CommodyJDDitalActivity;
import cn.mivarex.rainbow.activity.LoginActivity;
import cn.mivarex.rainbow.activity.MainActivity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.entity.JinDMeuaGoodsBean;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.fragment.RoundImageFragment;
import cn.mivarex.rainbow.net.BitmapTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screen: banner, JD goods and their filters, the four tabs, the goods and banner links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        backend = Screens.backend();
        // The isJD flag is set in @Before, so every MainActivity a test builds sees it from
        // creation.
        Screens.signIn("13800000001", "123456", "1001").isJD = true;
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume. The controller is kept so a
        // test can later drive pause, stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The wait covers both asynchronous loads, the first goods page (14 items) and the banner,
        // so later asserts do not race them.
        assertTrue(Screens.idleUntil(() -> goods() != null && goods().getCount() == 14
                && banner().getAdapter() != null));
        return main;
    }

    private ViewPager banner() {
        return main.findViewById(R.id.home_banner);
    }

    private GridView goods() {
        return main.findViewById(R.id.gridview);
    }

    private String goodsName(int position) {
        // The cast assumes the grid's adapter holds goods beans; a different item type would fail
        // here with ClassCastException.
        return ((JinDMeuaGoodsBean.GoodsDataBean) goods().getAdapter().getItem(position)).getGoodsName();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void showsTheBannerAndTheFirstCategorysGoods() {
        start();
        assertEquals(3, banner().getAdapter().getCount());
        String texts = Screens.texts(main);
        assertTrue(texts, texts.contains("美的电饭煲\n¥59.90"));
        assertFalse(texts, texts.contains("华为蓝牙耳机"));
        // the banner's background is the colour reported for the page on show
        main.bgColor(1, Color.BLUE);
        // Page 0 is the current page, so its colour, reported last, is the one applied. Page 1's
        // colour is kept and used only once the pager moves to it.
        main.bgColor(0, Color.GREEN);
        View back = main.findViewById(R.id.rl_banner);
        assertEquals(Color.GREEN, ((ColorDrawable) back.getBackground()).getColor());
        banner().setCurrentItem(1);
        assertEquals(Color.BLUE, ((ColorDrawable) back.getBackground()).getColor());
    }

    @Test
    public void jdBarResortsAppendsAndClears() {
        start();
        click(R.id.tv_jd_sale);
        // Sorting replaces the list rather than appending to it: the count stays 14 and only the
        // first item changes.
        assertTrue(Screens.idleUntil(() -> goods().getCount() == 14 && goodsName(0).equals("小米扫地机器人")));
        click(R.id.tv_jd_more);
        // More appends the next page of 4 to the 14 already shown, giving 18.
        assertTrue(Screens.idleUntil(() -> goods().getCount() == 18));
        assertEquals("戴森吸尘器", goodsName(17));
        click(R.id.tv_jd_default);
        assertTrue(Screens.idleUntil(() -> goods().getCount() == 14 && goodsName(0).equals("美的电饭煲")));
    }

    @Test
    public void resortWhileAPageIsPendingShowsOnlyTheResortedGoods() {
        start();
        // The counter is taken after start(), so only the goods pages asked for from here on are
        // counted.
        AtomicInteger pages = Screens.finished("getCateGoods");
        click(R.id.tv_jd_more);
        // Sort is clicked while the more-page is still pending. After both answers (2 pages), 14
        // items in sorted order show that the late more-page was dropped rather than appended.
        click(R.id.tv_jd_sale);
        assertTrue(Screens.idleUntil(() -> pages.get() == 2));
        assertEquals(14, goods().getCount());
        assertEquals("小米扫地机器人", goodsName(0));
    }

    @Test
    public void aFailedPageOfGoodsLoadsOnTheNextMore() {
        start();
        AtomicInteger pages = Screens.finished("getCateGoods");
        // Only the next goods request fails. If the failed page were counted as loaded, the second
        // more would skip it. Instead, item 14, the first of the second page, shows the same page
        // was asked for again.
        backend.failNext("Jdk/getCateGoods");
        click(R.id.tv_jd_more);
        assertTrue(Screens.idleUntil(() -> pages.get() == 1));
        click(R.id.tv_jd_more);
        assertTrue(Screens.idleUntil(() -> pages.get() == 2));
        assertEquals(18, goods().getCount());
        assertEquals("志高取暖器", goodsName(14));
    }

    @Test
    public void goodsTapOpensItsDetailAfterResort() {
        start();
        click(R.id.tv_jd_sale);
        assertTrue(Screens.idleUntil(() -> goods().getCount() > 0 && goodsName(0).equals("小米扫地机器人")));
        // A null view is enough to fire the grid's item listener for position 0.
        goods().performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodyJDDitalActivity.class.getName(), intent.getComponent().getClassName());
        CommodyJDDitalActivity detail = Screens.open(CommodyJDDitalActivity.class, intent);
        assertTrue(Screens.shows(detail, "小米扫地机器人\n¥279.90"));
    }

    @Test
    public void menuFollowsThePagerAndMovesIt() {
        start();
        TextView home = main.findViewById(R.id.tv_menu1);
        TextView mine = main.findViewById(R.id.tv_menu3);
        assertTrue(home.isSelected());
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Moving the pager directly, not through the menu, checks that the menu follows the pager.
        pager.setCurrentItem(2);
        assertTrue(mine.isSelected());
        assertFalse(home.isSelected());
        assertEquals(main.getResources().getColor(R.color.main_app_color), mine.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.gray_), home.getCurrentTextColor());
        // The banner and the goods bar are shown only on the first tab; they hide on the others
        // and come back with it.
        assertEquals(View.GONE, main.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_jd).getVisibility());
        click(R.id.tv_menu4);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((TextView) main.findViewById(R.id.tv_menu4)).isSelected());
        click(R.id.tv_menu1);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_jd).getVisibility());
    }

    @Test
    public void tabsSwitchedThroughTheMenuKeepTheirPagesAndLists() {
        start();
        click(R.id.tv_jd_more);
        assertTrue(Screens.idleUntil(() -> goods().getCount() == 18));
        // The tabs are switched through the menu and back to home, with frames run each time so
        // the fragment changes complete. The 18 items and their click handler must survive this.
        for (int menu : new int[]{R.id.tv_menu4, R.id.tv_menu3, R.id.tv_menu1}) {
            click(menu);
            Screens.frames(main);
        }
        assertEquals(18, goods().getCount());
        goods().performItemClick(null, 0, 0);
        // The first item's id is still passed as the goodIds extra after the round trip.
        assertEquals("10001", shadowOf(main).getNextStartedActivity().getStringExtra("goodIds"));
    }

    @Test
    public void bannerTapsOpenWebOrTheShopGoods() {
        start();
        // Page 0 of the banner opens a web page; page 1 opens a shop item by its goodIds.
        bannerPage(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.10/Public/ad/spring.html", web.getStringExtra("url"));
        bannerPage(1).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("tb1001", shop.getStringExtra("goodIds"));
        CommodyDitalActivity detail = Screens.open(CommodyDitalActivity.class, shop);
        assertTrue(Screens.shows(detail, "夏季纯棉短袖T恤\n¥39.00"));
    }

    private View bannerPage(int dex) {
        // The page is found by its "dex" argument among the attached fragments, since the pager
        // does not hand out its pages by index. A page that isn't attached fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoundImageFragment && f.getArguments().getInt("dex") == dex) {
                return f.getView().findViewById(R.id.img_view);
            }
        }
        throw new AssertionError("no banner page " + dex);
    }

    /** The vault's settings request fails after the app is left: no toast, and nothing breaks. */
    @Test
    public void vaultFailingAfterTheAppIsLeftShowsNothing() {
        CountDownLatch left = new CountDownLatch(1);
        // The failure is tied to the latch, which is counted down only after the activity is
        // destroyed, so the failed settings answer comes after the app has been left.
        backend.failNext("Union/getSystem", left);
        start();
        AtomicInteger settings = Screens.finished("getSystem");
        // The activity is paused, stopped and destroyed in lifecycle order before the held failure
        // is released.
        controller.pause().stop().destroy();
        left.countDown();
        assertTrue(Screens.idleUntil(() -> settings.get() == 1));
        // Once the failed answer is in, no toast was shown at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void notLoggedInOpensLogin() {
        // The flag is cleared before opening, so MainActivity sends the user to login and finishes
        // itself.
        UserConfig.instance().isLogin = false;
        MainActivity activity = Screens.open(MainActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGoodsImageThatComesLateLeavesTheRecycledViewToItsNewUrl() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(shown);
        // The tag is the URL the recycled view wants now; the task was started for an older URL.
        view.setTag("http://203.0.113.10/Public/goods/2.png");
        BitmapTask late = new BitmapTask(view, "http://203.0.113.10/Public/goods/1.png");
        late.execute();
        assertTrue(Screens.idleUntil(() -> late.getStatus() == AsyncTask.Status.FINISHED));
        // The late bitmap is not put into the view, because the view's tag no longer matches the
        // task's URL.
        assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}

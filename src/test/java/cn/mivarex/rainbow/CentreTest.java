/*
 * Robolectric tests of the personal centre fragment and the screens it opens, backed by a Backend
 * data set reached through Screens helpers. Each test signs a user in and hosts HuashengFragment
 * or opens an activity. It waits with idleUntil or answered for the asynchronous responses, then
 * checks shown texts, started intents, stored preferences and backend rows. Tests that change
 * backend rows restore them in finally, so later tests see the same data.
 */
package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.mivarex.rainbow.Screens.clicked;
import static cn.mivarex.rainbow.Screens.open;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivarex.rainbow.activity.LoginActivity;
import cn.mivarex.rainbow.activity.MainActivity;
import cn.mivarex.rainbow.activity.MyCollectedActivity;
import cn.mivarex.rainbow.activity.MyGoodsLists_Activity;
import cn.mivarex.rainbow.activity.SelectIconActivity;
import cn.mivarex.rainbow.activity.SettingActivity;
import cn.mivarex.rainbow.activity.Settle_Cash_activity;
import cn.mivarex.rainbow.activity.Settle_money_activity;
import cn.mivarex.rainbow.activity.Share_Activity;
import cn.mivarex.rainbow.activity.UserFxFansActivity;
import cn.mivarex.rainbow.activity.UserShouYiActivity;
import cn.mivarex.rainbow.activity.User_withdraw_Cash_Activity;
import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.entity.UserOrders;
import cn.mivarex.rainbow.fragment.HuashengFragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The personal centre (我的) and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    /**
     * The data set behind the app's requests; tests read and edit its tables directly and must
     * undo any change.
     */
    private Backend backend;
    /**
     * Activity hosting the centre fragment, set by centre(); tests click its views to get the
     * intents the centre starts.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    /** HuashengFragment of the signed-in user, in a plain FragmentActivity. */
    private HuashengFragment centre(String phone, String pwd, String uid) {
        // signIn returns the shared config, and its nickname is emptied so the nickname checks
        // depend on what the centre loads.
        Screens.signIn(phone, pwd, uid).nickname_l = "";
        HuashengFragment centre = new HuashengFragment();
        // host gives a controller, and get() yields the activity with the fragment attached.
        host = Screens.host(centre).get();
        return centre;
    }

    private static String text(Fragment f, int id) {
        // The id must name a TextView inside the fragment's view.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private String nickname(String phone) {
        // Reads the nickname straight from the backend's users table, not from the app.
        return backend.find("users", "phone", phone).get("nickname").getAsString();
    }

    @Test
    public void centreShowsTheUsersFiguresFromTheStandIn() {
        HuashengFragment c = centre("13800000001", "123456", "1001");
        // The figures arrive asynchronously, so the test waits until all of them are shown before
        // the exact checks below.
        assertTrue(Screens.idleUntil(() -> text(c, R.id.tx_fans_num).equals("2")
                && text(c, R.id.tx_commission).equals("¥ 23.78") && !text(c, R.id.tx_rank).isEmpty()
                && text(c, R.id.tx_cash_balance).equals("6.60元") && text(c, R.id.tx_all_com).endsWith("5.89")
                && text(c, R.id.tx_user_account).equals("彩虹小雨")));
        assertEquals("88.50元", text(c, R.id.tx_phone_balance));
        assertEquals("高级会员", text(c, R.id.tx_rank));
        assertEquals("¥ 2.99", text(c, R.id.tx_thismonth_balance));
        assertEquals("¥ 5.90", text(c, R.id.tx_lastmonth_balance));
        assertEquals("可提现金额  ¥ 5.89", text(c, R.id.tx_all_com));
        // Besides updating the screen, the centre writes user_auditing into the shared config.
        assertEquals("14.89", UserConfig.instance().user_auditing);
    }

    @Test
    public void incomeAndWithdrawScreensShowTheFiguresAndOpenSettling() {
        HuashengFragment c = centre("13800000001", "123456", "1001");
        assertTrue(Screens.idleUntil(() -> text(c, R.id.tx_commission).equals("¥ 23.78")
                && text(c, R.id.tx_all_com).endsWith("5.89")));

        // clicked returns the intent that the click starts, and open launches the named activity
        // with it.
        UserShouYiActivity income = open(UserShouYiActivity.class, clicked(host, c.getView().findViewById(R.id.lin_shouyi)));
        String shown = Screens.texts(income);
        // Each figure must appear somewhere in the income screen's text; on failure, the message
        // shows the whole text.
        for (String figure : new String[] {"高级会员", "¥ 2.99", "¥ 5.90", "¥ 23.78", "23.78 元", "5.89 元", "3.00 元", "14.89 元"}) {
            assertTrue(figure + " in " + shown, shown.contains(figure));
        }
        Intent detail = clicked(income, income.findViewById(R.id.lin_account_detail));
        assertEquals(Settle_money_activity.class.getName(), detail.getComponent().getClassName());
        // The User_Money extra must be true on this path, and also on the settle path below.
        assertTrue(detail.getBooleanExtra("User_Money", false));

        User_withdraw_Cash_Activity cash = open(User_withdraw_Cash_Activity.class,
                clicked(host, c.getView().findViewById(R.id.tx_go_tixian)));
        // The withdraw screen shows the same withdrawable amount as the centre.
        assertEquals("5.89", Screens.text(cash, R.id.tx_tixian_cash));
        Intent settle = clicked(cash, cash.findViewById(R.id.btn_tixian));
        assertEquals(Settle_Cash_activity.class.getName(), settle.getComponent().getClassName());
        assertTrue(settle.getBooleanExtra("User_Money", false));
    }

    /** The commission request fails after 我的 is left: no toast, and nothing breaks. */
    @Test
    public void commissionFailingAfterTheCentreIsLeftShowsNothing() {
        // The next call to this endpoint fails once.
        backend.failNext("Fenxiao/getCommission");
        HuashengFragment c = centre("13800000001", "123456", "1001");
        // The fragment is removed before the response is delivered, so the failure reaches a
        // detached fragment.
        host.getSupportFragmentManager().beginTransaction().remove(c).commitNow();
        // Lets the pending response be delivered.
        Screens.answered();
        assertNull(ShadowToast.getLatestToast());
    }

    /** A user with no nickname and no income rows: a random nickname is sent and kept; the figures are nought. */
    @Test
    public void userWithoutNicknameGetsARandomOneKept() {
        try {
            HuashengFragment c = centre("13800000002", "654321", "1002");
            // Waits until the random nickname is stored in the users table, matches the config and
            // is shown with the zero figures.
            assertTrue(Screens.idleUntil(() -> !nickname("13800000002").isEmpty()
                    && nickname("13800000002").equals(UserConfig.instance().nickname_l)
                    && text(c, R.id.tx_rank).equals("初级会员") && text(c, R.id.tx_all_com).endsWith("0.00")));
            String kept = nickname("13800000002");
            assertEquals(6, kept.length());
            assertEquals(kept, text(c, R.id.tx_user_account));
            assertEquals("¥ 0.00", text(c, R.id.tx_commission));
            assertEquals("0", text(c, R.id.tx_fans_num));
        } finally {
            // Restores the empty nickname so the test finds the same row on the next run.
            backend.find("users", "phone", "13800000002").addProperty("nickname", "");
        }
    }

    @Test
    public void nicknameChangeShowsOnReturn() {
        try {
            HuashengFragment c = centre("13800000003", "111111", "1003");
            assertTrue(Screens.idleUntil(() -> text(c, R.id.tx_user_account).equals("晴天")));
            Intent request = clicked(host, c.getView().findViewById(R.id.img_circle));
            SelectIconActivity edit = open(SelectIconActivity.class, request);
            EditText field = edit.findViewById(R.id.edit_nickname);
            assertEquals("晴天", field.getText().toString());

            // A name of only spaces is refused with a toast, and the editor stays open.
            field.setText("  ");
            edit.findViewById(R.id.btn_save).performClick();
            assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());

            // Inner spaces are kept: the saved name is exactly the entered text.
            field.setText("晴天 小雨");
            edit.findViewById(R.id.btn_save).performClick();
            assertTrue(Screens.idleUntil(edit::isFinishing));
            // Result code 2 is then fed back to the host, which refreshes the nickname shown by
            // the centre.
            assertEquals(2, shadowOf(edit).getResultCode());
            assertEquals("晴天 小雨", nickname("13800000003"));
            assertEquals("晴天 小雨", host.getSharedPreferences("user_config", Context.MODE_PRIVATE)
                    .getString("nickname_l", ""));

            shadowOf(host).receiveResult(request, 2, null);
            assertEquals("晴天 小雨", text(c, R.id.tx_user_account));
        } finally {
            // Restores the original nickname whatever the outcome.
            backend.find("users", "phone", "13800000003").addProperty("nickname", "晴天");
        }
    }

    /** The statuses of the orders a tab of MyGoodsLists_Activity lists. */
    private static List<String> tab(MyGoodsLists_Activity orders, int i) {
        List<String> statuses = new ArrayList<>();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds the page fragment of tab i.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_orders + ":" + i);
        // A page that is not yet created, or has no view, yields an empty list.
        if (f == null || f.getView() == null) {
            return statuses;
        }
        ListAdapter adapter = ((ListView) f.getView().findViewById(R.id.loadView_yj)).getAdapter();
        // Only DataBean items are counted, so any other item the adapter returns is skipped.
        for (int k = 0; adapter != null && k < adapter.getCount(); k++) {
            if (adapter.getItem(k) instanceof UserOrders.DataBean) {
                statuses.add(((UserOrders.DataBean) adapter.getItem(k)).getStatus());
            }
        }
        return statuses;
    }

    @Test
    public void orderTabsListTheOrdersOfTheirStatus() {
        centre("13800000001", "123456", "1001");
        MyGoodsLists_Activity orders = open(MyGoodsLists_Activity.class, clicked(host, host.findViewById(R.id.lin_list)));
        // Tab 0 holds all four orders and tab 1 the two with status 1.
        assertTrue(Screens.idleUntil(() -> tab(orders, 0).size() == 4 && tab(orders, 1).size() == 2));
        assertTrue(tab(orders, 0).contains("1") && tab(orders, 0).contains("2"));
        assertEquals(List.of("1", "1"), tab(orders, 1));

        // Tab 2 is checked only after its tab header is clicked.
        orders.findViewById(R.id.tx_tab_settled).performClick();
        assertTrue(Screens.idleUntil(() -> tab(orders, 2).size() == 2));
        assertEquals(List.of("2", "2"), tab(orders, 2));
        assertTrue(Screens.texts(orders).contains("已结算\n纯棉毛巾三条装"));
    }

    @Test
    public void ordersOfAUserTheStandInDoesNotKnowAreRefused() {
        // Signs in with a phone that has no row in the backend's users table.
        Screens.signIn("13900000077", "000000", "9");
        MyGoodsLists_Activity orders = open(MyGoodsLists_Activity.class);
        Screens.toast("用户不存在");
        assertTrue(tab(orders, 0).isEmpty());
    }

    /** 17 orders: the second page fails once, and the next scroll to the end loads it. */
    @Test
    public void aFailedPageOfOrdersLoadsOnTheNextScroll() {
        Screens.signIn("13800000003", "111111", "1003");
        List<JsonObject> rows = new ArrayList<>();
        // Sixteen copies plus the user's existing order make 17. The first page lists 16 of them,
        // so page two carries one.
        for (int i = 0; i < 16; i++) {
            rows.add(backend.find("fx_orders", "phone", "13800000003").deepCopy());
            // Each copy gets its own order_id so it counts as a separate row.
            rows.get(i).addProperty("order_id", "FX2026121300" + i);
            backend.table("fx_orders").add(rows.get(i));
        }
        try {
            MyGoodsLists_Activity orders = open(MyGoodsLists_Activity.class);
            Screens.answered();
            assertEquals(16, tab(orders, 0).size());
            ListView list = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_orders + ":0")
                    .getView().findViewById(R.id.loadView_yj);
            // The page-two request made after the first fling fails; the second fling must request
            // that page again.
            backend.failNext("Fenxiao/UserFxOrder");
            for (int i = 0; i < 2; i++) {
                // Each round flings to the bottom, runs frames so the scroll settles to idle and
                // triggers the load, then delivers the answer.
                list.fling(20000);
                Screens.frames(orders);
                Screens.answered();
            }
            // Page two arrived on the retry, so all 17 orders are listed.
            assertEquals(17, tab(orders, 0).size());
        } finally {
            // Removes the added copies so the table is left with its original rows.
            rows.forEach(backend.table("fx_orders")::remove);
        }
    }

    @Test
    public void fansScreenShowsTheCountInItsTitle() {
        centre("13800000001", "123456", "1001");
        UserFxFansActivity fans = open(UserFxFansActivity.class, clicked(host, host.findViewById(R.id.lin_fans)));
        // The title carries the fan count in parentheses.
        assertTrue(Screens.idleUntil(() -> Screens.text(fans, R.id.tv_title).equals("我的粉丝(2)")));
        String shown = Screens.texts(fans);
        assertTrue(shown, shown.contains("晴天") && shown.contains("13800000002"));
    }

    @Test
    public void shareAndCollectionEntriesOpenTheirScreens() {
        centre("13800000001", "123456", "1001");
        Share_Activity share = open(Share_Activity.class, clicked(host, host.findViewById(R.id.lin_share)));
        // The link ends with the signed-in uid, 1001.
        String link = "http://rainbow.example/reg/index.php?pk=1001";
        assertEquals(link, Screens.text(share, R.id.tx_share_link));
        assertNotNull(((ImageView) share.findViewById(R.id.img_qr)).getDrawable());
        Intent chooser = clicked(share, share.findViewById(R.id.btn_share));
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        MyCollectedActivity records = open(MyCollectedActivity.class,
                clicked(host, host.findViewById(R.id.lin_my_browse_records)));
        // With no browse records, the screen shows only its title and the empty text.
        assertEquals("浏览记录\n暂无数据\n", Screens.texts(records));
        // The same activity serves both entries, and the clicked entry decides its title.
        MyCollectedActivity collect = open(MyCollectedActivity.class, clicked(host, host.findViewById(R.id.lin_my_collect)));
        assertEquals("我的收藏", Screens.text(collect, R.id.tv_title));
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        centre("13800000001", "123456", "1001");
        // A MainActivity is started so the test can check that logout finishes it too.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity setting = open(SettingActivity.class, clicked(host, host.findViewById(R.id.setting)));
        Intent next = clicked(setting, setting.findViewById(R.id.btn_logout));
        assertFalse(UserConfig.instance().isLogin);
        // Logout clears the login flag both in memory and in the user_config preferences.
        assertFalse(setting.getSharedPreferences("user_config", Context.MODE_PRIVATE).getBoolean("isLogin", true));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(main.get().isFinishing());
        // Destroys the extra MainActivity so it does not outlive the test.
        main.pause().stop().destroy();
    }
}

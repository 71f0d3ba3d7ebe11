/*
 * Drives the more tab, hosted in a FragmentActivity, against the Backend tables. It checks that
 * the tab shows the signed-in user's nickname and balance, that each row and list item starts the
 * expected screen, and that those screens show the rows the backend returns for that user. Every
 * test starts as a seeded user set on the UserConfig singleton. Tests that credit a wallet or add
 * card rows edit the shared backend tables, so they restore them in finally blocks. The Screens
 * helpers poll the main looper, so text and toast checks wait for asynchronous answers instead of
 * reading them at once.
 */
package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.mivarex.rainbow.Screens.host;
import static cn.mivarex.rainbow.Screens.shows;
import static cn.mivarex.rainbow.Screens.toast;
import static cn.mivarex.rainbow.Screens.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivarex.rainbow.activity.AboutActivity;
import cn.mivarex.rainbow.activity.CallRecordActivity;
import cn.mivarex.rainbow.activity.HelpActivity;
import cn.mivarex.rainbow.activity.MY_Card_Page_Activity;
import cn.mivarex.rainbow.activity.MyCouponActivity;
import cn.mivarex.rainbow.activity.MyMessageActivity;
import cn.mivarex.rainbow.activity.QuanLinkActivity;
import cn.mivarex.rainbow.activity.RechargeActivity;
import cn.mivarex.rainbow.activity.RecommendActivity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.activity.YiJianActivity;
import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.custom.MyList;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.fragment.MoreFragment;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The more tab (MoreFragment), the screens it opens and the card wallet, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Shared Backend from Screens.backend, started once per JVM; tests read and edit its rows
     * directly, so any change stays for later tests unless it is undone.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // Re-signing in before each test matters because UserConfig is one instance that earlier
        // tests may have switched to another phone.
        Screens.signIn("13800000001", "123456", "1001");
    }

    /** Taps a view of the tab and opens the screen it starts. */
    private static Activity open(Activity host, View tab, int id) {
        // Builds the started screen from the class name in the click's intent and passes that same
        // intent along, so extras the tab put on it reach the screen; if the click started
        // nothing, the intent is null and getComponent throws.
        Intent next = Screens.clicked(host, tab.findViewById(id));
        try {
            return Screens.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded becomes a test failure instead of a checked
            // exception every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void moreTabShowsTheUserAndItsLinksAndOpensEachScreen() {
        MoreFragment f = new MoreFragment();
        Activity host = host(f).get();
        View tab = f.getView();
        // Expected texts are read from the backend rows, so the check follows the seed rather than
        // fixed values; the balance must appear with the 元 suffix.
        String nickname = backend.find("users", "phone", "13800000001").get("nickname").getAsString();
        String balance = backend.find("wallets", "phone", "13800000001").get("balance").getAsString();
        assertTrue(shows(host, nickname, "13800000001", balance + "元", "新手教程", "每日签到", "话费充值", "积分商城"));

        MyList links = (MyList) tab.findViewById(R.id.mylistview);
        // Position and id are both 2 because performItemClick hands them straight to the listener;
        // that item must open WebActivity with the phone page url.
        links.performItemClick(null, 2, 2);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.10/Public/more/phone.html", web.getStringExtra("url"));

        // ids and screens are parallel arrays: the view at index i must start the activity at
        // index i, so a new row needs an entry at the same place in both.
        int[] ids = {R.id.rel_about_us, R.id.tx_msg, R.id.rel_question, R.id.rel_my_quan, R.id.rel_phone_list,
                R.id.rel_yecz, R.id.rel_online, R.id.rel_my_friend, R.id.rel_sj_card_page, R.id.rel_list};
        Class<?>[] screens = {AboutActivity.class, MyMessageActivity.class, HelpActivity.class,
                MyCouponActivity.class, CallRecordActivity.class, RechargeActivity.class, YiJianActivity.class,
                RecommendActivity.class, MY_Card_Page_Activity.class, QuanLinkActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent and not one left by the previous click.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachScreenShowsWhatItsCallReturnsForTheUser() {
        MoreFragment f = new MoreFragment();
        Activity host = host(f).get();
        View tab = f.getView();

        // Each open clicks the tab row and builds the started screen; shows then polls until the
        // loaded texts appear, so slow answers do not fail the check.
        assertTrue(shows(open(host, tab, R.id.rel_about_us), "关于我们", "彩虹 1.0", "service@rainbow.example"));
        assertTrue(shows(open(host, tab, R.id.rel_question), "帮助中心", "常见问题", "我的卡包"));
        assertTrue(shows(open(host, tab, R.id.tx_msg), "系统升级公告", "双十二返利加倍", "2026-12-08 09:30"));
        Activity coupons = open(host, tab, R.id.rel_my_quan);
        assertTrue(shows(coupons, "纯棉四件套 床上用品", "优惠券 ¥10    有效期至 2099-06-30"));
        // The absence checks fail if the list stops being limited to what the call returns for the
        // signed-in user.
        assertFalse(Screens.texts(coupons).contains("无线蓝牙耳机"));
        Activity calls = open(host, tab, R.id.rel_phone_list);
        assertTrue(shows(calls, "13900001111", "02088886666", "通话 125 秒"));
        assertFalse(Screens.texts(calls).contains("13700002222"));

        // The order screen only loads a web page, so besides its title the check reads the last
        // url the shadow WebView was asked to load.
        Activity taobao = open(host, tab, R.id.rel_list);
        assertTrue(Screens.texts(taobao).contains("淘宝订单"));
        WebView web = (WebView) taobao.findViewById(R.id.web_quan);
        assertEquals("http://h5.m.taobao.com/mlapp/olist.html", shadowOf(web).getLastLoadedUrl());

        Activity invite = open(host, tab, R.id.rel_my_friend);
        // The invite link carries uid 1001 from setUp, and the QR image must be set from it.
        assertTrue(Screens.texts(invite).contains("http://shop.example/?uid=1001"));
        assertNotNull(((ImageView) invite.findViewById(R.id.img_qr)).getDrawable());
        invite.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser, so the text to share is inside its wrapped
        // EXTRA_INTENT and must be unwrapped first.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://shop.example/?uid=1001"));

        Activity yijian = open(host, tab, R.id.rel_online);
        // The spaces and ampersand in the feedback show that the text reaches the backend
        // unchanged, because the kept row is looked up by its exact contents and must carry the
        // signed-in phone.
        type(yijian, R.id.et_suggest, "希望 增加夜间模式&深色主题");
        yijian.findViewById(R.id.btn_submit).performClick();
        toast("提交成功，感谢您的反馈");
        // Finishing after the success toast is what separates a kept submission from the refused
        // blank one in a later test.
        assertTrue(yijian.isFinishing());
        JsonObject kept = backend.find("feedback", "contents", "希望 增加夜间模式&深色主题");
        assertEquals("13800000001", kept.get("phone").getAsString());
    }

    @Test
    public void aSeededCardRaisesTheBalanceTheTabShowsOnce() {
        // A second seeded user is signed in so that crediting a wallet does not change the balance
        // the other tests expect for the first user.
        Screens.signIn("13800000003", "111111", "1003");
        JsonObject wallet = backend.find("wallets", "phone", "13800000003");
        JsonObject card = backend.find("cards", "cardnum", "60001001");
        // The original balance string is kept so the finally block can write it back and mark the
        // card unused again, leaving both rows as seeded.
        String before = wallet.get("balance").getAsString();
        try {
            MoreFragment f = new MoreFragment();
            ActivityController<FragmentActivity> c = host(f);
            assertTrue(shows(c.get(), before + "元"));
            Activity recharge = open(c.get(), f.getView(), R.id.rel_yecz);
            recharge(recharge, "60001001", "123456");
            toast("充值成功，到账50元");
            // Pause then resume is what lets the tab show the raised balance without building the
            // fragment again; the assertion depends on the tab reloading on resume.
            c.pause().resume();
            // Adds 50 at two decimals, so a balance of 100.00 gives 150.00; setScale(2) has no
            // rounding mode and would throw if the stored balance had more decimals.
            String after = new java.math.BigDecimal(before).add(new java.math.BigDecimal("50")).setScale(2).toPlainString();
            assertTrue(shows(c.get(), after + "元"));

            // A second recharge with the same card must be refused and leave the balance where the
            // first one put it.
            recharge(recharge, "60001001", "123456");
            toast("该充值卡已使用");
            assertEquals(after, wallet.get("balance").getAsString());
        } finally {
            wallet.addProperty("balance", before);
            card.addProperty("used", false);
        }
    }

    /**
     * Fills both card fields and taps recharge; the caller checks the toast that follows.
     */
    private static void recharge(Activity a, String num, String pwd) {
        type(a, R.id.et_card_num, num);
        type(a, R.id.et_card_pwd, pwd);
        a.findViewById(R.id.btn_recharge).performClick();
    }

    @Test
    public void rechargeAndFeedbackRefuseEmptyFieldsWrongAndUsedCards() {
        JsonObject wallet = backend.find("wallets", "phone", "13800000001");
        String before = wallet.get("balance").getAsString();
        // Opened directly with its default intent, not from the tab.
        RechargeActivity recharge = Screens.open(RechargeActivity.class);
        // The two empty-field toasts are read without waiting, so they must be raised during the
        // click itself; the wrong-password and used-card answers arrive later and are polled with
        // toast.
        recharge(recharge, "", "123456");
        assertEquals("请输入充值卡卡号", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "60001002", "");
        assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
        recharge(recharge, "60001002", "000000");
        toast("卡号或密码错误");
        recharge(recharge, "60001003", "111111");
        toast("该充值卡已使用");
        // None of the refused attempts may credit the wallet or mark the mistyped card as used.
        assertEquals(before, wallet.get("balance").getAsString());
        assertFalse(backend.find("cards", "cardnum", "60001002").get("used").getAsBoolean());

        // Feedback of only spaces must be refused before anything is kept: the table size stays
        // the same and the screen stays open.
        int kept = backend.table("feedback").size();
        YiJianActivity yijian = Screens.open(YiJianActivity.class);
        type(yijian, R.id.et_suggest, "   ");
        yijian.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, backend.table("feedback").size());
        assertFalse(yijian.isFinishing());
    }

    @Test
    public void cardWalletShowsEachCardsStateAndItsQrCode() {
        MY_Card_Page_Activity cards = Screens.open(MY_Card_Page_Activity.class);
        // The seeded cards cover the three states the list can show: unused, redeemed and expired.
        assertTrue(shows(cards, "我的卡包", "阳光咖啡", "¥ 10", "有效期: 2099-12-31", "未使用", "好味面馆", "已核销",
                "鲜花小铺", "已过期"));

        ListView list = (ListView) cards.findViewById(R.id.loadView);
        // Tapping the first row opens a dialog that must show that card's title and number and a
        // bitmap QR code.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View box = dialog.getWindow().getDecorView();
        assertEquals("满50减10", ((TextView) box.findViewById(R.id.tx_sign_in)).getText().toString());
        assertEquals("880012345601", ((TextView) box.findViewById(R.id.tx_about)).getText().toString());
        assertTrue(((ImageView) box.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aRefusedRefreshOfTheCardWalletEndsAsFailed() {
        MY_Card_Page_Activity cards = Screens.open(MY_Card_Page_Activity.class);
        assertTrue(shows(cards, "阳光咖啡"));
        // With a phone the backend is expected to refuse, the next refresh fails while the list
        // loaded earlier stays on screen.
        UserConfig.instance().phone = "13899999999";
        ViewGroup pull = cards.findViewById(R.id.shop_refresh_view);
        TextView head = (TextView) pull.getChildAt(0);
        // A press near the top, a small move, a long drag down and a release at the same y make a
        // pull long enough to start a refresh; the loop index is used as the event time so the
        // times go up.
        int[] ys = {10, 40, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; x stays at
            // 100 so only the vertical drag changes.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, ys[i], 0));
        }
        assertEquals("正在刷新...", head.getText().toString());
        // The failed label only comes with the asynchronous answer, so it is polled, while the
        // refreshing label must show right after the release.
        assertTrue(Screens.idleUntil(() -> head.getText().toString().equals("刷新失败")));
    }

    @Test
    public void aCardIsValidThroughItsLastDayAndConsumedWinsOverDate() {
        Screens.signIn("13800000003", "111111", "1003");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // today and yesterday use the device clock and the same yyyy-MM-dd form as valid_time, so
        // a card ending today must still count as unused and yesterday's as expired.
        String today = day.format(new Date());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = day.format(c.getTime());
        // The rows are added to user_cards before the screen opens so its first load includes
        // them; the finally block removes these same objects.
        JsonObject[] rows = {card("今天到期", today, "0"), card("昨天到期", yesterday, "0"), card("已用未到期", "2099-01-01", "1")};
        try {
            MY_Card_Page_Activity cards = Screens.open(MY_Card_Page_Activity.class);
            assertTrue(shows(cards, "今天到期", "昨天到期", "已用未到期"));
            ListView list = (ListView) cards.findViewById(R.id.loadView);
            String[] states = {"未使用", "已过期", "已核销"};
            for (int i = 0; i < states.length; i++) {
                // Rows are checked by position, so the screen must list this user's cards in the
                // order they were added, with these three first; the used card shows as redeemed
                // even though its date is far ahead.
                assertEquals(states[i], ((TextView) list.getChildAt(i).findViewById(R.id.state)).getText().toString());
            }
        } finally {
            for (JsonObject row : rows) {
                backend.table("user_cards").remove(row);
            }
        }
    }

    /**
     * Adds a user_cards row for the third user and returns it so the caller can remove it; the
     * number is 99 followed by the absolute hash of the shop name, and consume "0" or "1" marks
     * the card unused or used.
     */
    private JsonObject card(String shop, String validTime, String consume) {
        JsonObject row = new JsonObject();
        row.addProperty("phone", "13800000003");
        row.addProperty("number", "99" + Math.abs(shop.hashCode()));
        row.addProperty("nick_name", shop);
        row.addProperty("title", "测试券");
        row.addProperty("price", "5");
        row.addProperty("valid_time", validTime);
        row.addProperty("consume", consume);
        row.addProperty("logo", "");
        backend.table("user_cards").add(row);
        return row;
    }
}

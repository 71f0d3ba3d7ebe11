/*
 * Drives the vault tab, hosted in a FragmentActivity, against the Backend tables. It waits for the
 * seeded deposit and rate to load, checks the figures derived from them, and checks that grid
 * cells and rows start the expected screens with the right type extra. The form screens go through
 * submit, which types the values, clears earlier toasts and returns the toast the tap raises, so
 * each outcome is compared as toast text. setUp signs in the first seeded user and clears the
 * hotline. Tests that use another user sign in before hosting the tab, because the tab loads for
 * whoever UserConfig holds.
 */
package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.mivarex.rainbow.Screens.clicked;
import static cn.mivarex.rainbow.Screens.open;
import static cn.mivarex.rainbow.Screens.text;
import static cn.mivarex.rainbow.Screens.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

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
import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.fragment.MoneyDetailThreeFragment;
import cn.mivarex.rainbow.fragment.OnLineFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The vault tab (OnLineFragment) and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    private Backend backend;
    /**
     * host and tab are only set by showTab; tests that open screens directly leave them null.
     */
    private FragmentActivity host;
    private OnLineFragment tab;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signIn("13800000001", "123456", "1001");
        // Clearing the hotline puts the service cell in its no-hotline state even if an earlier
        // test set one on the shared UserConfig.
        UserConfig.instance().hotline = "";
    }

    /** Hosts the tab and waits until it shows the user's deposit. */
    private void showTab(String deposit) {
        tab = new OnLineFragment();
        host = Screens.host(tab).get();
        // The wait covers both the deposit and a rate ending in %, so later assertions read loaded
        // values and not the layout's defaults.
        assertTrue(Screens.idleUntil(() -> text(host, R.id.tx_all_deposit).equals(deposit)
                && text(host, R.id.tx_persa).endsWith("%")));
    }

    /**
     * Moves the main looper's clock forward by d and runs whatever was posted for that span;
     * delayed view updates on the tab depend on it.
     */
    private static void pass(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * ids and values are parallel; the toast is reset so the wait only sees a toast from this tap,
     * and if none comes within idleUntil's 10 s the method returns null and the caller's
     * comparison fails.
     */
    private static String submit(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
        ShadowToast.reset();
        a.findViewById(R.id.tx_sure).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tabShowsTheSeedAndOpensItsScreens() {
        showTab("1200.00");
        assertEquals("年化利率：3.65%", text(host, R.id.tx_persa));
        // Today's interest comes from deposit and rate: 1200.00 × 3.65% / 365 = 0.12.
        assertTrue(Screens.idleUntil(() -> text(host, R.id.tx_today_interest).equals("0.12")));
        assertEquals("36.50", text(host, R.id.tx_all_lx));
        assertEquals("25.30", text(host, R.id.tx_ky_interest));
        // The money figure is only expected to reach 1200.00 after 1.5 s of looper time, and the
        // notice text after 3 s more, so these steps advance the clock instead of polling.
        pass(Duration.ofMillis(1500));
        assertEquals("1200.00", text(host, R.id.money));
        pass(Duration.ofSeconds(3));
        assertTrue(Screens.texts(host).contains("圣诞节哈"));

        // Cells 0 to 6 must start the listed screens in order; cell 7, the service cell, is tested
        // on its own.
        GridView grid = host.findViewById(R.id.mygridview);
        List<Class<?>> cells = Arrays.asList(My_Share_Activity.class, My_Friend_Activity.class,
                Today_Money_DetailActivity.class, My_ZFB_Activity.class, My_AnnualRate_Activity.class,
                HelpActivity.class, YiJianActivity.class);
        for (int i = 0; i < cells.size(); i++) {
            grid.performItemClick(null, i, i);
            assertEquals(cells.get(i).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        int[] views = {R.id.lin_use_balance, R.id.lin_all, R.id.lin_pay_num, R.id.money_detail, R.id.lin_today,
                R.id.tx_withdrowMoney, R.id.get_money, R.id.rel_1, R.id.rel_2};
        Class<?>[] screens = {Money_DetailActivity.class, Money_DetailActivity.class, Money_DetailActivity.class,
                Money_DetailActivity.class, Today_Money_DetailActivity.class, WithDrawMoneyActivity.class,
                Search_My_OrderActivity.class, WebActivity.class, My_AnnualRate_Activity.class};
        // views and screens are parallel; types gives the expected type extra for the first four
        // views only, so the three deposit figures open the detail on pages 0, 1 and 2, and
        // money_detail shares page 2.
        int[] types = {0, 1, 2, 2};
        for (int i = 0; i < views.length; i++) {
            Intent next = clicked(host, host.findViewById(views[i]));
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < types.length) {
                assertEquals(types[i], next.getIntExtra("type", -1));
            }
        }

        // 我的收益: the interest log the tab loaded, newest first.
        Activity today = open(Today_Money_DetailActivity.class, clicked(host, host.findViewById(R.id.lin_today)));
        String rows = Screens.texts(today);
        // Newest first is checked through the positions of the three amounts in the page text; a
        // missing amount gives -1 and breaks the order.
        assertTrue(rows, rows.indexOf("+0.12") < rows.indexOf("+0.11") && rows.indexOf("+0.11") < rows.indexOf("+0.10"));
    }

    @Test
    public void detailOpensOnTheTypeTabWithItsRows() {
        showTab("1200.00");
        Money_DetailActivity detail = open(Money_DetailActivity.class, clicked(host, host.findViewById(R.id.money_detail)));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // money_detail carries type 2, so the pager must open on its third page.
        assertEquals(2, pager.getCurrentItem());
        // The trailing newline makes the amount match a whole TextView, not the start of a longer
        // number.
        assertTrue(Screens.shows(detail, "+500.00\n"));
        MoneyDetailThreeFragment three = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyDetailThreeFragment) {
                three = (MoneyDetailThreeFragment) f;
            }
        }
        String page = Screens.texts(detail);
        // The page text is cut from the deposit header onward, so the dates compared are those of
        // the shown list and not of another page.
        String shown = page.substring(page.indexOf("花赚存款\n1200.00"));
        assertTrue(shown, shown.indexOf("2026-12-05 18:02:11") < shown.indexOf("2026-12-01 10:20:00"));
        ListView list = three.getView().findViewById(R.id.list_view);
        // The list wraps its adapter to add header views, so the row count is read from the
        // wrapped adapter: two rows for this user.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // Tapping the first tab moves the pager to page 0, and lin_all opens a new detail on page
        // 1.
        detail.findViewById(R.id.tx_tab_1).performClick();
        assertEquals(0, pager.getCurrentItem());
        Money_DetailActivity all = open(Money_DetailActivity.class, clicked(host, host.findViewById(R.id.lin_all)));
        assertEquals(1, ((ViewPager) all.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void withdrawalMovesInterestAndOverLimitIsRefused() {
        Screens.signIn("13800000003", "111111", "1003");
        showTab("500.00");
        // 18.00 is the third user's available interest; after 12 is withdrawn the tab must show
        // 6.00 available and 20.00 total interest.
        assertEquals("18.00", text(host, R.id.tx_ky_interest));
        Activity withdraw = open(WithDrawMoneyActivity.class, clicked(host, host.findViewById(R.id.tx_withdrowMoney)));
        int[] money = {R.id.ed_money};
        assertEquals("提现申请已提交，等待审核", submit(withdraw, money, "12"));
        assertTrue(withdraw.isFinishing());

        // onRefresh reloads the tab; two seconds of looper time let the refresh run before the new
        // figure is polled.
        tab.onRefresh();
        pass(Duration.ofSeconds(2));
        assertTrue(Screens.idleUntil(() -> text(host, R.id.tx_ky_interest).equals("6.00")));
        assertEquals("20.00", text(host, R.id.tx_all_lx));

        withdraw = open(WithDrawMoneyActivity.class, clicked(host, host.findViewById(R.id.tx_withdrowMoney)));
        // Asking for 7 when 6.00 is left is refused with a toast giving the maximum, and the
        // screen stays open.
        assertEquals("可用利息不足，最多可提现6.00元", submit(withdraw, money, "7"));
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void zfbAccountIsKept() {
        Activity zfb = open(My_ZFB_Activity.class);
        assertEquals("提现账号设置成功", submit(zfb, new int[]{R.id.ed_account, R.id.ed_name}, "xiaoyu@example.com", "李小雨"));
        // The account and name are read back from the deposits row of the signed-in phone, which
        // shows both fields were kept.
        assertEquals("xiaoyu@example.com", backend.find("deposits", "phone", "13800000001").get("account").getAsString());
        assertEquals("李小雨", backend.find("deposits", "phone", "13800000001").get("account_user").getAsString());
    }

    @Test
    public void annualRateShowsRateAndLeastWithdrawal() {
        Activity rate = open(My_AnnualRate_Activity.class);
        // The newline matches consecutive lines of the texts output, so the rate must appear
        // directly above the least withdrawal.
        assertTrue(Screens.shows(rate, "年化利率：3.65%\n最低提现金额：10元"));
    }

    @Test
    public void shareShowsTextAndLinkAndShares() {
        Activity share = open(My_Share_Activity.class);
        // The link carries uid 1001 from setUp; the shared text must be the shown content followed
        // by this link.
        String link = "http://203.0.113.10/share/reg.html?uid=1001";
        assertTrue(Screens.idleUntil(() -> text(share, R.id.tx_link).equals(link)));
        share.findViewById(R.id.tx_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(share, R.id.tx_content)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void friendsAreTheUsersInvited() {
        Activity friends = open(My_Friend_Activity.class);
        // The first user's invitees appear in order, one shown with the no-nickname placeholder;
        // the second user invited no one and gets the empty-list text.
        assertTrue(Screens.shows(friends, "未设置昵称\n13800000002\n晴天\n13800000003"));
        Screens.signIn("13800000002", "654321", "1002");
        Activity none = open(My_Friend_Activity.class);
        assertTrue(Screens.shows(none, "暂无数据"));
    }

    @Test
    public void orderClaimAddsDepositOnceAndQueryTellsTheOrder() {
        Screens.signIn("13800000002", "654321", "1002");
        // With isDeposit true the screen claims deposits: a repeated claim is refused, an unknown
        // order is refused, and the tab then shows the deposit of the single claim.
        Activity claim = open(Search_My_OrderActivity.class, new Intent().putExtra("isDeposit", true));
        int[] order = {R.id.ed_order};
        assertEquals("领取成功，存款增加150.00元", submit(claim, order, "TB20261216005"));
        assertEquals("该订单已领取过存款", submit(claim, order, "TB20261216005"));
        assertEquals("未找到该订单", submit(claim, order, "TB20261216004"));
        showTab("150.00");

        // Without the extra the screen only queries, reporting the order's item, its deposit and
        // that it was claimed.
        Activity query = open(Search_My_OrderActivity.class);
        assertEquals("订单TB20261216005：儿童绘本，存款150.00元，已领取", submit(query, order, "TB20261216005"));
    }

    @Test
    public void emptyFieldsOnlyToast() {
        int[] money = {R.id.ed_money};
        Activity withdraw = open(WithDrawMoneyActivity.class);
        // A single space must count as empty, so the amount has to be trimmed before the check.
        assertEquals("请输入提现金额", submit(withdraw, money, " "));
        int[] zfbFields = {R.id.ed_account, R.id.ed_name};
        Activity zfb = open(My_ZFB_Activity.class);
        assertEquals("请输入支付宝账号", submit(zfb, zfbFields, "", "李小雨"));
        assertEquals("请输入真实姓名", submit(zfb, zfbFields, "a@example.com", ""));
        Activity search = open(Search_My_OrderActivity.class);
        assertEquals("请输入订单号", submit(search, new int[]{R.id.ed_order}, ""));
        // Refused input leaves every screen open.
        assertTrue(!withdraw.isFinishing() && !zfb.isFinishing() && !search.isFinishing());
    }

    @Test
    public void serviceCellDialsTheHotlineOrSaysThereIsNone() {
        showTab("1200.00");
        GridView grid = host.findViewById(R.id.mygridview);
        // Cell 7 is the service cell: with no hotline it only toasts and starts nothing; once a
        // hotline is set it starts a dial intent with a tel: uri instead of placing the call.
        grid.performItemClick(null, 7, 7);
        assertEquals("暂无客服热线", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        UserConfig.instance().hotline = "4008001234";
        grid.performItemClick(null, 7, 7);
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}

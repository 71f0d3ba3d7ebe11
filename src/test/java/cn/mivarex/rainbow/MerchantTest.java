package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.mivarex.rainbow.Screens.next;
import static cn.mivarex.rainbow.Screens.open;
import static cn.mivarex.rainbow.Screens.shows;
import static cn.mivarex.rainbow.Screens.text;
import static cn.mivarex.rainbow.Screens.toast;
import static cn.mivarex.rainbow.Screens.type;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.mivarex.rainbow.activity.Settle_Cash_activity;
import cn.mivarex.rainbow.activity.Settle_money_activity;
import cn.mivarex.rainbow.activity.Shangjia_LoginActivity;
import cn.mivarex.rainbow.activity.SjDl_Activity;
import cn.mivarex.rainbow.entity.UserConfig;

import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The agents' and merchants' side (login, centre, account figures, withdrawals) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    private UserConfig config;

    @Before
    public void setUp() throws Exception {
        Screens.backend();
        // The config is the one the screens use: tests set the account fields on it before opening
        // a screen, and afterwards check what a login wrote to it.
        config = Screens.signIn("13800000001", "123456", "1001");
    }

    /**
     * The button chooses an agent login (daili_login) or a merchant login (shangjia_login). Either
     * one must finish the login screen and start the centre, which is then opened from that very
     * intent.
     */
    private static SjDl_Activity logIn(int button, String name, String pwd) {
        Shangjia_LoginActivity login = open(Shangjia_LoginActivity.class);
        type(login, R.id.edit_phone, name);
        type(login, R.id.edit_password, pwd);
        login.findViewById(button).performClick();
        Intent centre = next(login);
        assertEquals(SjDl_Activity.class.getName(), centre.getComponent().getClassName());
        assertTrue(login.isFinishing());
        return open(SjDl_Activity.class, centre);
    }

    private static int ads(SjDl_Activity centre) {
        ViewPager pager = centre.findViewById(R.id.ad_pager);
        // The wait is not asserted. If the ads never arrive, 0 is returned so the caller's count
        // assert fails with a number instead of a NullPointerException.
        Screens.idleUntil(() -> pager.getAdapter() != null);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void agentAndMerchantReachTheirCentreWithFiguresAndAds() {
        SjDl_Activity agent = logIn(R.id.daili_login, "agent01", "a12345");
        // The isDL extra tells the centre whether it shows an agent or a merchant.
        assertTrue(agent.getIntent().getBooleanExtra("isDL", false));
        assertTrue(shows(agent, "代理账号：agent01", "520.00 元", "300.00 元", "180.00 元", "40.00 元"));
        assertEquals(2, ads(agent));
        assertEquals("2001", config.agent_id);

        agent.findViewById(R.id.tx_account_detail).performClick();
        Intent detail = next(agent);
        // The default of true makes the assert fail if the extra is missing; false selects the
        // agent or merchant figures rather than the user's.
        assertFalse(detail.getBooleanExtra("User_Money", true));
        assertTrue(shows(open(Settle_money_activity.class, detail), "520.00 元", "300.00 元", "180.00 元", "40.00 元"));

        SjDl_Activity shop = logIn(R.id.shangjia_login, "shop01", "s12345");
        assertFalse(shop.getIntent().getBooleanExtra("isDL", true));
        assertTrue(shows(shop, "商家账号：shop01", "260.00 元", "150.00 元", "100.00 元", "10.00 元"));
        assertEquals(1, ads(shop));
        assertEquals("彩虹小店", config.SJnick_name);

        // Exit clears the merchant login flag on the shared config and finishes the centre.
        shop.findViewById(R.id.tx_exit).performClick();
        assertFalse(config.SJisLogin);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void withdrawalWithinTheAvailableAmountIsListedAndOneOverItRefused() {
        // The account is chosen through the config instead of a login. The centre is built through
        // a controller so it can be paused and resumed at the end.
        config.SJlogin_name = "shop02";
        config.IsDL = false;
        ActivityController<SjDl_Activity> centre = Robolectric.buildActivity(SjDl_Activity.class).setup();
        SjDl_Activity shop = centre.get();
        // The available amount the centre loads into config.effective, 50.00, bounds the
        // withdrawals below.
        assertTrue(Screens.idleUntil(() -> "50.00".equals(config.effective)));
        shop.findViewById(R.id.tx_account_detail).performClick();
        Settle_money_activity money = open(Settle_money_activity.class, next(shop));
        money.findViewById(R.id.shangjia_tixian).performClick();
        Settle_Cash_activity cash = open(Settle_Cash_activity.class, next(money));
        assertTrue(shows(cash, "50.00 元"));

        // 80 is over the 50 available and is refused. 20 is accepted, and the shown balance drops
        // to 50 - 20 = 30.
        type(cash, R.id.edit_money, "80");
        cash.findViewById(R.id.tx_submit).performClick();
        toast("可提现金额不足");
        type(cash, R.id.edit_money, "20");
        cash.findViewById(R.id.tx_submit).performClick();
        toast("提现申请已提交");
        assertTrue(shows(cash, "30.00 元"));

        cash.findViewById(R.id.lin_sel_three).performClick();
        Screens.frames(cash);
        ListView list = cash.findViewById(R.id.list_view);
        // Footer views are left out of the count, so exactly one record row is expected: the 20.00
        // withdrawal, still under review.
        assertTrue(Screens.idleUntil(() -> list.getCount() - list.getFooterViewsCount() == 1));
        Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(0);
        assertEquals("20.00 元", row.get("bill"));
        assertEquals("审核中", row.get("status"));

        // 提现 and back: the records page is made again and asks for its rows anew
        AtomicBoolean answered = new AtomicBoolean();
        // compareAndSet(false, …) turns the flag true at the first finished getWithdraw request,
        // and it stays true after that.
        RequestQueue.RequestEventListener onAnswer = (request, event) -> answered.compareAndSet(false,
                event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("getWithdraw"));
        App.getRequestQueue().addRequestEventListener(onAnswer);
        // Leaving the records tab and coming back rebuilds its page, which has to ask for its rows
        // again. The listener catches that new answer.
        for (int tab : new int[]{R.id.lin_sel_one, R.id.lin_sel_three}) {
            cash.findViewById(tab).performClick();
            Screens.frames(cash);
        }
        assertTrue(Screens.idleUntil(answered::get));
        App.getRequestQueue().removeRequestEventListener(onAnswer);
        ListView again = cash.findViewById(R.id.list_view);
        assertEquals(1, again.getCount() - again.getFooterViewsCount());

        // Pause and resume make the centre show the new figures: 30.00 left and 20.00 in the
        // pending withdrawal.
        centre.pause().resume();
        assertTrue(shows(shop, "30.00 元", "20.00 元"));
    }

    @Test
    public void settleAccountIsSavedAndReadBack() {
        config.SJlogin_name = "agent02";
        config.IsDL = true;
        // This account has no settle account yet, so the screen warns when it opens.
        Settle_Cash_activity cash = open(Settle_Cash_activity.class, new Intent().putExtra("User_Money", false));
        toast("尚未设置结算账户");
        cash.findViewById(R.id.lin_sel_two).performClick();
        ((RadioGroup) cash.findViewById(R.id.rg_type)).check(R.id.rb_bank);
        type(cash, R.id.edit_account, "6222000011112222");
        type(cash, R.id.edit_realname, "李四");
        type(cash, R.id.edit_bank, "工商银行");
        cash.findViewById(R.id.tx_save).performClick();
        toast("保存成功");

        Settle_Cash_activity again = open(Settle_Cash_activity.class, new Intent().putExtra("User_Money", false));
        // A new screen fills its fields from the saved account once its request is answered, so
        // the wait is on the account field.
        assertTrue(Screens.idleUntil(() -> text(again, R.id.edit_account).equals("6222000011112222")));
        assertEquals("李四", text(again, R.id.edit_realname));
        assertEquals("工商银行", text(again, R.id.edit_bank));
        assertEquals(R.id.rb_bank, ((RadioGroup) again.findViewById(R.id.rg_type)).getCheckedRadioButtonId());
    }

    @Test
    public void userSideShowsTheFenxiaoFiguresAndTheUsersWithdrawals() {
        // With User_Money true, the user's own figures are shown, written without a space before
        // 元.
        Settle_money_activity money = open(Settle_money_activity.class, new Intent().putExtra("User_Money", true));
        assertTrue(shows(money, "23.78元", "5.89元", "3.00元", "14.89元"));
        money.findViewById(R.id.shangjia_tixian).performClick();
        Intent next = next(money);
        assertTrue(next.getBooleanExtra("User_Money", false));
        Settle_Cash_activity cash = open(Settle_Cash_activity.class, next);
        assertTrue(shows(cash, "5.89 元"));
        cash.findViewById(R.id.lin_sel_three).performClick();
        ListView list = cash.findViewById(R.id.list_view);
        assertTrue(Screens.idleUntil(() -> list.getCount() - list.getFooterViewsCount() > 0));
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirToasts() {
        Shangjia_LoginActivity login = open(Shangjia_LoginActivity.class);
        // With both fields empty the account toast is shown, so the account is checked before the
        // password.
        login.findViewById(R.id.daili_login).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, "shop01");
        login.findViewById(R.id.shangjia_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        config.SJlogin_name = "agent01";
        config.IsDL = true;
        Settle_Cash_activity cash = open(Settle_Cash_activity.class, new Intent().putExtra("User_Money", false));
        cash.findViewById(R.id.tx_submit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The fields are cleared only after the stored account has loaded, or the load could fill
        // them again. With the name alone empty the name toast shows; with both empty the account
        // toast shows, so the account is checked first.
        assertTrue(Screens.idleUntil(() -> text(cash, R.id.edit_account).length() > 0));
        type(cash, R.id.edit_realname, "");
        cash.findViewById(R.id.tx_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.edit_account, "");
        cash.findViewById(R.id.tx_save).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMsg() {
        config.SJisLogin = false;
        Shangjia_LoginActivity login = open(Shangjia_LoginActivity.class);
        type(login, R.id.edit_phone, "agent01");
        // An agent account with a merchant's password is refused for both login kinds.
        type(login, R.id.edit_password, "s12345");
        login.findViewById(R.id.daili_login).performClick();
        toast("账号或密码错误");
        // Toasts are reset so the next check can only see a toast from the second attempt.
        ShadowToast.reset();
        login.findViewById(R.id.shangjia_login).performClick();
        // The merchant button becomes enabled again once the request has been answered, so that is
        // what the test waits for.
        assertTrue(Screens.idleUntil(() -> login.findViewById(R.id.shangjia_login).isEnabled()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(config.SJisLogin);
        assertFalse(login.isFinishing());
    }
}

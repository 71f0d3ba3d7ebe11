package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.mivarex.rainbow.Screens.open;
import static cn.mivarex.rainbow.Screens.type;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import cn.mivarex.rainbow.activity.ForgetActivity;
import cn.mivarex.rainbow.activity.LoginActivity;
import cn.mivarex.rainbow.activity.MainActivity;
import cn.mivarex.rainbow.activity.RegisterActivity;
import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The login job and its links (register, forget password) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        // UserConfig.instance() is shared across screens and tests, so a login left by an earlier
        // test is cleared here before the flow is run again.
        UserConfig.instance().isLogin = false;
        // The permissions are granted before any screen opens, so the screens find them already
        // held rather than asking for them.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    /**
     * Each call opens a new LoginActivity. Local checks (phone format, empty password) answer at
     * once with a toast, while a real login answers later, so callers either read the toast right
     * away or wait for the started activity.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.login_commit).performClick();
        return login;
    }

    /** Asks the stand-in for a code for the phone on the screen; the code it keeps, as its SMS log shows. */
    private String sendCode(Activity screen, String phone) {
        type(screen, R.id.edit_phone, phone);
        screen.findViewById(R.id.btn_code).performClick();
        Screens.toast("验证码已发送");
        return backend.find("vcodes", "phone", phone).get("code").getAsString();
    }

    @Test
    public void seededUserLogsInAndMainOpens() {
        LoginActivity login = login("13800000001", "123456");
        // Screens.next gives the intent the login started; the screen also finishes, so going back
        // does not return to it.
        assertEquals(MainActivity.class.getName(), Screens.next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A new UserConfig filled by getUserConfig from the application context is checked, not
        // the shared instance, so the asserts cover what the login stored.
        UserConfig saved = new UserConfig();
        saved.getUserConfig(RuntimeEnvironment.getApplication());
        assertTrue(saved.isLogin);
        assertEquals("13800000001", saved.phone);
        assertEquals("1001", saved.uid);
    }

    @Test
    public void badPhoneOrEmptyPasswordIsRefusedWithoutRequest() {
        // Ten digits, one short of the eleven in the seeded number, is refused by the screen. No
        // dialog after both refusals shows that neither attempt got as far as a request.
        login("1380000000", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsServerMsg() {
        LoginActivity login = login("13800000001", "000000");
        Screens.toast("密码错误");
        // No activity is started on a refused password, and the shared config stays logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserConfig.instance().isLogin);
    }

    @Test
    public void newUserRegistersWithSmsCodeThenLogsIn() {
        String phone = "13900000009";
        RegisterActivity reg = open(RegisterActivity.class);
        String code = sendCode(reg, phone);
        type(reg, R.id.edit_code, code);
        type(reg, R.id.edit_password, "abc123");
        reg.findViewById(R.id.register_commit).performClick();
        assertTrue(Screens.idleUntil(reg::isFinishing));
        JsonObject user = backend.find("users", "phone", phone);
        assertNotNull(user);

        LoginActivity login = login(phone, "abc123");
        Screens.next(login);
        assertEquals(user.get("uid").getAsString(), UserConfig.instance().uid);
    }

    @Test
    public void forgetWithWrongCodeIsRefused() {
        ForgetActivity forget = open(ForgetActivity.class);
        String code = sendCode(forget, "13800000002");
        // Only the last digit is changed, to (digit + 1) mod 10, so the code stays six digits and
        // is surely wrong: a code ending in 9 ends in 0 instead. The expression assumes the code
        // has at least six characters and that the sixth is a digit.
        type(forget, R.id.edit_code, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        forget.findViewById(R.id.forget_commit).performClick();
        TextView msg = forget.findViewById(R.id.tv_msg);
        assertTrue(Screens.idleUntil(() -> "验证码错误".contentEquals(msg.getText())));
        // The refused reset leaves the user's stored password at its seeded value.
        assertEquals("654321", backend.find("users", "phone", "13800000002").get("pwd").getAsString());
    }

    @Test
    public void loginRequestIsSignedAndForgedSignRefused() throws Exception {
        List<String> urls = new ArrayList<>();
        // The listener records every finished request's URL, so the wait below also makes sure the
        // login URL was captured, and urls.get(0) is that request.
        App.getRequestQueue().addRequestFinishedListener(r -> urls.add(r.getUrl()));
        JSONObject[] answer = new JSONObject[1];
        new AppActionImpl(RuntimeEnvironment.getApplication())
                .Login("13800000003", "111111", r -> answer[0] = r, e -> { });
        assertTrue(Screens.idleUntil(() -> answer[0] != null && !urls.isEmpty()));
        assertEquals(1, answer[0].getInt("code"));

        Uri url = Uri.parse(urls.get(0));
        // The expected sign is the MD5 of "userLogin" + phone + sign_key + agent_id. "%032x" pads
        // to 32 lowercase hex digits, because the BigInteger form drops leading zeros.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("userLogin13800000003" + Configure.sign_key
                + Configure.agent_id).getBytes(StandardCharsets.UTF_8));
        String sign = String.format("%032x", new BigInteger(1, md5));
        assertEquals(sign, url.getQueryParameter("sign"));

        // Every copy of the sign's first character becomes 'x', which is not a hex digit. The
        // first character always changes, so the forged sign keeps its length but can never match.
        String forged = urls.get(0).replace("sign=" + sign, "sign=" + sign.replace(sign.charAt(0), 'x'));
        HttpURLConnection c = (HttpURLConnection) new URL(forged).openConnection();
        c.setRequestMethod("POST");
        JSONObject refused = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(0, refused.getInt("code"));
        assertEquals("签名错误", refused.getString("msg"));
    }
}

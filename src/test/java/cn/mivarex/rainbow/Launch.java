package cn.mivarex.rainbow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start of the app: `mvn -q test -Dtest=Launch [-Dphone=.. -Dpassword=..]`. Starts the backend
 * stand-in, launches the manifest's launcher activity (following the screen it opens), prints the
 * texts it shows and saves it as target/launch-login.png; given a phone and password, logs in and
 * prints and saves the next screen as target/launch-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

    @Test
    public void launch() throws Exception {
        Screens.backend();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.mivarex.rainbow");
        Activity login = start(launcher);
        show(login, "launch-login");

        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        if (phone == null || password == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.login_commit).performClick();
        Intent[] started = new Intent[1];
        if (!Screens.idleUntil(() -> (started[0] = appIntent(login)) != null)) {
            System.out.println("没有进入下一屏: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity next = start(started[0]);
        settle(next);
        show(next, "launch-main");
    }

    /** Builds the activity of the intent; if it finishes at once, the one it started instead. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Intent started = appIntent(activity);
        if (activity.isFinishing() && started != null) {
            return start(started);
        }
        return activity;
    }

    /** The next activity of this app that the activity started (the permission dialog's is passed over). */
    private static Intent appIntent(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Lets the main looper run until the screen's texts stop changing (the stand-in's answers are in). */
    private static void settle(Activity activity) {
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        Screens.idleUntil(() -> {
            String now = Screens.texts(activity);
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    private static void show(Activity activity, String name) throws Exception {
        File png = new File("target", name + ".png");
        Screens.png(activity, png);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        System.out.print(Screens.texts(activity));
    }
}

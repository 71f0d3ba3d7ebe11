package cn.mivarex.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.mivarex.rainbow.backend.Backend;
import cn.mivarex.rainbow.entity.UserConfig;

import com.android.volley.RequestQueue;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: the backend stand-in, the main looper, screens, fields, texts, toasts. */
public final class Screens {

    private static Backend backend;

    private Screens() {
    }

    /** The backend stand-in of this JVM, started once with its seed, the proxy pointed at it. */
    public static synchronized Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        return backend;
    }

    /** The saved config of a seeded user who has logged in. */
    public static UserConfig signIn(String phone, String password, String uid) {
        UserConfig config = UserConfig.instance();
        config.phone = phone;
        config.password = password;
        config.uid = uid;
        config.isLogin = true;
        return config;
    }

    /** Runs the main looper until the condition holds (at most 10 s); true if it does. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Counts the app's Volley requests to urls with the part that are done: their answer or error delivered. */
    public static AtomicInteger finished(String urlPart) {
        AtomicInteger done = new AtomicInteger();
        App.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(urlPart)) {
                done.incrementAndGet();
            }
        });
        return done;
    }

    /** Runs the main looper until no OkHttp call of the app is left, then once more for the answers they posted. */
    public static void answered() {
        assertTrue(idleUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a second of frames (the main looper, then a draw), in which a pager scrolls to its new page. */
    public static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The activity, set up (started with its own default intent). */
    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The activity the intent starts, set up; an intent that names a screen must name cls. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent.getComponent() != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The fragment in a set-up FragmentActivity. */
    public static ActivityController<FragmentActivity> host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return c;
    }

    /** Clicks the view; the intent of the screen that started (null: none). */
    public static Intent clicked(Activity from, View view) {
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent of the screen the activity started, once it has. */
    public static Intent next(Activity a) {
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asserts that the latest toast comes to be the text. */
    public static void toast(String text) {
        assertTrue(text, idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Whether the activity comes to show all the texts. */
    public static boolean shows(Activity a, String... texts) {
        return idleUntil(() -> {
            String shown = texts(a);
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The texts of the shown TextViews of the activity, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes the activity's window as a PNG (needs @GraphicsMode(NATIVE)). */
    public static void png(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Wraps activity starts behind a lazily created singleton. The overloads start a target class with
 * no extras, with an optional bundle, or from an Activity that can finish itself right after the
 * start.
 */
package cn.mivarex.rainbow.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class AppManager {
    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle is accepted and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public void startActivity(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        // Finishing after the start removes the caller from the back stack, as MainActivity does
        // when it redirects to login.
        if (finish) {
            activity.finish();
        }
    }
}

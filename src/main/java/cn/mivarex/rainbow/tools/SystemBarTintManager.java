/*
 * Colours an activity's status bar. setStatusBarTintEnabled(true) must be called first, because
 * setStatusBarTintResource does nothing while the tint is disabled.
 */
package cn.mivarex.rainbow.tools;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            Window window = activity.getWindow();
            // Clearing translucency and asking the window to draw system bar backgrounds lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (enabled) {
            // Takes a colour resource id, not a raw colour value.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(res));
        }
    }
}

/*
 * Binds click handlers to an activity's views by id. getViewUtils wraps the activity, and
 * setOnclick finds the view and forwards its clicks to an OnViewUtilsClick.
 */
package cn.mivarex.rainbow.tools;

import android.app.Activity;
import android.view.View;

/**
 * 按id设置点击事件
 */
public class ViewUtils {
    private final Activity activity;

    private ViewUtils(Activity activity) {
        this.activity = activity;
    }

    public static ViewUtils getViewUtils(Activity activity) {
        return new ViewUtils(activity);
    }

    public void setOnclick(int id, final OnViewUtilsClick click) {
        // The id must name a view in the activity's current layout; otherwise findViewById returns
        // null and this line throws.
        activity.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(v);
            }
        });
    }

    public interface OnViewUtilsClick {
        void onClick(View v);
    }
}

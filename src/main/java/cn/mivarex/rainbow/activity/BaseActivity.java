package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Fixes the setup order for every screen: onCreate calls initViews, then loadData, then
 * initListener, so listeners can rely on views found in the first two steps; initListener is
 * optional, and getView is a shorthand for findViewById.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
        initListener();
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void loadData();

    public void initListener() {
    }

    public View getView(int id) {
        return findViewById(id);
    }
}

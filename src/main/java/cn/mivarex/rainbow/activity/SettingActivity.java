/*
 * Offers logout. Logout clears the saved login flag, closes MainActivity if it exists, and opens
 * the login screen through AppManager.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;

/**
 * 设置：退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private SettingActivity instance;
    private UserConfig config;
    private ImageView img_back;
    private TextView tv_title;
    private Button btn_logout;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        config = UserConfig.instance();
        setContentView(R.layout.centre_setting);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置");
        btn_logout = (Button) findViewById(R.id.btn_logout);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_logout:
                // The flag is persisted before navigating, so the logged-out state survives even
                // if the app is closed right after.
                config.isLogin = false;
                config.saveUserConfig(instance);
                // Checked first so that instance() is called only when a MainActivity exists.
                if (MainActivity.isInstanciated()) {
                    MainActivity.instance().finish();
                }
                AppManager.getAppManager().startActivity(instance, LoginActivity.class, true);
                break;
        }
    }
}

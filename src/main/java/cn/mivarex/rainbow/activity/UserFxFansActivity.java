/*
 * Hosts the fans list fragment under a title bar. loadData adds a ZSFxFansFrag into R.id.fl_fans
 * and registers this activity as its count callback. When the fragment calls setZSnum, the title
 * is rewritten to include the number.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.fragment.ZSFxFansFrag;

/**
 * 我的粉丝
 */
public class UserFxFansActivity extends BaseActivity implements View.OnClickListener,
        ZSFxFansFrag.CallBackZSNum {

    private ImageView img_back;
    private TextView tv_title;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.centre_fans);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的粉丝");
        ZSFxFansFrag zsFxFansFrag = new ZSFxFansFrag();
        // The callback is set before the fragment is added, so it is already in place when the
        // fragment starts.
        zsFxFansFrag.setCallBackZSNum(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fans, zsFxFansFrag).commit();
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void setZSnum(int num) {
        // Example: num 12 gives the title 我的粉丝(12). tv_title is assigned in loadData, so an
        // earlier call would find it null.
        tv_title.setText("我的粉丝(" + num + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}

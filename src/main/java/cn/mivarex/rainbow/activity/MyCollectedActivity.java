/*
 * Title-only screen shared by favourites and browsing history: the CollectCode extra, defaulting
 * to 1, picks the title, where 2 means browsing history and any other value means favourites. The
 * back button finishes the activity, and no data is loaded here.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;

/**
 * 我的收藏 / 浏览记录
 */
public class MyCollectedActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private TextView tv_title;
    private int collectCode;

    @Override
    public void initViews(Bundle savedInstanceState) {
        collectCode = getIntent().getIntExtra("CollectCode", 1);
        setContentView(R.layout.centre_collected);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(collectCode == 2 ? "浏览记录" : "我的收藏");
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}

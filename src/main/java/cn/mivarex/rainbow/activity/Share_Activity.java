/*
 * Reuses the invite page but fills it from Intent extras: the link is "url" followed by "uid",
 * shown in a different layout's link view, with its own title and share text.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;

import cn.mivarex.rainbow.R;

/**
 * 分享好友：注册链接（"url" + "uid"）、二维码、分享
 */
public class Share_Activity extends RecommendActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.centre_share);
        // Joins the two extras with nothing in between. For example, url "a/?u=" and uid "7" give
        // "a/?u=7".
        link = getIntent().getStringExtra("url") + getIntent().getStringExtra("uid");
        title = "分享好友";
        shareText = "注册彩虹，一起省钱：";
        linkId = R.id.tx_share_link;
    }
}

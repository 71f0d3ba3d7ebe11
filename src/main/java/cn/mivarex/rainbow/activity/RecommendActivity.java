/*
 * Shows an invite link, a QR code that encodes the same link, and a share button that sends the
 * link as plain text. initViews sets four protected fields: link, title, share text and the link
 * view id. loadData and onClick read only those fields, so a subclass changes the page by
 * assigning them in its own initViews. The default link is the share URL with the user's uid as a
 * query parameter.
 */
package cn.mivarex.rainbow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.Api;
import cn.mivarex.rainbow.tools.EncodingHandler;

import com.google.zxing.WriterException;

/**
 * 推荐好友：邀请链接、二维码、分享（分享好友 Share_Activity 沿用此页）
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {
    private UserConfig config;
    private ImageView img_back, img_qr;
    private TextView tv_title, tx_link;
    private Button btn_share;
    /** 链接、标题、分享语和显示链接的 TextView，都在 initViews 里给出 */
    protected String link, title, shareText;
    /**
     * Resource id of the TextView that shows the link, so a subclass layout can use a different
     * view.
     */
    protected int linkId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.recommend_lay);
        config = UserConfig.instance();
        // For example, uid 42 gives SHARE_URL + "?uid=42".
        link = Api.SHARE_URL + "?uid=" + config.uid;
        title = "推荐好友";
        shareText = "我在用彩虹，邀请你一起来：";
        linkId = R.id.tx_link;
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        img_qr = (ImageView) findViewById(R.id.img_qr);
        // Looked up through linkId rather than a fixed id, so it follows whatever layout the
        // subclass set.
        tx_link = (TextView) findViewById(linkId);
        tx_link.setText(link);
        btn_share = (Button) findViewById(R.id.btn_share);
        try {
            // If encoding fails, the exception is only logged and the QR view stays blank, while
            // the link text is still shown.
            img_qr.setImageBitmap(EncodingHandler.createQRCode(link, 400));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is placed directly before the link with no separator added, so
                // any spacing must be in shareText itself.
                intent.putExtra(Intent.EXTRA_TEXT, shareText + link);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}

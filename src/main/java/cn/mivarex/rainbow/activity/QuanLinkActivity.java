/*
 * Shows a web page in a WebView with JavaScript on. The URL and the header title come from the
 * starting Intent's extras.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;

/**
 * 网页（"goodsid" 为链接，"title" 为标题）
 */
public class QuanLinkActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_back;
    private TextView tv_title;
    private WebView web_quan;
    private String url;
    private String title;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.quan_link_lay);
        // Read once here and used in loadData, so the extras must be present when the activity is
        // created.
        url = getIntent().getStringExtra("goodsid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        web_quan = (WebView) findViewById(R.id.web_quan);
        web_quan.getSettings().setJavaScriptEnabled(true);
        // Installing a plain WebViewClient makes links open inside this WebView instead of an
        // external browser, which keeps the back-history logic below meaningful.
        web_quan.setWebViewClient(new WebViewClient());
        web_quan.loadUrl(url);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The system back key first steps back through pages visited in the WebView, and leaves
        // the activity only when there is no history.
        if (web_quan.canGoBack()) {
            web_quan.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The header back icon closes the screen at once, without walking the web history.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}

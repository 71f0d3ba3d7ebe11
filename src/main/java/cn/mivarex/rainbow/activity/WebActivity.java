/*
 * Displays the page named by the "url" intent extra in a WebView with JavaScript enabled.
 * initViews configures the view, loadData loads the address, and the back button closes the
 * screen.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.tools.ViewUtils;

/**
 * 网页：打开 "url"
 */
public class WebActivity extends BaseActivity {
    private WebView web_view;

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.web);
        web_view = (WebView) getView(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListener() {
        super.initListener();
        ViewUtils.getViewUtils(this).setOnclick(R.id.img_back, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // The extra is read only here, and this call depends on web_view having been created in
        // initViews.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}

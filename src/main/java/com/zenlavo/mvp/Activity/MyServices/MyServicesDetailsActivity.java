package com.zenlavo.mvp.Activity.MyServices;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;

/**
 * Shows a question's answer page (extra url); a subclass shows another page under its own title and extra.
 */
public class MyServicesDetailsActivity extends EduActivity {

    private WebView mWvWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mWvWeb = (WebView) findViewById(R.id.wv_web);
        // Links open inside this screen, not in a browser.
        mWvWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
    }

    protected String getTitleText() {
        return "问题详情";
    }

    /**
     * The extra that holds the page's address.
     */
    protected String getUrlKey() {
        return "url";
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mWvWeb.loadUrl(getIntent().getStringExtra(getUrlKey()));
    }

    @Override
    public void onClickEvent(View view) {

    }
}

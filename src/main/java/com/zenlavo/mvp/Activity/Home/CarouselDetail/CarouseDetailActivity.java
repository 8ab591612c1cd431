/*
 * Shows a web page in a WebView under a fixed title. initView reads the "webUrl" extra from the
 * launching intent, turns on JavaScript and overview-mode loading, and loads that address. A plain
 * WebViewClient is set so links followed inside the page load in this same view instead of being
 * handed to another app.
 */
package com.zenlavo.mvp.Activity.Home.CarouselDetail;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;

public class CarouseDetailActivity extends EduActivity {

    private ImageView mBtnBack;
    private WebView mWebCarouseDetail;
    private TextView mTvTitle;

    private String webUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carouse_detail;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("活动详情");
    }

    @Override
    public void initView() {
        // getExtras() is used directly, so the activity has to be started with a bundle that holds
        // "webUrl"; an intent with no extras gives null here.
        webUrl = getIntent().getExtras().getString("webUrl");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
        mWebCarouseDetail = (WebView) findViewById(R.id.web_carouse_detial);
        WebSettings webSettings=mWebCarouseDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebCarouseDetail.setWebViewClient(new WebViewClient());
        mWebCarouseDetail.loadUrl(webUrl);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}

package com.zenlavo.mvp.Activity.Salary;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;

/**
 * Shows the salary confidentiality agreement page (extra salary_url, the profile's secrecyUrl).
 */
public class ConfidentialityAgreementActivity extends EduActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText("保密协议");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mWvWeb.loadUrl(getIntent().getStringExtra("salary_url"));
    }

    @Override
    public void onClickEvent(View view) {

    }
}

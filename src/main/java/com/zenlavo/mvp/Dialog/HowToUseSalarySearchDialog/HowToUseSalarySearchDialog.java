/*
 * Dialog showing the salary-search instructions in a WebView. The URL is set beforehand and loaded
 * on each show, and a close button dismisses it.
 */
package com.zenlavo.mvp.Dialog.HowToUseSalarySearchDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 工资查询使用说明弹层，显示时加载 secrecyUrl
 */
public class HowToUseSalarySearchDialog extends BaseDialog {
    private String secrecyUrl;
    private final WebView mWvSalarySearch;

    public HowToUseSalarySearchDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_salary_search);
        mWvSalarySearch = (WebView) findViewById(R.id.wv_salary_search);
        // Setting a WebViewClient keeps page navigation inside this WebView rather than handing
        // links to an external browser.
        mWvSalarySearch.setWebViewClient(new WebViewClient());
        findViewById(R.id.tv_salary_search_close).setOnClickListener(this);
    }

    /**
     * Takes effect on the next show, not on a dialog already open.
     */
    public void setSecrecyUrl(String secrecyUrl) {
        this.secrecyUrl = secrecyUrl;
    }

    @Override
    public void show() {
        // A null or empty URL skips loading, so the WebView keeps whatever it last showed, or
        // stays blank.
        if (!TextUtils.isEmpty(secrecyUrl)) {
            mWvSalarySearch.loadUrl(secrecyUrl);
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_salary_search_close:
                dismiss();
                break;
        }
        super.onClick(v);
    }
}

package com.zenlavo.mvp.Common;

import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;

/**
 * A screen with nothing to show but the shared title bar and its title.
 */
public abstract class PlainTitleActivity extends EduActivity {

    protected abstract String getTitleText();

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain_title;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}

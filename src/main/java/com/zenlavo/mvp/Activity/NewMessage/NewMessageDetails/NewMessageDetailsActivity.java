/*
 * Shows a single message. initData hands the msgId extra to NewMessageDetailsPresenter, which
 * fetches the message and calls setData. setData writes the title, time and content into the
 * layout's three text views.
 */
package com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails;

import android.view.View;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;

/**
 * One message, read by the extra msgId: its title, time and content.
 */
public class NewMessageDetailsActivity extends EduActivity<NewMessageDetailsPresenter> implements NewMessageDetailsView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message_details;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "消息详情");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when msgId is missing, and that null goes into the request
        // unchanged.
        mPresenter.getLoad(getIntent().getStringExtra("msgId"));
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(String title, String time, String content) {
        setText(R.id.tv_message_title, title);
        setText(R.id.tv_message_time, time);
        setText(R.id.tv_message_content, content);
    }
}

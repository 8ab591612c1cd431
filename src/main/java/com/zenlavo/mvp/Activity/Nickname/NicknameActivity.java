/*
 * Lets the user set a nickname. A click on the save button reaches onClickEvent, which trims the
 * input and, if anything is left, has NicknamePresenter send it. nicknameOk, called on success,
 * closes the screen.
 */
package com.zenlavo.mvp.Activity.Nickname;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;

/**
 * 设置昵称
 */
public class NicknameActivity extends EduActivity<NicknamePresenter> implements NicknameView {

    private EditText mEtNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置昵称");
    }

    @Override
    protected void initListener() {
        // Only the save button is registered, so onClickEvent does not need to check which view
        // was tapped.
        findViewById(R.id.btn_nickname_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        String nickname = mEtNickname.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty. For example, "
        // " is stopped here with a toast and nothing is sent.
        if ("".equals(nickname)) {
            MyToast.DefaultmakeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.resetNickname(nickname);
    }

    @Override
    public void nicknameOk() {
        finish();
    }
}

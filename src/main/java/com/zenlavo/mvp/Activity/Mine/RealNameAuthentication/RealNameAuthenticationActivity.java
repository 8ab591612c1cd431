/*
 * Collects a real name and ID number, checks both are filled and hands them to the presenter.
 * authenticationOk closes the screen once the presenter reports success. Inputs are trimmed first,
 * so entries of only spaces count as empty.
 */
package com.zenlavo.mvp.Activity.Mine.RealNameAuthentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;

/**
 * 实名认证; MineFragment reloads the profile when the user comes back.
 */
public class RealNameAuthenticationActivity extends EduActivity<RealNameAuthenticationPresenter> implements RealNameAuthenticationView {

    private EditText mEtRealName;
    private EditText mEtIdCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        mEtRealName = (EditText) findViewById(R.id.et_real_name);
        mEtIdCard = (EditText) findViewById(R.id.et_id_card);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_real_name_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        // Trimmed before the checks, so "  " is treated as missing and "张三 " is sent as "张三".
        String realName = mEtRealName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        // The name is checked first; with both fields empty only the name prompt is shown.
        if ("".equals(realName)) {
            MyToast.DefaultmakeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(idCard)) {
            MyToast.DefaultmakeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // No format check is made on the ID number here; any non-empty text is sent.
        mPresenter.authenticate(realName, idCard);
    }

    @Override
    public void authenticationOk() {
        finish();
    }
}

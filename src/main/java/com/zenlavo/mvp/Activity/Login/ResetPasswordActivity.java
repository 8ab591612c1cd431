/*
 * Lets a user set a new password after a code check. It reads the confirm code from the launching
 * intent, keeps the submit button disabled until both password fields have text, and lets each
 * field switch between masked and plain display. On submit, isCheckOk validates the two entries
 * and stores their trimmed values, which are then passed with the code to ResetPasswordPresent. A
 * successful reset closes the screen through ResetPassWordOk.
 */
package com.zenlavo.mvp.Activity.Login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Utils.CommonUtils;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

public class ResetPasswordActivity extends EduActivity implements RegisterView {

    private LinearLayout mLlResetPasswordImg;
    private EditText mNewPassword;
    private EditText mForgotPassword;
    private ImageView mHideImg;
    private LinearLayout mLlHideImg;
    private ImageView mIvNewPass;
    private LinearLayout mLlIvNewPass;
    /**
     * Whether the new-password field currently shows plain text; flipped on each tap of
     * ll_hide_img.
     */
    private boolean isShow=false;
    // 确认密码框的显示状态
    private boolean isShowTwo=false;
    /**
     * Trimmed entries written by isCheckOk and read right after it when submitting.
     */
    private String newPassWord="";
    private String newPassWordTwo="";
    private Button mLoginlogin;
    private TextWatcher watcher;
    /**
     * Confirm code from the intent extra "confirmCode", forwarded unchanged to the reset request.
     */
    private String confirmcode;
    private ResetPasswordPresent present;
    @Override
    public void initData() {
     present=new ResetPasswordPresent(this,this);

    }

    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initHeadData() {
        Bundle extras = getIntent().getExtras();
        confirmcode = extras.getString("confirmCode");
    }

    @Override
    public void initView() {
        mLlResetPasswordImg = (LinearLayout) findViewById(R.id.ll_reset_password_img);
        mLlResetPasswordImg.setOnClickListener(this);
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mForgotPassword = (EditText) findViewById(R.id.forgot_password);
        mHideImg = (ImageView) findViewById(R.id.hide_img);
        mIvNewPass = (ImageView) findViewById(R.id.iv_new_pass);
        mLlHideImg = (LinearLayout) findViewById(R.id.ll_hide_img);
        mLlIvNewPass = (LinearLayout) findViewById(R.id.ll_iv_new_pass);
        mLlHideImg.setOnClickListener(this);
        mLlIvNewPass.setOnClickListener(this);
        mLoginlogin = (Button) findViewById(R.id.login_login);
        // Android's setOnClickListener makes the view clickable, so the setClickable(false) that
        // follows must stay after this call for the button to start disabled.
        mLoginlogin.setOnClickListener(this);
        // 默认应该是关闭的
         mLoginlogin.setClickable(false);
        //设置文本监听器
        initLinstener();

    }

    @Override
    protected void initListener() {

    }
    /**
     * 设置文本输入监听器
     */
    private void initLinstener() {
        // One watcher serves both fields and ignores which one changed: after any edit it re-reads
        // both, and the button is clickable with the pressed background only when neither is
        // empty.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                String newpsw = mNewPassword.getText().toString();
                String confirm = mForgotPassword.getText().toString();


                if (StringUtil.isEmpty(newpsw) || StringUtil.isEmpty(confirm)) {
                    mLoginlogin.setClickable(false);

                    mLoginlogin.setBackgroundResource(R.drawable.register_circle_normal);
                } else {

                    mLoginlogin.setClickable(true);
                    mLoginlogin.setBackgroundResource(R.drawable.register_circle_pressed);
                }

            }
        };

        mNewPassword.addTextChangedListener(watcher);
        mForgotPassword.addTextChangedListener(watcher);

    }

    @Override
    public void onClickEvent(View view) {
      switch (view.getId()){
          case  R.id.ll_hide_img:

              // isShow true means plain text is showing, so a tap masks it again; the other branch
              // reveals it.
              if (isShow){
                  mHideImg.setBackgroundResource(R.mipmap.icon_hide);
                  mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  // Keeps the cursor at the end of the text after the display mode changes.
                  mNewPassword.setSelection(mNewPassword.getText().length());
                  isShow=false;
              }else {
                  mHideImg.setBackgroundResource(R.mipmap.icon_show);
                  mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  mNewPassword.setSelection(mNewPassword.getText().length());
                  isShow=true;
              }
              break;
          case  R.id.ll_iv_new_pass:

              // Same toggle for the confirm field, tracked by isShowTwo.
              if (isShowTwo){
                  mIvNewPass.setBackgroundResource(R.mipmap.icon_hide);
                  mForgotPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  mForgotPassword.setSelection(mForgotPassword.getText().length());
                  isShowTwo=false;
              }else {
                  mIvNewPass.setBackgroundResource(R.mipmap.icon_show);
                  mForgotPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  mForgotPassword.setSelection(mForgotPassword.getText().length());
                  isShowTwo=true;
              }

              break;

          case  R.id.ll_reset_password_img:

              finish();

              break;
          case R.id.login_login:


              // isCheckOk must run first: besides validating, it fills newPassWord and
              // newPassWordTwo, which the request below reads.
              boolean checkOk = isCheckOk();
              if (checkOk) {
                present.getResetPasswordOk(newPassWord,newPassWordTwo,confirmcode);
              }



              break;
      }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: new password empty,
     * its length, confirm empty, its length, equality, then CommonUtils.identify on the new
     * password.
     */
    private Boolean isCheckOk() {
        Boolean isOk = true;

        // Both values are trimmed, so surrounding spaces neither count toward the length nor reach
        // the server.
        newPassWord = mNewPassword.getText().toString().trim();
        newPassWordTwo= mForgotPassword.getText().toString().trim();

        // After this empty check, the length rule accepts 6 to 15 characters: a 5-character entry
        // fails on length < 6, a 16-character one on length > 15.
        if ("".equals(newPassWord) && newPassWord != null) {
            MyToast.DefaultmakeText(this, "请输入密码(5-16为数字字母混排)", Toast.LENGTH_SHORT).show();

            isOk = false;

        } else if (newPassWord.length() < 6 || newPassWord.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入5-16为数字字母混排", Toast.LENGTH_SHORT).show();

            isOk = false;

        } else if ("".equals(newPassWordTwo) && newPassWordTwo != null) {
            MyToast.DefaultmakeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();

            isOk = false;

        } else if (newPassWordTwo.length() < 6 || newPassWordTwo.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入正确的确认密码", Toast.LENGTH_SHORT).show();

            isOk = false;

        } else if (!newPassWord.equals(newPassWordTwo)) {
            MyToast.DefaultmakeText(this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
            // Clearing both fields fires the text watcher, which disables the submit button again.
            mNewPassword.setText("");
            mForgotPassword.setText("");
            isOk = false;

        } else {
            // Only reached when both entries match, so checking the new password covers both.
            boolean identify = CommonUtils.identify(this, newPassWord);

            if (!identify) {

                MyToast.DefaultmakeText(this, "密码应为5-16为数字字母混排", Toast.LENGTH_SHORT).show();

                isOk = false;
            }else {
                isOk = true;

            }
        }
        return isOk;

    }

    @Override
    public void ResetPassWordOk() {

        // Closing this screen is the only reaction to a successful reset; the presenter shows the
        // server message.
        finish();

    }
}

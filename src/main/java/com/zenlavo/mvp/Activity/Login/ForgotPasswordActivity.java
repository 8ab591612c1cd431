/*
 * Runs the forgot-password screen, where the user enters a phone number and an SMS code. The
 * activity checks the input locally and passes requests to ForgotPasswordPresenter, which reports
 * back through ForgotPasswordView. When a code request succeeds, the activity keeps the server's
 * confirm code and starts a 60-second countdown on the code button. When verification succeeds, it
 * sends that confirm code to ResetPasswordActivity and closes. A watcher lets the next button be
 * clicked only while both fields are non-empty, and a hotline dialog can place a call, asking for
 * CALL_PHONE first when it is not granted.
 */
package com.zenlavo.mvp.Activity.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialog;
import com.zenlavo.mvp.Dialog.PassWordCallDialog.PasswordCallDialogView;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * 忘记密码界面
 */

public class ForgotPasswordActivity extends EduActivity implements ForgotPasswordView,PasswordCallDialogView{

    private LinearLayout mLlForgotPasswordImg;//返回按钮
    private EditText mLoginPhone;//手机号
    private EditText mForgotCode;//验证码编辑框
    private Button mForgotPasswordGetVerificationCode;//获取验证码
    private TextView mTvFindpassCall;//立即拨打客服电话

    private Button mLoginLogin;//下一步
    private TextWatcher watcher;//EditText监听
    private ForgotPasswordPresenter presenter;
    /**
     * isCheckOk and isNextCheckOk rewrite phoneNum and VerificationCode with trimmed field text
     * just before each presenter call, so these hold the values that were last checked.
     */
    private String phoneNum = "";
    private String VerificationCode = "";
    private MyCount myCount;//计时器
    private LinearLayout mLlFindPassCall;
    /**
     * Null until a code request succeeds; NextOK forwards whatever it holds to the reset screen.
     */
    private String confirmCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {
        mLlForgotPasswordImg = (LinearLayout)findViewById(R.id.ll_forgot_password_img);
        mLlForgotPasswordImg.setOnClickListener(this);
        mLoginPhone = (EditText)findViewById(R.id.login_phone);
        mForgotCode = (EditText)findViewById(R.id.forgot_code);
        mForgotPasswordGetVerificationCode = (Button)findViewById(R.id.forgot_password_get_verification_code);
        mForgotPasswordGetVerificationCode.setOnClickListener(this);
        mTvFindpassCall = (TextView)findViewById(R.id.tv_findpass_call);
        mTvFindpassCall.setOnClickListener(this);
        mLoginLogin = (Button)findViewById(R.id.login_login);
        mLoginLogin.setOnClickListener(this);
        // This must come after setOnClickListener, which makes a view clickable again; from here
        // on only the watcher in initListener turns it back on.
        mLoginLogin.setClickable(false);

        mLlFindPassCall = (LinearLayout) findViewById(R.id.ll_findpass_call);
        mLlFindPassCall.setOnClickListener(this);

    }

    @Override
    protected void initListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share this one watcher, so each edit in either field reads both
                // fields again.
                String phoneNum = mLoginPhone.getText().toString();
                String code = mForgotCode.getText().toString();
                    // Only emptiness is checked here: phone "138" with code "1" enables the
                    // button, and the length rules are left to isNextCheckOk.
                    if(!StringUtil.isEmpty(phoneNum) && !StringUtil.isEmpty(code)){
                        mLoginLogin.setClickable(true);
                        mLoginLogin.setBackgroundResource(R.drawable.register_circle_pressed);
                    }else{
                        mLoginLogin.setClickable(false);
                        mLoginLogin.setBackgroundResource(R.drawable.register_circle_normal);
                    }
            }
        };

        mLoginPhone.addTextChangedListener(watcher);
        mForgotCode.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
        presenter = new ForgotPasswordPresenter(this,this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.ll_forgot_password_img:
                finish();
                break;
            case R.id.forgot_password_get_verification_code:
                if(isCheckOk()){
                    // Only the background changes here; the button is disabled by the presenter's
                    // success callback and restored by getInvitationCodeFail.
                    mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.btn_code_normal);
                    presenter.getInvitationCode(phoneNum);
                }
                break;
            case R.id.login_login:
                // Fills phoneNum and VerificationCode with the trimmed values that are sent to the
                // server.
                if(isNextCheckOk()){
                    presenter.getNextPage(phoneNum,VerificationCode);
                }
                break;
            case R.id.tv_findpass_call://立即拨打
                // Confirming the dialog runs the listener below, which calls at once or asks for
                // permission first.
                PasswordCallDialog passwordCallDialog = new PasswordCallDialog(this,this,"400-555-0100","拨打");
                passwordCallDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call without the dialer. It needs the CALL_PHONE
                        // permission, so it is asked for first; onRequestPermissionsResult calls.
                        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"400-555-0100"));
                        if (checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);//内部类
                        } else {
                            // Request code 1; onRequestPermissionsResult ignores the code and
                            // places the call on any grant.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    }
                });
                passwordCallDialog.show();
                break;
        }
    }
    /**
     * Trims into phoneNum and checks only that it is 11 characters long. For example, " 1380013800
     * " trims to 10 characters and shows the "correct number" toast, and no digit check is made.
     */
    private Boolean isCheckOk(){
        phoneNum = mLoginPhone.getText().toString().trim();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Applies the phone checks first, then requires a code of exactly 6 trimmed characters. Only
     * the first failing rule shows a toast, so "12345" with a valid phone reports only the
     * code-length message.
     */
    private Boolean isNextCheckOk(){
        phoneNum = mLoginPhone.getText().toString().trim();
        VerificationCode = mForgotCode.getText().toString().trim();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }else if("".equals(VerificationCode) && VerificationCode != null){
            MyToast.DefaultmakeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }else if(VerificationCode.length() != 6){
            MyToast.DefaultmakeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    //发送验证码
    @Override
    public void getInvitationCode(String confirmCode) {
        // Kept for NextOK, which passes it to ResetPasswordActivity.
        this.confirmCode = confirmCode;
        mForgotPasswordGetVerificationCode.setEnabled(false);
        // 60,000 ms with a tick every 1,000 ms; onTick divides the remaining milliseconds by 1000
        // using integer division.
        myCount = new MyCount(60 * 1000, 1000);
        myCount.start();
    }

    @Override
    public void getInvitationCodeFail() {
        // Sets the same button state as MyCount.onFinish, so the user can ask for a code again.
        mForgotPasswordGetVerificationCode.setClickable(true);
        mForgotPasswordGetVerificationCode.setEnabled(true);
        mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        mForgotPasswordGetVerificationCode.setText("获取验证码");
        mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
    }

    //下一步
    @Override
    public void NextOK() {
        // Reached only after the presenter's verify request succeeds.
        Bundle bundle = new Bundle();
        bundle.putString("confirmCode",confirmCode);
        Token.IntentActivity(this,ResetPasswordActivity.class,bundle);
        // Closes this screen so that going back from the reset screen does not return to it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is cancelled, skips the call.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"400-555-0100")));
        }
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever sent; cancelling stops ticks from updating views after destroy.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    //计时器
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, color, enabled state and background so another code can be
            // requested.
            mForgotPasswordGetVerificationCode.setText("获取验证码");
            mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ff9500"));
            mForgotPasswordGetVerificationCode.setEnabled(true);
            mForgotPasswordGetVerificationCode.setClickable(true);
            mForgotPasswordGetVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 59,400 ms left shows "59秒" because the division truncates.
            mForgotPasswordGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            mForgotPasswordGetVerificationCode.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}

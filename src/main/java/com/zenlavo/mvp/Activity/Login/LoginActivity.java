/*
 * Runs the sign-in screen, which holds a login panel and a registration panel inside one container
 * that flips between them with paired 3D rotations. A single text watcher enables the login and
 * register buttons only while their required fields are non-empty. Clicks are routed through
 * onClickEvent, where a validator reads and checks the fields first, stores the values in shared
 * fields, and only then hands them to LoginPresenter. The presenter reports back through the
 * LoginView callbacks, which open MainActivity or run a 60-second countdown on the
 * verification-code button. The Back key turns the register panel back to login, or else needs a
 * second press within two seconds to close the screen.
 */
package com.zenlavo.mvp.Activity.Login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Dialog.ProtocolDialog.ProtocolDialog;
import com.zenlavo.mvp.Utils.CommonUtils;
import com.zenlavo.mvp.Utils.Rotate3dAnimation;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * Acts as the LoginView for LoginPresenter, which receives this activity both as context and as
 * the view to call back.
 */
public class LoginActivity extends EduActivity implements LoginView {

    private RelativeLayout mLlLoginModel;
    private RelativeLayout mLlRegisterModle;
    private LinearLayout mLlAxis;
    private Button loginQuickRegister;
    private EditText loginPhone;
    private EditText loginPassword;
    private ImageView ivloginpass;
    private LinearLayout llloginpass;
    private Button loginLogin;
    private EditText registerPhone;
    private EditText registerPassword;
    private ImageView ivregisterpass;
    private LinearLayout llregisterpass;
    private EditText mEtRegisterInvitation;
    private EditText registerVerificationCode;
    private Button getVerificationCode;
    private Button registerRegister;
    private ImageView loginForgotPassword;
    private TextView registerUserAgreement;
    private TextView mExistingAccountToLogIn;
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private long currentTimeMillis;
    /**
     * True from the moment the flip to the register panel starts until the user turns back or
     * registration succeeds; it decides what Back and registerSuccesed do.
     */
    private boolean isRegister = false;
    /**
     * phoneNum, PassWord, VerificationCode and registerQuest are overwritten by each validator run
     * and then read by the click handler, so they only hold current input right after a check.
     */
    private String phoneNum = "";
    private String PassWord = "";
    private String VerificationCode = "";
    private LoginPresenter presenter;
    private String registerQuest = "";
    /**
     * Countdown for the verification-code button; kept so onDestroy can cancel it.
     */
    private MyCount myCount;

    /**
     * Created on first use and then reused, so repeated taps show the same dialog.
     */
    private ProtocolDialog dialog;
    /**
     * isShow and isRegisterShow track whether each password field currently shows plain text; both
     * start hidden.
     */
    private boolean isShow = false;
    private boolean isRegisterShow = false;
    private TextWatcher watcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initHeadData() {

    }

    /**
     * Buttons are set unclickable after their listeners are attached because setOnClickListener
     * makes a view clickable again; swapping the order would leave them enabled while the fields
     * are empty.
     */
    @Override
    public void initView() {
        mLlLoginModel = (RelativeLayout) findViewById(R.id.ll_login_model);
        mLlRegisterModle = (RelativeLayout) findViewById(R.id.ll_register_model);
        mLlAxis = (LinearLayout) findViewById(R.id.ll_axis);
        loginQuickRegister = (Button) findViewById(R.id.login_quick_register);
        loginQuickRegister.setOnClickListener(this);
        loginPhone = (EditText) findViewById(R.id.login_phone);
        loginPassword = (EditText) findViewById(R.id.login_password);
        ivloginpass = (ImageView) findViewById(R.id.iv_login_pass);
        llloginpass = (LinearLayout) findViewById(R.id.ll_login_pass);
        loginLogin = (Button) findViewById(R.id.login_login);
        llloginpass.setOnClickListener(this);
        loginLogin.setOnClickListener(this);
        loginLogin.setClickable(false);

        registerPhone = (EditText) findViewById(R.id.register_phone);
        registerPassword = (EditText) findViewById(R.id.register_password);
        ivregisterpass = (ImageView) findViewById(R.id.iv_register_pass);
        llregisterpass = (LinearLayout) findViewById(R.id.ll_register_pass);
        mEtRegisterInvitation = (EditText) findViewById(R.id.et_register_invitation);
        llregisterpass.setOnClickListener(this);
        registerVerificationCode = (EditText) findViewById(R.id.register_verification_code);
        getVerificationCode = (Button) findViewById(R.id.get_verification_code);
        getVerificationCode.setOnClickListener(this);
        registerRegister = (Button) findViewById(R.id.register_register);
        registerRegister.setOnClickListener(this);
        registerRegister.setClickable(false);
        loginForgotPassword = (ImageView) findViewById(R.id.login_forgot_password);
        loginForgotPassword.setOnClickListener(this);
        registerUserAgreement = (TextView) findViewById(R.id.register_user_agreement);
        registerUserAgreement.setOnClickListener(this);
        mExistingAccountToLogIn = (TextView) findViewById(R.id.existing_account_to_log_in);
        mExistingAccountToLogIn.setOnClickListener(this);
        // The presenter is created last, after every view it might call back into has been looked
        // up.
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initListener() {
        // One watcher instance is shared by all five fields, so any keystroke re-evaluates both
        // buttons, not just the panel being edited.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here; length and format rules run later in the
                // validators when a button is tapped.
                String phoneNum = registerPhone.getText().toString();
                String psw = registerPassword.getText().toString();
                String code = registerVerificationCode.getText().toString();
                // Register becomes clickable only when phone, password and code all have text; the
                // invitation field is optional and not watched.
                if (StringUtil.isEmpty(phoneNum) || StringUtil.isEmpty(psw) || StringUtil.isEmpty(code)) {
                    registerRegister.setClickable(false);
                    registerRegister.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    registerRegister.setClickable(true);
                    registerRegister.setBackgroundResource(R.drawable.register_circle_pressed);
                }
                String phoneNum1 = loginPhone.getText().toString();
                String psw1 = loginPassword.getText().toString();
                if (StringUtil.isEmpty(phoneNum1) || StringUtil.isEmpty(psw1)) {
                    loginLogin.setClickable(false);
                    loginLogin.setBackgroundResource(R.drawable.register_circle_normal);
                } else {
                    loginLogin.setClickable(true);
                    loginLogin.setBackgroundResource(R.drawable.register_circle_pressed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher needs initView to have run first, since it reads views that initView
        // assigns.
        registerPhone.addTextChangedListener(watcher);
        registerPassword.addTextChangedListener(watcher);
        registerVerificationCode.addTextChangedListener(watcher);

        loginPhone.addTextChangedListener(watcher);
        loginPassword.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {
        // Each case matches the id of a view given this activity as its click listener in
        // initView.
        switch (view.getId()) {
            case R.id.login_forgot_password:    // 忘记密码
                Token.IntentActivity(this, ForgotPasswordActivity.class, null);  //跳转到忘记密码

                break;

            case R.id.register_user_agreement: // 使用协议
                if (dialog == null) {
                    dialog = new ProtocolDialog(this);
                    dialog.show();
                } else {
                    dialog.show();
                }
                break;

            case R.id.login_quick_register: // 快速注册
                // Starts the first half-turn; the rest of the flip continues from the
                // TurnToImageView listener.
                Rotate3DAnimation();
                break;

            case R.id.existing_account_to_log_in: // 已有账号,快速登录
                // The guard stops a second flip from starting when the login panel is already
                // showing.
                if (isRegister) {
                    isRegister = false;
                    rotateBack();
                }
                break;

            case R.id.ll_login_pass:
                // Toggles between masked and plain text and swaps the icon; moving the selection
                // to the text length keeps the cursor at the end after the switch.
                if (isShow) {
                    ivloginpass.setBackgroundResource(R.mipmap.icon_hide);
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginPassword.setSelection(loginPassword.getText().length());
                    isShow = false;
                } else {
                    ivloginpass.setBackgroundResource(R.mipmap.icon_show);
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPassword.setSelection(loginPassword.getText().length());
                    isShow = true;
                }
                break;

            case R.id.ll_register_pass:
                if (isRegisterShow) {
                    ivregisterpass.setBackgroundResource(R.mipmap.icon_hide);
                    registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerPassword.setSelection(registerPassword.getText().length());
                    isRegisterShow = false;
                } else {
                    ivregisterpass.setBackgroundResource(R.mipmap.icon_show);
                    registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerPassword.setSelection(registerPassword.getText().length());
                    isRegisterShow = true;
                }
                break;

            case R.id.get_verification_code: // 发送验证码
                // Sending a code requires a valid phone and a valid password, not just the phone;
                // the presenter receives the phoneNum value the validator stored.
                if (isVerificationCodeCheckOk()) {
                    presenter.getInvitationCode(phoneNum);
                }
                break;

            case R.id.login_login:  // 登录
                if (isCheckOk()) {
                    ABAppUtil.hideSoftInput(this);
                    // Login passes the trimmed phone straight from the field and the password
                    // untrimmed, so spaces in the password count toward its length.
                    presenter.login(loginPhone.getText().toString().trim(), loginPassword.getText().toString());
                }
                break;

            case R.id.register_register:    // 注册
                if (isRegisterCheckOk()) {
                    ABAppUtil.hideSoftInput(this);
                    // These four values were stored by isRegisterCheckOk just above; calling the
                    // presenter without that check would send stale or empty fields.
                    presenter.registerQuest(phoneNum, PassWord, VerificationCode, registerQuest);
                }
                break;
        }
    }

    /**
     * Checks are ordered and stop at the first failure, showing one toast: empty phone, phone
     * length not 11, empty password, password length outside 6–15, then the CommonUtils password
     * rule.
     */
    private Boolean isVerificationCodeCheckOk() {
        Boolean verification;
        phoneNum = registerPhone.getText().toString().trim();
        PassWord = registerPassword.getText().toString();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if ("".equals(PassWord) && PassWord != null) {
            MyToast.DefaultmakeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (PassWord.length() < 6 || PassWord.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else {
            // The letter-and-digit rule runs only once the length is valid, so a too-short
            // password gets the length message rather than this one.
            boolean identify = CommonUtils.identify(this, PassWord);
            if (!identify) {
                MyToast.DefaultmakeText(this, "密码应为英文数字混排", Toast.LENGTH_SHORT).show();
                verification = false;
            } else {
                verification = true;
            }
        }
        return verification;
    }

    /**
     * Same phone and password checks as the code request, plus a trimmed verification code that
     * must be exactly 6 characters; the invitation text is captured but never validated.
     */
    private Boolean isRegisterCheckOk() {
        Boolean verification;
        phoneNum = registerPhone.getText().toString().trim();
        PassWord = registerPassword.getText().toString();
        registerQuest = mEtRegisterInvitation.getText().toString();
        // The code is trimmed but the password is not, matching the other validators.
        VerificationCode = registerVerificationCode.getText().toString().trim();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if ("".equals(PassWord) && PassWord != null) {
            MyToast.DefaultmakeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (PassWord.length() < 6 || PassWord.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if ("".equals(VerificationCode) && VerificationCode != null) {
            MyToast.DefaultmakeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (VerificationCode.length() != 6) {
            MyToast.DefaultmakeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else {
            boolean identify = CommonUtils.identify(this, PassWord);
            if (!identify) {
                MyToast.DefaultmakeText(this, "密码应为英文数字混排", Toast.LENGTH_SHORT).show();
                verification = false;
            } else {
                verification = true;
            }
        }
        return verification;
    }

    /**
     * Login validation skips the CommonUtils password rule that registration applies, so only
     * emptiness and the 6–15 length are enforced.
     */
    private Boolean isCheckOk() {
        Boolean verification;
        phoneNum = loginPhone.getText().toString().trim();
        PassWord = loginPassword.getText().toString();
        if ("".equals(phoneNum) && phoneNum != null) {
            MyToast.DefaultmakeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (phoneNum.length() != 11) {
            MyToast.DefaultmakeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if ("".equals(PassWord) && PassWord != null) {
            MyToast.DefaultmakeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else if (PassWord.length() < 6 || PassWord.length() > 15) {
            MyToast.DefaultmakeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            verification = false;
        } else {
            verification = true;
        }
        return verification;
    }

    /**
     * Sets isRegister before the animation runs, so a Back press during the flip already turns
     * toward the login panel.
     */
    private void Rotate3DAnimation() {
        isRegister = true;
        // The rotation pivots on the container's centre, computed from its current laid-out size.
        final float centerX = mLlAxis.getWidth() / 2.0f;
        final float centerY = mLlAxis.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // Only the outgoing half carries a listener; the swap of panels and the second half happen
        // in TurnToImageView when this one ends.
        rotation.setAnimationListener(new TurnToImageView());
        mLlAxis.startAnimation(rotation);
    }

    @Override
    public void loginSucceed() {
        Token.IntentTopAndFinishActivity(this, MainActivity.class, null);
        Toast.makeText(getApplicationContext(), Token.getNick_name() + "欢迎您登录成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Called by the presenter after a code request succeeds; disabling the button prevents a new
     * request until the countdown finishes.
     */
    @Override
    public void getInvitationCode() {
        getVerificationCode.setEnabled(false);         //将按钮变成不可点击
        // 60000 ms total with a tick every 1000 ms gives about sixty label updates.
        myCount = new MyCount(60000, 1000);         //   参数1 ：总时长    参数2：什么时候执行onTick方法
        myCount.start();                    // 启动定时器
    }

    @Override
    public void getInvitationCodeFail() {
        getVerificationCode.setClickable(true);
        getVerificationCode.setEnabled(true);
        getVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        getVerificationCode.setText("获取验证码");
        getVerificationCode.setTextColor(Color.parseColor("#ff9500"));
    }

    @Override
    public void registerSuccesed() {
        // Acts only while the register panel is marked active, and clears the flag before opening
        // MainActivity and finishing.
        if (isRegister) {
            isRegister = false;
            Token.IntentTopAndFinishActivity(this, MainActivity.class, null);
            Toast.makeText(getApplicationContext(), Token.getNick_name() + "欢迎您登录成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Inner class so its callbacks can update getVerificationCode directly; the timer lives only
     * as long as the activity cancels it in onDestroy.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 每隔一秒执行
            // Integer division drops the fraction: 45300 ms left shows as "45秒".
            getVerificationCode.setText(millisUntilFinished / 1000 + "秒");
            getVerificationCode.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public void onFinish() {    // 总时长走完
            // Resets text, colour, enabled and clickable states so another code can be requested.
            getVerificationCode.setText("获取验证码");
            getVerificationCode.setTextColor(Color.parseColor("#ff9500"));
            getVerificationCode.setEnabled(true);
            getVerificationCode.setClickable(true);
            getVerificationCode.setBackgroundResource(R.drawable.register_circle_normal);
        }
    }

    /**
     * 旋转到登录界面
     */
    private void rotateBack() {
        // Mirrors Rotate3DAnimation with the angles reversed (360 and 270 here, then 90 and 0 in
        // TurnToListView), so the panel turns the opposite way.
        final float centerX = mLlAxis.getWidth() / 2.0f;
        final float centerY = mLlAxis.getHeight() / 2.0f;
        Rotate3dAnimation rotation = new Rotate3dAnimation(360, 270, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new TurnToListView());
        mLlAxis.startAnimation(rotation);
    }

    /**
     * 登录到注册页面
     */
    class TurnToImageView implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Recomputed here because the listener runs later, after the first half has played.
            float centerX = mLlAxis.getWidth() / 2.0f;
            float centerY = mLlAxis.getHeight() / 2.0f;
            // Panels are swapped while the container is edge-on, between the two halves, so the
            // switch is not seen.
            mLlLoginModel.setVisibility(View.GONE);
            mLlRegisterModle.setVisibility(View.VISIBLE);
            mLlRegisterModle.requestFocus();
            // The second half has no listener and is built with false as its last argument, unlike
            // the first half.
            Rotate3dAnimation rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 310.0f, false);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new AccelerateInterpolator());
            mLlAxis.startAnimation(rotation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * 注册到登录页面
     */
    class TurnToListView implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Same centre calculation as TurnToImageView, taken when the first half ends.
            float centerX = mLlAxis.getWidth() / 2.0f;
            float centerY = mLlAxis.getHeight() / 2.0f;
            mLlRegisterModle.setVisibility(View.GONE);
            mLlLoginModel.setVisibility(View.VISIBLE);
            mLlLoginModel.requestFocus();
            // Finishes the turn back; login becomes visible and takes focus before this half
            // starts.
            Rotate3dAnimation rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new AccelerateInterpolator());
            mLlAxis.startAnimation(rotation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the register panel Back only turns back to login; it never closes the screen from
        // there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRegister) {
                isRegister = false;
                rotateBack();
            } else {
                // Two presses 1500 ms apart close the screen; presses 2500 ms apart only show the
                // toast again and restart the window.
                if (System.currentTimeMillis() - currentTimeMillis > 2000) {
                    currentTimeMillis = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次，退出登录", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        }
        // Back is handled above; every other key keeps its normal action.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested; cancelling stops pending ticks from updating the
        // button after the activity is destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }
}

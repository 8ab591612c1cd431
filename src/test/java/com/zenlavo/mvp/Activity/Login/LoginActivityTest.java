/*
 * Drives the login screen end to end against the test server in AppTestBase. It covers registering
 * with a sent code, logging in with wrong and right passwords, resetting a forgotten password,
 * losing the session to a second login, and the local checks that stop a request. Each click or
 * tap returns the activity Host shows afterwards, and the tests compare it by class. Accounts come
 * from newMobile and register, so each test works on its own number. sendCode is the shared step
 * that waits for a code request and checks the countdown button.
 */
package com.zenlavo.mvp.Activity.Login;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nx.commonlibrary.Utils.StringUtil;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    /**
     * Returns whichever activity is current after the login press, so LoginActivity means the
     * attempt was refused and MainActivity that it went through.
     */
    private Activity logIn(String mobile, String password) {
        type(R.id.login_phone, mobile);
        type(R.id.login_password, password);
        return click(R.id.login_login);
    }

    /** Taps a send-code button: the server's reply starts the 60 s countdown, which ends re-enabled. */
    private void sendCode(int id) throws Exception {
        TextView button = Host.current().findViewById(id);
        button.performClick();
        // Polls until the reply disables the button, for at most 300 rounds of 10 ms looper time
        // plus 10 ms real sleep, about 3 s of each. The sleep lets real time pass for the request,
        // and idling runs what it posts to the main looper.
        for (int i = 0; i < 300 && button.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals("验证码已发送", toast());
        assertTrue(button.getText().toString().matches("\\d+秒"));
        // While counting down, the label is digits followed by 秒; 61 s of looper time outlasts the
        // 60 s countdown, so the button must be enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    /** A finger's tap at the middle of a view, sent to the window as the screen would. */
    private static Activity tap(int id) {
        View v = Host.current().findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Both events carry the same time t and the view's centre in window coordinates; for
        // example, a 200×50 view at (40, 100) is hit at (140, 125). Unlike click, the touch goes
        // through the window's dispatchTouchEvent, so the view's touch handling runs as for a
        // finger.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        return Host.follow();
    }

    @Test
    public void registerWithSentCode() throws Exception {
        Host.launch();
        click(R.id.login_quick_register);
        assertEquals(View.VISIBLE, Host.current().findViewById(R.id.ll_register_model).getVisibility());
        String mobile = newMobile();
        type(R.id.register_phone, mobile);
        type(R.id.register_password, "abc123");
        sendCode(R.id.get_verification_code);
        // sentCode reads back the code the test server issued to this number; its second argument
        // is "1" in this flow and "3" in the forgot-password flow.
        type(R.id.register_verification_code, server.sentCode(mobile, "1"));
        assertEquals(MainActivity.class, click(R.id.register_register).getClass());
        assertEquals(mobile, Token.getUser_name());
    }

    @Test
    public void logInShowsServerMessageOnWrongPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc123");
        Host.launch();
        // abc124 passes the local length and letter-digit checks, so the request reaches the
        // server and the toast shown is the server's answer.
        assertEquals(LoginActivity.class, logIn(mobile, "abc124").getClass());
        assertEquals("手机号或密码错误", toast());
        assertEquals(MainActivity.class, logIn(mobile, "abc123").getClass());
    }

    @Test
    public void forgotPasswordThenLogIn() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc123");
        Host.launch();
        Activity forgot = tap(R.id.tv_forgot_password);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        click(R.id.tv_findpass_call);
        clickInDialog(R.id.tv_password_call_confirm);
        allow(forgot);
        // The call confirmation leaves the app, so the last intent in Host.external must carry the
        // tel: URI.
        assertEquals("tel:400-555-0100", Host.external.get(Host.external.size() - 1).getDataString());
        type(R.id.login_phone, mobile);
        sendCode(R.id.forgot_password_get_verification_code);
        type(R.id.forgot_code, server.sentCode(mobile, "3"));
        assertEquals(ResetPasswordActivity.class, click(R.id.login_login).getClass());
        type(R.id.new_password, "xyz789");
        type(R.id.forgot_password, "xyz789");
        assertEquals(LoginActivity.class, click(R.id.login_login).getClass());
        assertEquals("密码重置成功", toast());
        assertEquals(LoginActivity.class, logIn(mobile, "abc123").getClass());
        assertEquals(MainActivity.class, logIn(mobile, "xyz789").getClass());
    }

    @Test
    public void otherDeviceLoginReturnsToLogin() throws Exception {
        String mobile = newMobile();
        Token.setToken(register(mobile, "abc123"));
        assertEquals(MainActivity.class, Host.launch().getClass());
        // A second login for the same account, made from the test with the password as MD5 of its
        // MD5; the app's next action then gets the other-device message, clears its token and
        // returns to LoginActivity.
        post("user/login", "mobile", mobile, "password", StringUtil.MD5(StringUtil.MD5("abc123")));
        assertEquals(LoginActivity.class, click(R.id.ll_home_newannouncement_right_back).getClass());
        assertEquals("发现您的帐号在其它设备上登录,请重新登录", toast());
        assertEquals("", Token.getToken());
    }

    /** Each wrong input toasts its check's message and sends nothing (no server reply, no code). */
    @Test
    public void checksStopWrongInput() {
        Host.launch();
        String m = newMobile();
        // Columns are the action (l logs in, c asks for a code on the register panel, r presses
        // register), phone, password, code and expected toast. For example, 1390000000 has 10
        // digits, abc12 has 5 characters and abc1234567890123 has 16, and abcdef and 123456 lack
        // digits or letters.
        String[][] cases = {
                {"l", "", "abc123", "", "请输入手机号"}, {"l", "1390000000", "abc123", "", "请输入正确的手机号"},
                {"l", m, "", "", "请输入密码"}, {"l", m, "abc12", "", "请输入正确的密码"},
                {"l", m, "abc1234567890123", "", "请输入正确的密码"},
                {"c", "", "abc123", "", "请输入手机号"}, {"c", m + "0", "abc123", "", "请输入正确的手机号"},
                {"c", m, "", "", "请输入密码"}, {"c", m, "abc12", "", "请输入正确的密码"},
                {"c", m, "abcdef", "", "密码应为英文数字混排"}, {"c", m, "123456", "", "密码应为英文数字混排"},
                {"r", m, "abc123", "", "请输入验证码"}, {"r", m, "abc123", "12345", "请输入正确验证码"},
                {"r", m, "abcdefg", "123456", "密码应为英文数字混排"}, {"r", "", "abc123", "123456", "请输入手机号"},
                {"r", m, "abc1234567890123", "123456", "请输入正确的密码"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            if (c[0].equals("l")) {
                logIn(c[1], c[2]);
            } else {
                type(R.id.register_phone, c[1]);
                type(R.id.register_password, c[2]);
                type(R.id.register_verification_code, c[3]);
                click(c[0].equals("c") ? R.id.get_verification_code : R.id.register_register);
            }
            assertEquals(String.join(",", c), c[4], toast());
        }
        assertEquals(LoginActivity.class, Host.current().getClass());
        // No code was issued to m, so none of the c cases reached the server.
        assertNull(server.sentCode(m, "1"));
    }
}

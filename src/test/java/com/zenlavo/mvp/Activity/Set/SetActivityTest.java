/*
 * Tests the settings screen reached from 我的 with a newly registered account: changing the password
 * through its dialog, the about page's version, and logging out.
 */
package com.zenlavo.mvp.Activity.Set;

import android.app.Dialog;
import android.widget.TextView;

import com.nx.commonlibrary.Utils.StringUtil;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SetActivityTest extends MineTestBase {

    /**
     * Registers with abc123 and stores the token so the launch skips login, then opens SetActivity
     * through the 我的 tab.
     */
    private void settings(String mobile) throws Exception {
        Token.setToken(register(mobile, "abc123"));
        Host.launch();
        click(R.id.lay_personal_centerfour);
        assertTrue(click(R.id.ll_mine_set) instanceof SetActivity);
    }

    private static void submit(String old, String pass, String again) {
        // Fills the old, new and repeated password fields of the open dialog and presses its
        // confirm button.
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.et_update_pass_old)).setText(old);
        ((TextView) d.findViewById(R.id.et_update_pass_new)).setText(pass);
        ((TextView) d.findViewById(R.id.et_update_pass_confirm)).setText(again);
        clickInDialog(R.id.tv_update_pass_confirm);
    }

    @Test
    public void changePassword() throws Exception {
        String mobile = newMobile();
        settings(mobile);
        click(R.id.rl_mine_set_upd_pass);
        submit("abc123", "new456", "new457");
        // The repeat differs from the new password, so the dialog refuses the change with its own
        // message.
        assertEquals("两次输入的新密码不一致", toast());
        submit("xyz789", "new456", "new456");
        assertEquals("原密码错误", toast());
        // A wrong old password keeps the dialog open; only the successful change closes it.
        assertTrue(dialog().isShowing());
        submit("abc123", "new456", "new456");
        assertEquals("密码修改成功", toast());
        assertFalse(dialog().isShowing());
        // The server now answers 1001 for the old password and 0000 for the new one, both sent as
        // MD5 of MD5.
        assertEquals("1001", post("user/login", "mobile", mobile, "password", StringUtil.MD5(StringUtil.MD5("abc123")))
                .get("resCode").getAsString());
        assertEquals("0000", post("user/login", "mobile", mobile, "password", StringUtil.MD5(StringUtil.MD5("new456")))
                .get("resCode").getAsString());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        settings(newMobile());
        assertTrue(click(R.id.rl_mine_set_regards) instanceof RegardsActivity);
        assertEquals("4.07", text(R.id.tv_Version));
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        settings(newMobile());
        click(R.id.btn_back_login);
        // Confirming logout returns to LoginActivity and leaves the token empty.
        assertTrue(clickInDialog(R.id.tv_login_out_confirm) instanceof LoginActivity);
        assertTrue(StringUtil.isEmpty(Token.getToken()));
    }
}

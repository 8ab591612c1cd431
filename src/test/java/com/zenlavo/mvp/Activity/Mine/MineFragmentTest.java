/*
 * Covers the 我的 tab for a new user. It checks the labels and rows a plain user sees, how real-name
 * verification with a staff card changes them, and the cache size and its clearing. Both tests
 * start from mine() in MineTestBase, which logs a new user in and opens the tab.
 */
package com.zenlavo.mvp.Activity.Mine;

import android.app.Activity;
import android.webkit.WebView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Activity.Salary.ConfidentialityAgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MineTestBase {

    @Test
    public void permissionFlagsOfPlainUserAndStaff() throws Exception {
        mine();
        assertEquals("实名认证", text(R.id.tv_contact_realname_authentication));
        assertEquals("积分：100", text(R.id.tv_mine_integral));
        assertEquals("昵称：未设置", text(R.id.tv_mine_nickname));
        assertFalse(visible(R.id.ll_mine_yeji));
        assertFalse(visible(R.id.ll_my_reservation));
        assertFalse(visible(R.id.ll_salary_query));
        // a profile that failed to load leaves the page as it was
        ((MineFragment) ((MainActivity) Host.current()).getFragment()[3]).setData(null);
        assertEquals("积分：100", text(R.id.tv_mine_integral));
        // Verifying with this card makes the user staff: the row label changes, points go from 100
        // to 300, the 已认证 tag hides and the three staff rows appear.
        assertTrue(realName("李娜", "110101199003071234") instanceof MainActivity);
        assertEquals("我的客户", text(R.id.tv_contact_realname_authentication));
        assertEquals("积分：300", text(R.id.tv_mine_integral));
        assertFalse(visible(R.id.tv_authentication));
        assertTrue(visible(R.id.ll_mine_yeji));
        assertTrue(visible(R.id.ll_my_reservation));
        assertTrue(visible(R.id.ll_salary_query));
        Activity salary = click(R.id.ll_salary_query);
        assertTrue(salary instanceof ConfidentialityAgreementActivity);
        assertEquals(server.baseUrl() + "content/901", shadowOf((WebView) salary.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.tmp");
        // 1536 × 1024 bytes is 1.5 × 1024 × 1024. The file is written before the tab opens, so the
        // page's first size reading is 1.5MB.
        Files.write(junk.toPath(), new byte[1536 * 1024]);
        mine();
        assertEquals("1.5MB", text(R.id.tv_cache));
        click(R.id.ll_mine_cache);
        // The clear-cache confirmation uses the same confirm id as the forgot-password call
        // dialog.
        clickInDialog(R.id.tv_password_call_confirm);
        assertEquals("清除缓存成功!", toast());
        assertEquals("0MB", text(R.id.tv_cache));
        assertFalse(junk.exists());
    }
}

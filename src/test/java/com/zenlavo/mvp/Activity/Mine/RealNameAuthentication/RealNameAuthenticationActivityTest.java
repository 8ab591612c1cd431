/*
 * Walks the real-name form from empty to accepted. Each empty field gives its own prompt and keeps
 * the screen. A card the server finds not matching the name is refused and leaves the profile's
 * identityCard empty. A matching card returns to MainActivity and stores the card.
 */
package com.zenlavo.mvp.Activity.Mine.RealNameAuthentication;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RealNameAuthenticationActivityTest extends MineTestBase {

    @Test
    public void emptyFieldsAreNotSentFilledOnesAre() throws Exception {
        mine();
        assertTrue(realName("", "") instanceof RealNameAuthenticationActivity);
        assertEquals("请输入姓名", toast());
        type(R.id.et_real_name, "张伟");
        click(R.id.btn_real_name_submit);
        assertEquals("请输入身份证号", toast());
        type(R.id.et_id_card, "110101199003071234");
        click(R.id.btn_real_name_submit);
        assertEquals("姓名与身份证号不一致", toast());
        assertTrue(Host.current() instanceof RealNameAuthenticationActivity);
        assertEquals("", profile().get("identityCard").getAsString());
        type(R.id.et_id_card, "11010519850615002X");
        assertTrue(click(R.id.btn_real_name_submit) instanceof MainActivity);
        assertEquals("11010519850615002X", profile().get("identityCard").getAsString());
        assertEquals("已认证", text(R.id.tv_authentication));
        // This card does not make the user staff, so the row keeps its 实名认证 label, unlike the card
        // used in the 我的 tests.
        assertEquals("实名认证", text(R.id.tv_contact_realname_authentication));
    }
}

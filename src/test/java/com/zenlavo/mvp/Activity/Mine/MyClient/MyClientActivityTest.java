/*
 * After verifying with a staff card, the 实名认证 row opens the client list, which must show the
 * server's clients by name and number.
 */
package com.zenlavo.mvp.Activity.Mine.MyClient;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MyClientActivityTest extends MineTestBase {

    @Test
    public void staffSeesTheirClients() throws Exception {
        mine();
        realName("李娜", "110101199003071234");
        assertTrue(click(R.id.ll_contact_realname_authentication) instanceof MyClientActivity);
        assertTrue(shows("王强"));
        assertTrue(shows("13911112222"));
        assertTrue(shows("赵敏"));
    }
}

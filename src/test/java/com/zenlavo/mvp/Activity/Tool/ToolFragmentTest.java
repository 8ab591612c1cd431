/*
 * Checks that the tool tab's entries open the customer-service, wall-of-fame and pass screens,
 * with the main screen current again after each back.
 */
package com.zenlavo.mvp.Activity.Tool;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.AYardPass.AYardPassActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Activity.WallFame.WallFameActivity;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;

public class ToolFragmentTest extends AppTestBase {

    @Test
    public void entriesOpenTheToolScreens() throws Exception {
        startLoggedIn();
        // Switches the main screen to the tab holding the tool entries, so the next clicks find
        // them in the current activity.
        click(R.id.lay_personal_center);
        assertEquals(IntelligentCustomerServiceActivity.class, click(R.id.tv_tool_customer_service).getClass());
        // Going back makes MainActivity current again, so the next click finds its entry there.
        assertEquals(MainActivity.class, Host.back().getClass());
        assertEquals(WallFameActivity.class, click(R.id.tv_tool_wallfame).getClass());
        assertEquals(MainActivity.class, Host.back().getClass());
        assertEquals(AYardPassActivity.class, click(R.id.tv_tool_qrcode).getClass());
    }
}

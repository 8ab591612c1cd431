/*
 * Checks the four bottom tabs of MainActivity. Clicking a tab, or sending the tab-change
 * broadcast, must show that tab's fragment, hide the other three and colour only that tab's text.
 * TABS, texts and pages share one index order, tab 0 to 3.
 */
package com.zenlavo.mvp.Activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;

public class MainActivityTabsTest extends AppTestBase {
    private static final int[] TABS = {R.id.lay_main_pager, R.id.lay_my_patient, R.id.lay_personal_center, R.id.lay_personal_centerfour};

    /** Tab's fragment (found by a view of its layout) shows, the others are hidden, and only its text is orange. */
    private static void assertShows(int tab) {
        int[] texts = {R.id.tv_main_pager, R.id.tv_my_patient, R.id.tv_personal_center, R.id.tv_personal_centerfour};
        int[] pages = {R.id.list, R.id.lv_product, R.id.tv_tool_customer_service, R.id.tv_mine_username};
        ViewGroup content = Host.current().findViewById(R.id.content_layout);
        for (int i = 0; i < 4; i++) {
            View page = content.getChildAt(i);
            // A page counts as the tab's when it contains that tab's marker view, so the check
            // holds whatever order the fragments sit in content_layout.
            boolean shown = page.findViewById(pages[tab]) != null;
            assertEquals(tab + "/" + i, shown, page.getVisibility() == View.VISIBLE);
            int color = ((TextView) Host.current().findViewById(texts[i])).getCurrentTextColor();
            assertEquals(tab + "/" + i, i == tab, color == Color.parseColor("#ff9500"));
        }
    }

    @Test
    public void tabsSwitch() throws Exception {
        startLoggedIn();
        // The loop ends on tab 0, so coming back to the first tab is checked after the others.
        for (int tab : new int[]{1, 2, 3, 0}) {
            click(TABS[tab]);
            assertShows(tab);
        }
    }

    /** The tab-change broadcast shows the tab its Tag names. */
    @Test
    public void broadcastShowsItsTab() throws Exception {
        // Tag "2" names tab index 2, and Host.follow lets the receiver run before the check.
        startLoggedIn().sendBroadcast(new Intent(ConstantValue.Main_CHANGE).putExtra("Tag", "2"));
        Host.follow();
        assertShows(2);
    }
}

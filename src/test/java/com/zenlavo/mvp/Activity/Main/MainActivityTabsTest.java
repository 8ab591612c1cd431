package com.zenlavo.mvp.Activity.Main;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;

public class MainActivityTabsTest extends AppTestBase {

    /** Each tab shows its own fragment (found by a view of its layout), hides the others and turns its text orange. */
    @Test
    public void tabsSwitch() throws Exception {
        startLoggedIn();
        int[] tabs = {R.id.lay_main_pager, R.id.lay_my_patient, R.id.lay_personal_center, R.id.lay_personal_centerfour};
        int[] texts = {R.id.tv_main_pager, R.id.tv_my_patient, R.id.tv_personal_center, R.id.tv_personal_centerfour};
        int[] pages = {R.id.list, R.id.lv_product, R.id.tv_tool_customer_service, R.id.tv_mine_username};
        for (int tab : new int[]{1, 2, 3, 0}) {
            click(tabs[tab]);
            ViewGroup content = Host.current().findViewById(R.id.content_layout);
            for (int i = 0; i < 4; i++) {
                View page = content.getChildAt(i);
                boolean shown = page.findViewById(pages[tab]) != null;
                assertEquals(tab + "/" + i, shown, page.getVisibility() == View.VISIBLE);
                int color = ((TextView) Host.current().findViewById(texts[i])).getCurrentTextColor();
                assertEquals(tab + "/" + i, i == tab, color == Color.parseColor("#ff9500"));
            }
        }
    }
}

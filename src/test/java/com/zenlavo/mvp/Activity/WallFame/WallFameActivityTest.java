/*
 * Opens the wall of fame from the tool tab and checks both ranking tabs. It checks the rows' texts
 * in order and which tab is marked as chosen by text colour and underline. Switching to workplaces
 * and back shows the person ranking again.
 */
package com.zenlavo.mvp.Activity.WallFame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WallFameActivityTest extends AppTestBase {
    /**
     * Texts of the person ranking in display order: a name, then a workplace where the row has
     * one, then a figure; the first row has no workplace.
     */
    private static final List<String> PEOPLE = Arrays.asList("李娜", "740000", "陈刚", "上海浦东营业部", "410000",
            "刘洋", "北京朝阳营业部", "110000");

    private List<String> rows() {
        return Host.texts(Host.current().findViewById(R.id.lv_wallfame));
    }

    /** The chosen tab's text is orange with its underline shown; the other is grey without. */
    private void assertTab(int chosenText, int chosenLine, int otherText, int otherLine) {
        Activity a = Host.current();
        // Colours are ARGB ints: 0xffff9500 is the chosen tab's orange and 0xff666666 the other
        // tab's grey.
        assertEquals(0xffff9500, ((TextView) a.findViewById(chosenText)).getCurrentTextColor());
        assertEquals(0xff666666, ((TextView) a.findViewById(otherText)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(chosenLine).getVisibility());
        assertEquals(View.GONE, a.findViewById(otherLine).getVisibility());
    }

    @Test
    public void tabsShowPeopleAndWorkplaces() throws Exception {
        startLoggedIn();
        click(R.id.lay_personal_center);
        assertTrue(click(R.id.tv_tool_wallfame) instanceof WallFameActivity);
        // The person ranking shows on opening, with no tab clicked.
        assertEquals(PEOPLE, rows());
        click(R.id.ll_workplace_ranking);
        assertEquals(Arrays.asList("北京朝阳营业部", "700000", "上海浦东营业部", "410000", "北京海淀营业部", "150000"), rows());
        assertTab(R.id.tv_workplace_ranking, R.id.view_workplace_ranking, R.id.tv_individual_ranking, R.id.view_individual_ranking);
        click(R.id.ll_individual_ranking);
        assertEquals(PEOPLE, rows());
        assertTab(R.id.tv_individual_ranking, R.id.view_individual_ranking, R.id.tv_workplace_ranking, R.id.view_workplace_ranking);
    }
}

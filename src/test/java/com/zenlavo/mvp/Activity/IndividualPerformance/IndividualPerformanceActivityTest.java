/*
 * Checks the individual performance screen, which a staff user reaches from the mine tab, across
 * its month, assessment-period and ranking tabs. The header shows the name and position; the month
 * starts at the current one and is changed with a date picker. The four task figures and the
 * record list follow the server data for the chosen month or period.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Native graphics measure text as a phone does, so the season's period wraps. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndividualPerformanceActivityTest extends AppTestBase {

    /**
     * Checks the four figure views in order: period label, task amount, whether the task is
     * unfinished or exceeded, and the remaining or excess amount.
     */
    private void assertFigures(String label, String task, String state, String rest) {
        assertEquals(label, text(R.id.tv_task_month));
        assertEquals(task, text(R.id.tv_task_results));
        assertEquals(state, text(R.id.tv_task_unfinished));
        assertEquals(rest, text(R.id.tv_task_results_unfinished));
    }

    @Test
    public void monthAndSeasonTabsShowServerFigures() throws Exception {
        startAsStaff();
        click(R.id.lay_personal_centerfour);
        assertTrue(click(R.id.ll_mine_yeji) instanceof IndividualPerformanceActivity);
        // The default month is today's in the form yyyy年MM月, so this assertion follows the clock.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(R.id.tv_chose_data));
        assertEquals("李娜", text(R.id.tv_name));
        assertEquals("高级理财经理", text(R.id.tv_position));
        assertFigures("本月任务", "200000", "未完成任务", "200000");

        click(R.id.ll_data_chose);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so 9 selects the tenth month, shown as 10月.
        picker.getDatePicker().updateDate(2018, 9, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.follow();
        assertEquals("2018年10月", text(R.id.tv_chose_data));
        // The month's records agree with the figures: 130000 + 90000 = 220000, which is 20000 over
        // the 200000 task, so the state reads exceeded.
        assertFigures("本月任务", "200000", "已超出任务", "20000");
        assertEquals(Arrays.asList("2018-10-09", "北京朝阳营业部", "200000", "130000", "2018-10-23", "北京朝阳营业部", "100000", "90000"),
                Host.texts(Host.current().findViewById(R.id.lv_individual_performance)));

        click(R.id.ll_month_assessment);
        // The period tab no longer shows the chosen month.
        assertFalse(shows("2018年10月"));
        assertEquals("本次考核期： 2018年下半年（2018-07-01至2018-12-31）", text(R.id.tv_jidu_time));
        TextView season = Host.current().findViewById(R.id.tv_jidu_time);
        // The period text must wrap, and its view must be at least as tall as its layout, so no
        // line is clipped.
        assertTrue(season.getLineCount() > 1 && season.getHeight() >= season.getLayout().getHeight());
        assertFigures("考核期任务", "1000000", "未完成任务", "630000");
        // Period rows have no branch column; 100000 + 50000 + 130000 + 90000 = 370000 leaves the
        // 630000 still due on the 1000000 task.
        assertEquals(Arrays.asList("2018-08-06", "150000", "100000", "2018-09-12", "80000", "50000",
                "2018-10-09", "200000", "130000", "2018-10-23", "100000", "90000"),
                Host.texts(Host.current().findViewById(R.id.lv_individual_performance)));

        click(R.id.ll_individual_ranking);
        // Returning to the first tab keeps the month picked earlier rather than today's month.
        assertEquals("2018年10月", text(R.id.tv_chose_data));
        assertFigures("本月任务", "200000", "已超出任务", "20000");
    }
}

/*
 * Checks the performance chart screen against the test server. Opened as a staff user from the
 * individual performance screen, it shows year labels first. The quarter, month and year buttons
 * reload the chart with the labels the server returns for dateType 1, 2 and 0. The full-screen
 * button turns the screen landscape and back, and the chosen period and its highlight survive the
 * turn.
 */
package com.zenlavo.mvp.Activity.MPChart;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.gson.JsonArray;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.IndividualPerformance.IndividualPerformanceActivity;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MPChartActivityTest extends AppTestBase {
    private static final String IDC = "110101199003071234";

    /** The x labels the chart was given. */
    private static Object labels() throws Exception {
        Field f = CombinedChart.class.getDeclaredField("xLabels");
        f.setAccessible(true);
        return f.get(Host.current().findViewById(R.id.combineChart));
    }

    /** The server's labels for dateType. */
    private List<String> served(String dateType) throws Exception {
        // Sends the same report request directly, with this card, the session token and
        // performanceType 0, and turns listX into the expected labels for that period.
        JsonArray x = post("jinfu/person-report", "token", Token.getToken(), "identityCard", IDC, "dateType", dateType,
                "performanceType", "0").getAsJsonObject("data").getAsJsonArray("listX");
        List<String> out = new ArrayList<>();
        x.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    @Test
    public void switchesLoadYearQuarterMonth() throws Exception {
        startAsStaff();
        Host.start(new Intent(RuntimeEnvironment.getApplication(), IndividualPerformanceActivity.class)
                .putExtra("identityCard", IDC).putExtra("serverUrl", server.baseUrl()));
        assertTrue(click(R.id.rel_chart) instanceof MPChartActivity);
        assertEquals(List.of("2017年", "2018年"), labels());
        click(R.id.rl_quarter);
        assertEquals(served("1"), labels());
        assertTrue(served("1").contains("2018年Q4"));
        // The selected period's text turns opaque 0xC20F22; the same check after the turn shows
        // that the selection was kept.
        assertEquals(0xFFC20F22, ((TextView) Host.current().findViewById(R.id.tv_quarter)).getCurrentTextColor());
        // 横屏查看 turns the screen; the screen lives through it with the chosen quarter.
        click(R.id.tv_full_scren);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, Host.current().getResources().getConfiguration().orientation);
        assertEquals("竖屏查看", text(R.id.tv_full_scren));
        assertEquals(served("1"), labels());
        assertEquals(0xFFC20F22, ((TextView) Host.current().findViewById(R.id.tv_quarter)).getCurrentTextColor());
        click(R.id.rl_month);
        assertEquals(served("2"), labels());
        assertTrue(served("2").contains("2018年10月"));
        click(R.id.rl_year);
        assertEquals(served("0"), labels());
        // In landscape, back first returns to portrait and stays on MPChartActivity, and the
        // button reads 横屏查看 again.
        assertTrue(click(R.id.ll_back) instanceof MPChartActivity);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, Host.current().getResources().getConfiguration().orientation);
        assertEquals("横屏查看", text(R.id.tv_full_scren));
    }
}

/*
 * Checks the hot topics screen opened from the home page. The news tab lists every article and the
 * video tab every video, and the selected tab is highlighted. A video row opens the player with
 * its content id.
 */
package com.zenlavo.mvp.Activity.Industry;

import android.app.Activity;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import apphost.Host;

import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.row;
import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;

public class IndustryTabFragActivityTest extends AppTestBase {

    private static List<String> shown(int tab) {
        // A tab counts as selected when its text colour is #ff9500; if it is not, the assertion
        // fails before any rows are read.
        assertEquals(Color.parseColor("#ff9500"), ((TextView) Host.current().findViewById(tab)).getCurrentTextColor());
        return rows((AdapterView<?>) Host.current().findViewById(R.id.lv_industry));
    }

    /** 热门 opens on 资讯 (all articles); 视频 lists all videos, and a video row opens the player. */
    @Test
    public void newsAndVideoTabs() throws Exception {
        startLoggedIn();
        assertEquals(IndustryTabFragActivity.class, click(R.id.ll_home_hot).getClass());
        List<String> news = shown(R.id.tv_industry_news);
        // All four articles show here, including the one that the home list shows only when it is
        // marked recommended.
        assertEquals(4, news.size());
        assertEquals("张明 2018-09-15 年轻人的第一份资产配置方案 52", news.get(2));
        click(R.id.tv_industry_video);
        assertEquals(Arrays.asList("三分钟看懂基金定投 视频 2018-10-08", "理财经理带你认识风险等级 视频 2018-09-20",
                "新手如何选择银行理财 视频 2018-08-16"), shown(R.id.tv_industry_video));
        // Row 2 is the third video, so the player must receive content id 113.
        row(Host.current().findViewById(R.id.lv_industry), 2).performClick();
        Activity player = Host.follow();
        assertEquals(IjkPlayerActivity.class, player.getClass());
        assertEquals("113", player.getIntent().getStringExtra("contentId"));
    }
}

package com.zenlavo.mvp.Activity.Home.VideoList;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import apphost.Host;

import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.content;
import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.pull;
import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoListActivityTest extends AppTestBase {

    @After
    public void restore() {
        ConstantValue.pagesize = 10;
        content(server.data(), "113").addProperty("rec", false);
    }

    /** Opens 推荐视频 from the home page with pages of the given size; returns the rows it loaded. */
    private List<String> open(int pageSize) throws Exception {
        ConstantValue.pagesize = pageSize;
        startLoggedIn();
        assertTrue(click(R.id.ll_suggested_videos) instanceof VideoListActivity);
        return rows((AdapterView<?>) Host.current().findViewById(R.id.lv_videolist));
    }

    /** Requests the showing screen made: each shows its 正在加载... dialog. */
    private static int loads() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (((ContextWrapper) d.getContext()).getBaseContext() == Host.current()) n++;
        }
        return n;
    }

    /** Reaching the end of the list loads the next page; a full page keeps going, an empty one ends it. */
    @Test
    public void loadsPageAfterPage() throws Exception {
        assertEquals(Arrays.asList("三分钟看懂基金定投 视频 2018-10-08", "理财经理带你认识风险等级 视频 2018-09-20"), open(1));
        assertTrue(shows("没有更多数据"));
        assertEquals(3, loads());
    }

    /** Pulled down at the end, the list starts again from page 1 and loads on. */
    @Test
    public void pullAtTheEndStartsOver() throws Exception {
        open(1);
        AdapterView<?> list = Host.current().findViewById(R.id.lv_videolist);
        pull(list);
        assertEquals(2, rows(list).size());
        assertTrue(shows("没有更多数据"));
        assertEquals(6, loads());
    }

    /** A page shorter than the page size is the last one: it is appended and no more is asked for. */
    @Test
    public void shortPageIsTheLast() throws Exception {
        content(server.data(), "113").addProperty("rec", true);
        List<String> rows = open(2);
        assertEquals(3, rows.size());
        assertTrue(rows.get(2), rows.get(2).startsWith("新手如何选择银行理财"));
        assertTrue(shows("没有更多数据"));
        assertEquals(2, loads());
    }
}

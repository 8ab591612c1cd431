/*
 * Exercises the home page inside the main activity: the article list and video grid against server
 * rows, pull-to-refresh, carousels, the notice ticker and the entry buttons. Static helpers read
 * adapter rows as joined texts, send a pull gesture, search the view tree by type and look up
 * server contents by id; VideoListActivityTest and IndustryTabFragActivityTest reuse rows, row,
 * pull and content. Tests that change shared server data, such as the rec or expire fields, put it
 * back in finally blocks so later tests see the seeded values.
 */
package com.zenlavo.mvp.Activity.Home;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.GuanpeiClub.GuanpeiClubActivity;
import com.zenlavo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListActivity;
import com.zenlavo.mvp.Activity.Industry.IndustryTabFragActivity;
import com.zenlavo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageActivity;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.zenlavo.mvp.Activity.SchoolOfFinance.SchoolOfFinanceMainActivity;
import com.zenlavo.mvp.Activity.experience.ExperienceCenterActivity;
import com.zenlavo.mvp.Dialog.HowToUseSalarySearchDialog.HowToUseSalarySearchDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTestBase {

    /** The texts of each data row of a list (its headers and footers left out). */
    public static List<String> rows(AdapterView<?> v) {
        List<String> out = new ArrayList<>();
        // The count comes from the unwrapped adapter, so header and footer views never appear
        // among the rows.
        for (int i = 0; i < adapter(v).getCount(); i++) {
            // A row's texts are joined with single spaces, e.g. author, date, title and read count
            // for an article row.
            out.add(String.join(" ", Host.texts(row(v, i))));
        }
        return out;
    }

    public static View row(AdapterView<?> v, int i) {
        // A null convertView makes the adapter build a new row view, with the list as parent.
        return adapter(v).getView(i, null, v);
    }

    private static Adapter adapter(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter when headers or footers exist;
        // unwrapping keeps indices aligned with the data rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Drags the list down from its top by 200 px and lets go. */
    public static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // The gesture runs from y=10 down to y=210 at x=50, a 200 px drag; all three events share
        // one time.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 210}, {MotionEvent.ACTION_UP, 210}};
        for (int[] m : moves) {
            // The arguments are downTime, eventTime, action, x, y and metaState; each event is
            // recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t, m[0], 50, m[1], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        // Callers read the rows only after Host.follow returns.
        Host.follow();
    }

    public static JsonObject content(JsonObject data, String id) {
        for (JsonElement c : data.getAsJsonArray("contents")) {
            // Ids are matched as strings; an id that is not in contents fails the test with that
            // id as the message.
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static AdapterView<?> list() {
        return Host.current().findViewById(R.id.list);
    }

    @Test
    public void listsShowServerRowsAndArticleOpens() throws Exception {
        startLoggedIn();
        assertEquals(Arrays.asList("张明 2018-10-12 2018年第四季度宏观经济展望 36", "王芳 2018-09-30 如何读懂理财产品说明书 18",
                "李静 2018-08-28 信用卡分期的真实利率怎么算 9"), rows(list()));
        assertEquals(Arrays.asList("三分钟看懂基金定投", "理财经理带你认识风险等级"), rows(Host.current().findViewById(R.id.gv_video)));
        assertEquals(View.GONE, Host.current().findViewById(R.id.ll_home_subscribe).getVisibility());
        // A plain signed-in user gets no salary-search help dialog, whereas the staff user in
        // entriesOpenTheirScreens does.
        assertFalse(salaryDialogShows());
        // The read count is taken before opening, and the details screen must show exactly one
        // more.
        long reads = content(server.data(), "101").get("reads").getAsLong();
        row(list(), 0).performClick();
        assertEquals(IndustryInformationDetailsActivity.class, Host.follow().getClass());
        assertEquals("" + (reads + 1), text(R.id.tv_details_views));
    }

    @Test
    public void pullDownReloads() throws Exception {
        startLoggedIn();
        JsonObject c = content(server.data(), "103");
        // Marking content 103 as recommended adds it to the home list on the next load; the
        // finally block unmarks it because later tests share the server data.
        c.addProperty("rec", true);
        try {
            // Before the pull the list still holds the three rows loaded at startup, so the extra
            // row can only come from the reload.
            assertEquals(3, rows(list()).size());
            pull(list());
            List<String> rows = rows(list());
            assertEquals(4, rows.size());
            // The newly recommended article sorts third, and the video grid still holds two
            // entries.
            assertTrue(rows.get(2), rows.get(2).contains("年轻人的第一份资产配置方案"));
            assertEquals(2, rows(Host.current().findViewById(R.id.gv_video)).size());
        } finally {
            c.addProperty("rec", false);
        }
    }

    @Test
    public void carouselTapOpensItsPage() throws Exception {
        startLoggedIn();
        ViewGroup pager = find(Host.current().getWindow().getDecorView(), ViewPager.class);
        // The first slide stays on the main screen, while the second opens the detail page for
        // content 101.
        pager.getChildAt(0).performClick();
        assertEquals(MainActivity.class, Host.follow().getClass());
        pager.getChildAt(1).performClick();
        Activity a = Host.follow();
        assertEquals(CarouseDetailActivity.class, a.getClass());
        assertEquals(server.baseUrl() + "content/101", a.getIntent().getStringExtra("webUrl"));
    }

    /** 金融学堂 and 关培汇 show the stored carousels, a slide opening its page; 体验中心 lists the user's reservations. */
    @Test
    public void collegeConsultAndExperienceShowTheirData() throws Exception {
        String token = startAsStaff();
        // Each entry holds a home button id, the server array behind that screen's carousel, and
        // the content id that its first slide links to.
        Object[][] carousels = {{R.id.ll_home_college, "college", "112"}, {R.id.ll_home_information, "consult", "102"}};
        for (Object[] c : carousels) {
            click((Integer) c[0]);
            ViewPager pager = find(Host.current().getWindow().getDecorView(), ViewPager.class);
            // The pager holds exactly as many slides as the server array.
            assertEquals(server.data().getAsJsonArray((String) c[1]).size(), pager.getAdapter().getCount());
            pager.getChildAt(0).performClick();
            Activity a = Host.follow();
            assertEquals(CarouseDetailActivity.class, a.getClass());
            assertEquals(server.baseUrl() + "content/" + c[2], a.getIntent().getStringExtra("webUrl"));
            // The first back leaves the detail page and the second leaves the carousel screen for
            // the main screen.
            Host.back();
            assertEquals(MainActivity.class, Host.back().getClass());
        }
        assertTrue(click(R.id.ll_home_subscribe) instanceof ExperienceCenterActivity);
        assertEquals("体验中心", text(R.id.tv_title));
        // Reservations come straight from the API with the staff token; the size check keeps the
        // loop below from passing with nothing to check.
        JsonArray reservations = post("personal/mysubscribe", "token", token).getAsJsonObject("data").getAsJsonArray("list");
        assertTrue(reservations.size() > 0);
        for (JsonElement r : reservations) {
            assertTrue(shows(r.getAsJsonObject().get("productName").getAsString()));
        }
    }

    private static <T extends View> T find(View v, Class<T> c) {
        // Depth-first, testing the view itself before its children; returns null when no view of
        // the type is found.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void noticeTapOpensTheShownNotice() throws Exception {
        startLoggedIn();
        // The ticker changes titles by itself, so the test waits for the wanted title before
        // tapping it.
        awaitNotice("系统升级公告");
        assertEquals("系统升级公告", tapNotice());
        assertEquals(NewMessageDetailsActivity.class, Host.current().getClass());
        assertEquals("301", Host.current().getIntent().getStringExtra("msgId"));
        assertEquals("系统升级公告", text(R.id.tv_message_title));
        Host.back();
        String chat = "理财师在线答疑群已开放，点击进入交流";
        // While the chat has not expired, its notice opens the group chat for its GroupId.
        awaitNotice(chat);
        assertEquals(chat, tapNotice());
        assertEquals(GroupChatActivity.class, Host.current().getClass());
        assertEquals("80001", Host.current().getIntent().getStringExtra("GroupId"));
        assertTrue(shows("欢迎加入理财师在线答疑群，工作日9:00-18:00有专人解答。"));
        Host.back();
        JsonObject c = server.data().getAsJsonArray("chats").get(0).getAsJsonObject();
        // With the expiry in the past, the same notice opens intelligent customer service instead;
        // the finally block puts back a far-future expiry.
        c.addProperty("expire", "2018-01-01");
        try {
            awaitNotice(chat);
            assertEquals(chat, tapNotice());
            assertEquals(IntelligentCustomerServiceActivity.class, Host.current().getClass());
        } finally {
            c.addProperty("expire", "2099-12-31");
        }
        // closing the main screen ends the ticker's thread
        Host.back().finish();
        // The ticker threads are counted before the screen closes, and the test then polls up to
        // 80 times at 100 ms (8 s) for the count to drop.
        int running = tickers();
        Host.follow();
        for (int i = 0; i < 80 && tickers() >= running; i++) Thread.sleep(100);
        assertTrue(tickers() < running);
    }

    /** Threads running the home page's notice ticker. */
    private static int tickers() {
        int n = 0;
        // A thread counts once if any frame belongs to an inner or anonymous class of HomeFragment
        // (a name starting with HomeFragment$); the break stops a thread with several such frames
        // from counting twice.
        for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : trace) {
                if (e.getClassName().startsWith(HomeFragment.class.getName() + "$")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** Taps the notice title; returns the title it showed. */
    private String tapNotice() {
        // The title is read before the click, because the click moves to another screen.
        String shown = notice();
        click(R.id.tv_home_newannouncement);
        return shown;
    }

    /** The title last set (Robolectric's ViewAnimator shadow can show the switcher's other, empty child). */
    private static String notice() {
        TextSwitcher s = Host.current().findViewById(R.id.tv_home_newannouncement);
        String t = ((TextView) s.getCurrentView()).getText().toString();
        return t.isEmpty() ? ((TextView) s.getNextView()).getText().toString() : t;
    }

    /** Lets the 6 s ticker run until the title shows. */
    private void awaitNotice(String title) throws InterruptedException {
        // Polls up to 60 times at 500 ms (30 s), settling the host each time so posted updates
        // apply; it returns without failing if the title never shows, leaving that to the caller's
        // assertion.
        for (int i = 0; i < 60 && !title.equals(notice()); i++) {
            Thread.sleep(500);
            Host.settle();
        }
    }

    private static boolean salaryDialogShows() {
        // ShadowDialog lists every dialog shown during the test, so only one that is still showing
        // counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HowToUseSalarySearchDialog && d.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        startAsStaff();
        // A staff user gets the salary-search help dialog on the home page.
        assertTrue(salaryDialogShows());
        // Each pair holds an entry id and the activity it opens; the brand and hot entries both
        // open IndustryTabFragActivity.
        Object[][] entries = {{R.id.ll_home_brand, IndustryTabFragActivity.class}, {R.id.ll_home_information, GuanpeiClubActivity.class},
                {R.id.ll_home_college, SchoolOfFinanceMainActivity.class}, {R.id.ll_home_hot, IndustryTabFragActivity.class},
                {R.id.ll_home_subscribe, ExperienceCenterActivity.class}, {R.id.ll_suggested_videos, VideoListActivity.class},
                {R.id.ll_home_newannouncement_right_back, NewMessageActivity.class}};
        for (Object[] e : entries) {
            // Every entry must be visible to staff, including the subscribe entry that is hidden
            // for the plain user in listsShowServerRowsAndArticleOpens.
            assertEquals(View.VISIBLE, Host.current().findViewById((Integer) e[0]).getVisibility());
            assertEquals(e[1], click((Integer) e[0]).getClass());
            // Back on the main screen before the next entry is clicked.
            assertEquals(MainActivity.class, Host.back().getClass());
        }
    }
}

/*
 * Checks where the splash screen leads and what it loads. It goes to LoginActivity on a first
 * start and to MainActivity with a live session, and shows an update dialog when the server's
 * versionNO is above 4.07. It also hands the carousel, notices and stored table versions to the
 * home page. Tests that change server.data() restore it in finally, so later tests see the seeded
 * values.
 */
package com.zenlavo.mvp.Activity.Splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nx.commonlibrary.Utils.SharedPreferencesUtils;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Activity.Main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartLandsOnLogin() {
        assertEquals(LoginActivity.class, Host.launch().getClass());
    }

    @Test
    public void liveSessionLandsOnMain() throws Exception {
        assertEquals(MainActivity.class, startLoggedIn().getClass());
    }

    @Test
    public void declinedOptionalUpdateGoesOnToLogin() {
        // 4.08 is above the app's 4.07, so the splash stays and shows an optional update dialog.
        server.data().getAsJsonObject("app").addProperty("versionNO", "4.08");
        try {
            assertTrue(Host.launch() instanceof SplashActivity);
            assertTrue(dialog().isShowing());
            assertEquals(LoginActivity.class, clickInDialog(com.zenlavo.R.id.tv_update_later).getClass());
        } finally {
            server.data().getAsJsonObject("app").addProperty("versionNO", "4.07");
        }
    }

    private static String notice() {
        TextSwitcher s = Host.current().findViewById(R.id.tv_home_newannouncement);
        return ((TextView) s.getCurrentView()).getText().toString();
    }

    /**
     * Searches the view tree depth-first for the first NXImageSliderView and returns null when no
     * descendant is one.
     */
    private static NXImageSliderView slider(View v) {
        if (v instanceof NXImageSliderView) {
            return (NXImageSliderView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NXImageSliderView s = slider(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void storedCarouselAndNoticesReachHome() throws Exception {
        startLoggedIn();
        List<String> titles = new ArrayList<>();
        for (JsonElement m : server.data().getAsJsonArray("messages")) {
            titles.add(m.getAsJsonObject().get("title").getAsString());
        }
        for (JsonElement c : server.data().getAsJsonArray("chats")) {
            titles.add(c.getAsJsonObject().get("notice").getAsString());
        }
        // The current notice may be any message title or chat notice, so the check only asks that
        // the shown text is one of them, and names it on failure.
        assertTrue(notice(), titles.contains(notice()));
        // The slider's first child is taken as its ViewPager, whose page count must equal the size
        // of the server's index list.
        ViewPager pager = (ViewPager) slider(Host.current().getWindow().getDecorView()).getChildAt(0);
        assertEquals(server.data().getAsJsonArray("index").size(), pager.getAdapter().getCount());
    }

    /** The start stores the server's versions; the next start sends them, so cleared notices stay cleared until the version changes. */
    @Test
    public void storedVersionsKeepTablesUntilChanged() throws Exception {
        startLoggedIn();
        JsonObject v = server.data().getAsJsonObject("versions");
        for (String k : new String[]{"indexVersion", "consultVersion", "noticeVersion"}) {
            // Each of the three keys in SharedPreferences must equal the server's value, with "0"
            // read when a key is absent.
            assertEquals(k, v.get(k).getAsString(), SharedPreferencesUtils.getParam(Host.current(), k, "0"));
        }
        // After the notice is cleared, a relaunch with the same versions leaves it empty. Raising
        // noticeVersion from 4 to 5 makes the next start load notices again.
        click(R.id.ll_home_newannouncement_right_back);
        Host.launch();
        assertEquals("", notice());
        v.addProperty("noticeVersion", "5");
        try {
            Host.launch();
            assertFalse(notice().isEmpty());
        } finally {
            v.addProperty("noticeVersion", "4");
        }
    }

    /** A forced update has no 以后再说; 立即更新 downloads the file, which is not this app's signed APK: no install. */
    @Test
    public void forcedUpdateInstallsOnlyOwnApk() throws Exception {
        JsonObject app = server.data().getAsJsonObject("app");
        app.addProperty("versionNO", "4.08");
        app.addProperty("forceUpdate", "1");
        try {
            Host.launch();
            assertEquals(View.GONE, dialog().findViewById(R.id.tv_update_later).getVisibility());
            clickInDialog(R.id.tv_update_now);
            // Waits up to 100 rounds of 50 ms, about 5 s, for a toast, settling Host after each
            // sleep so that the download's results reach the main thread.
            for (int i = 0; i < 100 && toast() == null; i++) {
                Thread.sleep(50);
                Host.settle();
            }
            assertEquals("更新失败,请检查网络，重新启动更新哦", toast());
            // Progress at 100 shows the download finished. The failure toast, the empty
            // Host.external and the screen staying on SplashActivity show that no install was
            // started.
            assertEquals(100, ((ProgressBar) dialog().findViewById(R.id.pb_update)).getProgress());
            assertTrue(Host.external.isEmpty());
            assertTrue(Host.current() instanceof SplashActivity);
        } finally {
            app.addProperty("versionNO", "4.07");
            app.addProperty("forceUpdate", "0");
        }
    }
}

/*
 * Drives the video player screen opened from the home page's video grid. It checks that the video
 * plays and that the follow control adds the video to the server's follow list and removes it
 * again, with the icon swapping each time. Helpers read the server's list, compare pictures by
 * drawable constant state, and reach the screen's media player by reflection.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

import android.media.MediaPlayer;

import com.google.gson.JsonArray;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import java.lang.reflect.Field;

import apphost.Host;
import tcking.github.com.giraffeplayer.GiraffePlayer;

import static com.zenlavo.mvp.Activity.Home.HomeFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IjkPlayerActivityTest extends AppTestBase {

    private JsonArray follows() throws Exception {
        // The session user's follows, as attention/list returns them under data.list.
        return post("attention/list", "token", Token.getToken()).getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The follow icon's picture (its drawable's shared state). */
    private static Object icon() {
        return Host.current().findViewById(R.id.iv_ijk_attention).getBackground().getConstantState();
    }

    /**
     * Loaded from resources to be compared with icon(), so the test tells the icon's picture by
     * the resource it came from.
     */
    private static Object drawable(int id) {
        return Host.current().getResources().getDrawable(id, null).getConstantState();
    }

    /** Whether the screen's player is playing. */
    private static boolean playing() throws Exception {
        // Both fields are private, hence setAccessible; a renamed field makes getDeclaredField
        // throw NoSuchFieldException and fails the test.
        Field player = IjkPlayerActivity.class.getDeclaredField("player");
        Field media = GiraffePlayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        media.setAccessible(true);
        return ((MediaPlayer) media.get(player.get(Host.current()))).isPlaying();
    }

    /** A grid video opens the player and plays; the follow button follows it on the server and back, its icon following. */
    @Test
    public void followToggles() throws Exception {
        startLoggedIn();
        row(Host.current().findViewById(R.id.gv_video), 0).performClick();
        assertEquals(IjkPlayerActivity.class, Host.follow().getClass());
        assertTrue(playing());
        assertNull(toast());
        assertEquals(drawable(R.drawable.icon_not_concern_orange), icon());
        click(R.id.ll_ijk_details_attention);
        // Grid row 0 is content 111, and it is followed with attentionType 2.
        assertEquals("111", follows().get(0).getAsJsonObject().get("contentId").getAsString());
        assertEquals("2", follows().get(0).getAsJsonObject().get("attentionType").getAsString());
        assertEquals(drawable(R.drawable.icon_concern), icon());
        // The second click unfollows: the list is empty again and the icon returns to the
        // not-followed picture.
        click(R.id.ll_ijk_details_attention);
        assertEquals(0, follows().size());
        assertEquals(drawable(R.drawable.icon_not_concern_orange), icon());
    }
}

package com.zenlavo.mvp.Activity.Main;

import android.app.Activity;
import android.view.KeyEvent;

import com.zenlavo.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    /** Back warns and stays; again after more than 2 s (the app's wall clock) warns again; a quick second one exits. */
    @Test
    public void backTwiceExits() throws Exception {
        Activity main = startLoggedIn();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", toast());
            assertFalse(main.isFinishing());
            Thread.sleep(i == 0 ? 2100 : 0);
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}

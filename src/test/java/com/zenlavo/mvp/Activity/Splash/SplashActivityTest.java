package com.zenlavo.mvp.Activity.Splash;

import com.zenlavo.AppTestBase;
import com.zenlavo.mvp.Activity.Login.LoginActivity;
import com.zenlavo.mvp.Activity.Main.MainActivity;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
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
        server.data().getAsJsonObject("app").addProperty("versionNO", "4.08");
        try {
            assertTrue(Host.launch() instanceof SplashActivity);
            assertTrue(dialog().isShowing());
            assertEquals(LoginActivity.class, clickInDialog(com.zenlavo.R.id.tv_update_later).getClass());
        } finally {
            server.data().getAsJsonObject("app").addProperty("versionNO", "4.07");
        }
    }
}

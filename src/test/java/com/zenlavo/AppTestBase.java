package com.zenlavo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nx.commonlibrary.Utils.StringUtil;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import apphost.Host;
import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the host does, against the stand-in server, and drives its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final AtomicInteger phones = new AtomicInteger();
    protected AppServer server;

    @Before
    public void startServer() {
        server = Host.server();
    }

    /** A mobile number no other test has used in this run. */
    protected static String newMobile() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Posts a route to the server as the app does and returns the reply. */
    protected JsonObject post(String route, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("route", route);
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(ConstantValue.ServerURL).post(form.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user on the server directly; returns its token. */
    protected String register(String mobile, String password) throws Exception {
        post("user/sendmsg", "mobile", mobile, "sms_type", "1");
        JsonObject r = post("user/register", "mobile", mobile, "password", StringUtil.MD5(StringUtil.MD5(password)),
                "code", server.sentCode(mobile, "1"), "inviteCode", "");
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    /** Starts the app with a live session of a new user: it lands on the main screen. */
    protected Activity startLoggedIn() throws Exception {
        Token.setToken(register(newMobile(), "abc123"));
        return Host.launch();
    }

    /** Starts the app with a live session of a new user whom the server knows as staff (李娜); returns its token. */
    protected String startAsStaff() throws Exception {
        String token = register(newMobile(), "abc123");
        post("personal/real-name", "token", token, "realName", "李娜", "idCard", "110101199003071234");
        Token.setToken(token);
        Host.launch();
        return token;
    }

    protected Activity click(int id) {
        Host.current().findViewById(id).performClick();
        return Host.follow();
    }

    protected void type(int id, String text) {
        ((TextView) Host.current().findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) Host.current().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a view of the showing dialog. */
    protected static Activity clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        return Host.follow();
    }

    /** Answers the activity's last permission request as the user does: allowed; follows. */
    protected static Activity allow(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return Host.follow();
    }

    protected static boolean shows(String text) {
        return Host.texts(Host.current().getWindow().getDecorView()).contains(text);
    }
}

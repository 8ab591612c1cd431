// Host stand-in: the part of Android's system that Robolectric leaves out here. It starts the stand-in
// server, launches activities, follows the ones a screen starts as the system would (a back stack,
// CLEAR_TASK, finish), turns the screen when an activity asks for an orientation, and runs the main
// looper until the app waits for the user. Like a phone, it has its storage mounted and "decodes" what
// MediaPlayer is given (a fixed length: the device's decoder is not here).
package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.mvp.Common.ConstantValue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    /** The length of every medium MediaPlayer plays: ten minutes. */
    private static final int MEDIA_MS = 600_000;
    private static AppServer server;
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents for other apps (dialer, installer, camera, gallery): the system would hand them on. */
    public static final List<Intent> external = new ArrayList<>();

    private Host() {
    }

    /** Starts the stand-in server once and points the app at it. */
    public static AppServer server() {
        if (server == null) {
            server = AppServer.start(0);
        }
        ConstantValue.ServerURL = server.baseUrl();
        return server;
    }

    /** The launcher activity named by the manifest's MAIN/LAUNCHER filter, started on a new stack. */
    public static Activity launch() {
        server();
        stack.clear();
        external.clear();
        // A phone's screen is touched: lists scroll and pull in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts one activity on top of the stack, then follows what it does. */
    public static Activity start(Intent intent) {
        open(intent);
        return follow();
    }

    public static Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper and the activities the app starts or finishes until it waits for the user. */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null) {
                    external.add(next);
                } else {
                    open(next);
                }
                continue;
            }
            if (turn()) {
                continue;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                continue;
            }
            return current();
        }
    }

    /** Turns the screen as a phone does when the showing activity asks for the other orientation. */
    private static boolean turn() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity a = stack.peek().get();
        int now = a.getResources().getConfiguration().orientation;
        String to = a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "land"
                : a.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "port" : null;
        if (to == null || now == (to.equals("land") ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT)) {
            return false;
        }
        RuntimeEnvironment.setQualifiers("+" + to);
        stack.peek().configurationChange();
        return true;
    }

    /** Presses Back on the showing activity and follows. */
    public static Activity back() {
        current().onBackPressed();
        return follow();
    }

    private static void open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().pause().stop().destroy();
                }
            } else if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with its clock, until no request is in flight and nothing is due soon. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 600 && quiet < 3; i++) {
            main.idleFor(Duration.ofMillis(100));
            long next = main.getNextScheduledTaskTime().toMillis();
            boolean busy = !main.isIdle() || (next != 0 && next - SystemClock.uptimeMillis() <= 1000) || requestInFlight();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** OkHttp names its thread after the URL while it runs a call. */
    private static boolean requestInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** The texts the showing views hold, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

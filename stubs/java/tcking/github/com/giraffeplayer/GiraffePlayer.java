// Stand-in for GiraffePlayer: plays the path with android.media.MediaPlayer and shows the title in app_video_title.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

/**
 * Plays through android.media.MediaPlayer with no on-screen controls, where GiraffePlayer plays
 * through ijkplayer and drives its own control views.
 */
public class GiraffePlayer {
    private final Activity activity;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Runnable completeRunnable;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private boolean prepared;
    private boolean pausedHere;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(what, extra);
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return true;
            }
        });
    }

    public GiraffePlayer onComplete(Runnable callback) {
        completeRunnable = callback;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public void play(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void reportError(int what, int extra) {
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    public void setTitle(String title) {
        int id = activity.getResources().getIdentifier("app_video_title", "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    public void onPause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedHere = true;
        }
    }

    public void onResume() {
        if (prepared && pausedHere) {
            mediaPlayer.start();
            pausedHere = false;
        }
    }

    public void onDestroy() {
        prepared = false;
        mediaPlayer.release();
    }

    /** Playback goes on unchanged. */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Always false here, so the activity handles Back itself; GiraffePlayer's returns true after
     * turning a landscape player back to portrait.
     */
    public boolean onBackPressed() {
        return false;
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }
}

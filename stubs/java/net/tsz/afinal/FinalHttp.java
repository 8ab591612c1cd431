// Stand-in for afinal's FinalHttp: downloads a URL into a file with OkHttp on a background thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int timeout = 15 * 1000;

    /** Connect, read and write timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns nothing, so a started download can't be stopped, unlike afinal, whose download
     * returns an HttpHandler with a stop method.
     */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, new IOException("HTTP " + response.code()), response.code(), response.message());
                        return;
                    }
                    final long total = response.body().contentLength();
                    final File file = new File(target);
                    long current = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long loaded = current;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, loaded);
                                }
                            });
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e, 0, e.getMessage());
                }
            }
        }).start();
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, msg);
            }
        });
    }
}

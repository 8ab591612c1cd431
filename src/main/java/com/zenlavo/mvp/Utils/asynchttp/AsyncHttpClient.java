/*
 * Sends form POSTs on OkHttp's background threads and delivers every callback on the main thread.
 * post queues onStart on the main looper and enqueues the body built by RequestParams. When the
 * call completes, it posts one of onSuccess or onFailure, followed by onFinish. The OkHttpClient
 * and the main Handler are static and shared by all instances.
 */
package com.zenlavo.mvp.Utils.asynchttp;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步 POST（OkHttp 后台线程执行，回调切回主线程）
 */
public class AsyncHttpClient {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncHttpClient() {
    }

    public void post(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        // onStart is posted rather than called directly, so it runs on the main thread even when
        // post is called from another thread. It is queued before the result's runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseHandler.onStart();
            }
        });
        Request request = new Request.Builder().url(url).post(params.toRequestBody()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On a transport failure there is no body, so content is null.
                        responseHandler.onFailure(e, null);
                        responseHandler.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Status, headers and body are captured in final locals so the main-thread
                // runnable can use them after the response is closed.
                final int status = response.code();
                final boolean successful = response.isSuccessful();
                final Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
                }
                String body = null;
                IOException error = null;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closing in finally releases the connection even when reading the body fails.
                    response.close();
                }
                final String content = body;
                // A body read error takes precedence. Otherwise, a non-2xx status becomes an
                // IOException that carries the code (for example, 404 gives "HTTP 404"), and the
                // body text is still passed to onFailure.
                final Throwable failure = error != null ? error
                        : successful ? null : new IOException("HTTP " + status);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            responseHandler.onSuccess(status, headers, content);
                        } else {
                            responseHandler.onFailure(failure, content);
                        }
                        responseHandler.onFinish();
                    }
                });
            }
        });
    }
}

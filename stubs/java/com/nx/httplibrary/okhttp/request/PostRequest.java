// Stand-in for the com.nx.httplibrary library: a form POST built by chained calls, run with OkHttp, answered on the main thread.
package com.nx.httplibrary.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.exception.HttpException;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class PostRequest<T> extends Request {
    private CacheMode cacheMode;
    private long cacheTime = -1;
    private Object tag;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** How long a stored reply stays usable, in milliseconds; -1 never expires. */
    public PostRequest<T> cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends the request on OkHttp's threads. On the main thread: onStart (now), then onSuccess with the
     * parsed body, or onError carrying the exception (failed call, non-2xx, unreadable reply), then onFinish.
     * With REQUEST_FAILED_READ_CACHE a failure falls back to the stored reply, given to onSuccess.
     */
    public void execute(final Callback<T> callback) {
        final Type bodyType = Callback.bodyTypeOf(callback.getClass());
        final File cacheFile = cacheFile();
        final Call call = NXHttpManager.getInstance().newCall(url, params, tag);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call c, okhttp3.Response reply) {
                try {
                    if (!reply.isSuccessful()) {
                        throw new HttpException(HttpException.ERRORTYPE.OTHER_ERROR, "HTTP " + reply.code());
                    }
                    String json = reply.body().string();
                    Response<T> response = new Response<T>(parse(json, bodyType));
                    if (cacheFile != null && response.isSuccessful()) {
                        writeCache(cacheFile, json);
                    }
                    deliver(response);
                } catch (Exception e) {
                    fail(e);
                } finally {
                    reply.close();
                }
            }

            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            private void fail(Exception e) {
                String cached = cacheFile == null ? null : readCache(cacheFile);
                if (cached != null) {
                    try {
                        deliver(new Response<T>(parse(cached, bodyType)));
                        return;
                    } catch (RuntimeException ignored) {
                        // an unreadable stored reply: report the original error
                    }
                }
                Response<T> response = new Response<T>(null);
                response.setException(e);
                deliver(response);
            }

            private void deliver(final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (response.getException() == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /** NXResponse for that type, else the reply read with Gson; throws when it can't be read. */
    @SuppressWarnings("unchecked")
    private static <B> B parse(String json, Type bodyType) {
        if (bodyType == NXResponse.class) {
            return (B) new NXResponse(json);
        }
        B body = new Gson().fromJson(json, bodyType);
        if (body == null) {
            throw new JsonParseException("empty reply");
        }
        return body;
    }

    /** The stored-reply file: MD5 of the URL and this request's own params (null when not caching). */
    private File cacheFile() {
        File dir = NXHttpManager.getInstance().getCacheDir();
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE || dir == null) {
            return null;
        }
        String key = url + new TreeMap<String, String>(params);
        return new File(dir, ByteString.encodeUtf8(key).md5().hex());
    }

    /** Stores the reply after its save time; a failed write only means no fallback later. */
    private static void writeCache(File file, String json) {
        file.getParentFile().mkdirs();
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeUtf8(System.currentTimeMillis() + "\n").writeUtf8(json);
            } finally {
                sink.close();
            }
        } catch (IOException ignored) {
        }
    }

    /** The stored reply, or null when there is none or it is older than cacheTime. */
    private String readCache(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedSource source = Okio.buffer(Okio.source(file));
            try {
                long savedAt = Long.parseLong(source.readUtf8LineStrict());
                if (cacheTime != -1 && System.currentTimeMillis() - savedAt > cacheTime) {
                    return null;
                }
                return source.readUtf8();
            } finally {
                source.close();
            }
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}

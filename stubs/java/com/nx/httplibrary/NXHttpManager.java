// Stand-in for the com.nx.httplibrary library: entry point (common params, POST requests, cancel by tag) over OkHttp.
package com.nx.httplibrary;

import android.content.Context;

import com.nx.httplibrary.okhttp.request.PostRequest;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NXHttpManager {
    private static NXHttpManager instance;
    private static Context appContext;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> commonParams = new LinkedHashMap<String, String>();
    /** Calls made so far (weakly held), for cancelTag. */
    private final Set<Call> calls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Call, Boolean>()));

    /** Called by the Application: keeps the application context for the cache folder. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized NXHttpManager getInstance() {
        if (instance == null) {
            instance = new NXHttpManager();
        }
        return instance;
    }

    /** Parameters added to the form of every request. */
    public void addCommonParams(Map<String, String> params) {
        commonParams.putAll(params);
    }

    /** A POST of form fields to url; raw, so every chain on it stays a raw PostRequest. */
    @SuppressWarnings("rawtypes")
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Cancels the calls tagged with tag; their callbacks no longer run. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            for (Call call : calls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /** For PostRequest: a call posting the common params plus params to url, marked with tag. */
    public Call newCall(String url, Map<String, String> params, Object tag) {
        Map<String, String> all = new LinkedHashMap<String, String>(commonParams);
        all.putAll(params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Call call = client.newCall(new Request.Builder().url(url).post(form.build()).tag(tag).build());
        calls.add(call);
        return call;
    }

    /** For PostRequest: the folder of stored replies, <app cacheDir>/nxhttp (null before init). */
    public File getCacheDir() {
        return appContext == null ? null : new File(appContext.getCacheDir(), "nxhttp");
    }
}

/*
 * A base callback whose methods all do nothing; subclasses override only the steps they need.
 */
package com.zenlavo.mvp.Utils.asynchttp;

import org.apache.http.Header;

/**
 * 请求回调，均在主线程执行：onStart → onSuccess 或 onFailure → onFinish
 */
public class AsyncHttpResponseHandler {

    public AsyncHttpResponseHandler() {
    }

    public void onStart() {
    }

    /**
     * Called only for a 2xx status; content is the response body as text.
     */
    public void onSuccess(int statusCode, Header[] headers, String content) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onFinish() {
    }
}

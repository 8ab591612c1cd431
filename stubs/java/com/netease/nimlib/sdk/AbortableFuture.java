// Stand-in for NetEase NIM's AbortableFuture: the pending result of a request, answered through its callback.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);

    /** Drops the request: its callback is no longer answered. */
    boolean abort();
}

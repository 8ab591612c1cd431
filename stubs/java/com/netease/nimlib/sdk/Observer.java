// Stand-in for NetEase NIM's Observer: receives events of an observed service.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}

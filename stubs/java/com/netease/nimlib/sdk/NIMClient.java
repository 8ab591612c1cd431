// Stand-in for NetEase NIM's NIMClient: one local service per interface; there is no IM server here.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notificationOn = true;

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            if (clazz == AuthService.class) {
                service = new LocalAuthService();
            } else if (clazz == MsgServiceObserve.class) {
                service = new LocalMsgServiceObserve();
            } else {
                throw new IllegalArgumentException("no such service: " + clazz.getName());
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /** Accepts any non-empty account and token; the answer comes on the main thread. */
    private static class LocalAuthService implements AuthService {
        private String account;

        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            return new AbortableFuture<LoginInfo>() {
                private boolean aborted;

                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (aborted) {
                                return;
                            }
                            if (!TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
                                account = info.getAccount();
                                callback.onSuccess(info);
                            } else {
                                callback.onFailed(302);
                            }
                        }
                    });
                }

                @Override
                public boolean abort() {
                    aborted = true;
                    return true;
                }
            };
        }

        @Override
        public void logout() {
            account = null;
        }
    }

    private static class LocalMsgServiceObserve implements MsgServiceObserve {
        private final List<Observer<List<IMMessage>>> observers = new ArrayList<>();

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (!register) {
                observers.remove(observer);
            } else if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }
}

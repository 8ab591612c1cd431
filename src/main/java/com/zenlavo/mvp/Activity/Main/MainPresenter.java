/*
 * Logs the user into the NIMClient messaging SDK and listens for incoming chat messages, reporting
 * each login outcome to MainView. loginWYY keeps the pending login future in loginRequest; the
 * success and exception paths clear it, and onActivityDestroy aborts it if it is still set. On
 * success, the account and token returned by the SDK are written back to Token. The message
 * observer stores the latest received batch in messages, and a successful login passes that batch
 * to the view.
 */
package com.zenlavo.mvp.Activity.Main;

import android.content.Context;
import android.util.Log;

import com.zenlavo.mvp.Bean.Token;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    private Context mcontext;

    public MainPresenter(Context context, MainView view) {
        super(context, view);
        this.mcontext = context;
        // Field initialisers run after super() and before this line, so flag is first set to false
        // and then to true here.
        flag = true;
    }

    private AbortableFuture<LoginInfo> loginRequest;
    private Boolean flag = false;


    public void loginWYY(final String account, final String token) {
        // The future is kept so that a login still in progress can be aborted in
        // onActivityDestroy.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        //关闭系统的通知栏
        NIMClient.toggleNotification(false);
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.i("chat_debug", flag + account + "loginWYY====================云信号" + messages);
                // loginRequest is cleared first, so a later onActivityDestroy does not try to
                // abort a login that has already finished.
                onLoginDone();
                saveLoginInfo(loginInfo.getAccount(), loginInfo.getToken());
                // messages holds the batch the observer received last, or null if no batch has
                // arrived yet.
                view.LoginWYYSuccess(messages);
            }

            @Override
            public void onFailed(int code) {
                if (code == 302 || code == 404) {
                    //登录失败
                    view.LoginWYYFailed();
                } else {
                    view.LoginWYYFailed();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                view.LoginWYYFailed();
            }
        });
    }

    private void onLoginDone() {
        loginRequest = null;
    }

    /**
     * Stores the credentials the SDK confirmed, replacing the values loginWYY was called with.
     */
    private void saveLoginInfo(final String account, final String token) {
        Token.setAccId(account);
        Token.setAccPwd(token);
    }

    ArrayList<IMMessage> messages;
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // Each event replaces the stored batch instead of adding to it, so only the latest
            // batch is kept. The cast needs the SDK to deliver an ArrayList.
            messages = (ArrayList<IMMessage>) imMessages;
            Log.i("chat_debug", "messages.get(x).getContent()" + "接收发来的消息");
        }
    };

    public void startReceiverChatMessage() {
        // true registers the observer and false in stopReceiverChatMessage unregisters it. Both
        // methods must pass this same field instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    public void stopReceiverChatMessage() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }


    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
//        云信解注册监听
        if (incomingMessageObserver != null) {
            stopReceiverChatMessage();
        }
        // The success and exception paths both set loginRequest to null, so this abort runs only
        // when neither has happened.
        if (loginRequest != null) {
            loginRequest.abort();
        }
//        网络取消请求
        NXHttpManager.getInstance().cancelTag(context);
    }
}

/*
 * Drives the customer-service screen's network and IM work. getLoadData posts a question to the
 * server and hands the reply's data to the view, and loginWYY logs into the NIM client and reports
 * success or failure. An observer buffers incoming IM messages in Allmessages; getLoadData empties
 * that buffer on every call, and a successful login hands the whole buffer to
 * view.LoginWYYSuccess. onActivityDestroy unregisters the observer, aborts a login whose future is
 * still held and cancels HTTP requests tagged with this presenter.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import android.content.Context;
import android.util.Log;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.AppCallBack;
import com.zenlavo.mvp.Common.ConstantValue;
import com.google.gson.Gson;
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
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentCustomerServicePresenter extends BasePresenter<IntelligentCustomerServiceView> {
    @Override
    public void onActivityResume() {
        startReceiverChatMessage();
    }
    private Context mcontext;
    private Boolean flag=false;

    public IntelligentCustomerServicePresenter(Context context, IntelligentCustomerServiceView view) {
        super(context, view);
        mcontext=context;

    }


    /**
     * textType is passed unchanged to view.setData and picks the side the reply is shown on.
     */
    public void getLoadData(String keyWord, String jumpType, final int textType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.TOOLCUSTOMSERVICE);
        params.put("keyWord", keyWord);
        params.put("msgType", jumpType);
        // Drops messages buffered before this request, so a later LoginWYYSuccess gets only those
        // received after the latest request.
        Allmessages.clear();
        // Tagged with this presenter so onActivityDestroy can cancel it with cancelTag(this).
        NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this)
                .params(params)
                .execute(
                        new AppCallBack<IntelligentCustomerServiceBean>(view) {
                            @Override
                            protected void onNuoXinJinFuSuccess(Response<IntelligentCustomerServiceBean> nxResponse) {
                                IntelligentCustomerServiceBean customerServiceBean = nxResponse.body();
                                IntelligentCustomerServiceBean.DataBean dataBeanList = customerServiceBean.getData();
                                // The reply's data may be null; setData then does nothing.
                                view.setData(dataBeanList, textType);
                            }
                        });
    }

    private AbortableFuture<LoginInfo> loginRequest;


    public void loginWYY(String account, String token) {
        // Keeps the future so onActivityDestroy can abort a login still in flight; NIM
        // notifications are turned off as the login starts.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        NIMClient.toggleNotification(false);
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                onLoginDone();
                // Stores the account and token from the login result into Token, then hands over
                // the buffered messages.
                saveLoginInfo(param.getAccount(), param.getToken());
                view.LoginWYYSuccess(Allmessages);
            }

            @Override
            public void onFailed(int code) {
                // Both branches report LoginWYYFailed to the view.
                if (code == 302 || code == 404) {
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

    private void saveLoginInfo(final String account, final String token) {
        Token.setAccId(account);
        Token.setAccPwd(token);
    }


    /**
     * Shared buffer that the observer fills and getLoadData clears; on login success the same list
     * instance is passed to the view.
     */
    ArrayList<IMMessage> Allmessages=new ArrayList<IMMessage>();

    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {

                @Override
                public void onEvent(List<IMMessage> messages) {

                    // Appends and logs each message as JSON.
                    for (int x = 0; x < messages.size(); x++) {
                        Allmessages.add(messages.get(x));
                        Gson gson = new Gson();
                        String json = gson.toJson(messages.get(x));
                        Log.i("devlog", Allmessages.size()+messages.get(x).getContent()+"接收到新的消息后清下未读信息===========IntelligentCustomerServicePresenter========json" + json);
                    }

                }
            };
    /**
     * Registration and removal must use this same observer instance; the boolean argument picks
     * register (true) or unregister (false).
     */
    public void startReceiverChatMessage() {
        //注册消息收发监听类
        NIMClient.getService(MsgServiceObserve.class).
                observeReceiveMessage(incomingMessageObserver, true);
    }

    public void stopReceiverChatMessage() {
        //注销消息接收监听
        NIMClient.getService(MsgServiceObserve.class).
                observeReceiveMessage(incomingMessageObserver, false);
    }



    @Override
    public void onActivityDestroy() {
        if (incomingMessageObserver != null) {
            stopReceiverChatMessage();
        }
        // Aborts a login whose future is still held; onLoginDone clears the field after a success
        // or an exception.
        if (loginRequest != null) {
            loginRequest.abort();
        }
        NXHttpManager.getInstance().cancelTag(this);
    }



}

/*
 * Callbacks that MainPresenter uses to report the instant-messaging login result, passing the
 * latest received messages on success.
 */
package com.zenlavo.mvp.Activity.Main;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.ArrayList;

public interface MainView extends IBaseView {
    void LoginWYYSuccess(ArrayList<IMMessage> messages);

    void LoginWYYFailed();
}

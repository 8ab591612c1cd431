/*
 * Callbacks a login screen implements to receive LoginPresenter results.
 */
package com.zenlavo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface LoginView extends IBaseView {
     void loginSucceed();

    void getInvitationCode();

    void getInvitationCodeFail();

    void registerSuccesed();
}

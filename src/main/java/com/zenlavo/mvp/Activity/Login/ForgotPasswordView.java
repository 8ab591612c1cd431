/*
 * Callbacks the presenter uses to report code-request and verification results.
 */
package com.zenlavo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * 忘记密码
 */

public interface ForgotPasswordView extends IBaseView {
    void getInvitationCode(String code);//验证码

    void getInvitationCodeFail();//验证码

    void NextOK();//下一步成功回调

}

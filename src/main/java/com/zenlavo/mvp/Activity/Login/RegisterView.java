/*
 * View callback fired by ResetPasswordPresent after a successful reset.
 */
package com.zenlavo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface RegisterView  extends IBaseView {

    public void ResetPassWordOk();
}

/*
 * Callback the real-name presenter invokes once the server accepts authentication.
 */
package com.zenlavo.mvp.Activity.Mine.RealNameAuthentication;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface RealNameAuthenticationView extends IBaseView {
    void authenticationOk();
}

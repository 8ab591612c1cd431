/*
 * Callback the nickname presenter invokes after the server accepts the name.
 */
package com.zenlavo.mvp.Activity.Nickname;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface NicknameView extends IBaseView {
    void nicknameOk();
}

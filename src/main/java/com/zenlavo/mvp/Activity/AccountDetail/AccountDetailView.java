/*
 * Result callbacks for the gender update sent by AccountDetailPresent.
 */
package com.zenlavo.mvp.Activity.AccountDetail;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface AccountDetailView extends IBaseView {

    void modifySuccess();
    void modifyFail();

}

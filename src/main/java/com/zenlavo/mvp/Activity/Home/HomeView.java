/*
 * Callbacks HomePresenter uses to deliver page and report results.
 */
package com.zenlavo.mvp.Activity.Home;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface HomeView extends IBaseView {
    void setData(HomeListBean bean);

    void setReport(String is_expire);
}

/*
 * Callback through which VitamioPlayPresenter hands over a loaded VitamioPlayBean.
 */
package com.zenlavo.mvp.Activity.VitamioPlayer;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface VitamioPlayView extends IBaseView {

    void getData(VitamioPlayBean vitamioPlayBean);
}

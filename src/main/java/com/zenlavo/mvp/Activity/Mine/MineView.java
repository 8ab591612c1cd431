/*
 * Adds setData to the base view, which MinePresenter calls with each loaded profile.
 */
package com.zenlavo.mvp.Activity.Mine;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface MineView extends IBaseView {
    void setData(MineActivityBean myCenterBean);
}

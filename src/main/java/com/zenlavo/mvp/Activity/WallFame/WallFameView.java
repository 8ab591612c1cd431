/*
 * Receives the ranking rows from WallFamePresent for display.
 */
package com.zenlavo.mvp.Activity.WallFame;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface WallFameView extends IBaseView {
    void setData(List<WallFameBean.DataBean> WallFameList);
}

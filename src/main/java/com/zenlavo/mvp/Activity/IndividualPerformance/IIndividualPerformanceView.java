/*
 * Callback through which both performance requests hand their decoded reply to the screen.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IIndividualPerformanceView extends IBaseView {
    void setDataList(IndividualPerformanceBean data);
}

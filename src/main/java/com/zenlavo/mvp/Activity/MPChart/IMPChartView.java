/*
 * View callback that receives the chart payload after a chart request succeeds.
 */
package com.zenlavo.mvp.Activity.MPChart;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMPChartView extends IBaseView {
     void setDealSuccess(ChartBean.DataBean chartBean);

}

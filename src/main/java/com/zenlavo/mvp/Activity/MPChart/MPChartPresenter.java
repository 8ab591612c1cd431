/*
 * Fetches the data for the chart screen by posting a form to a server URL supplied by the caller,
 * then forwards the payload to the view. Each call builds a fresh parameter map: the stored login
 * token, a fixed route, the identity card, and the period and performance-type tags.
 */
package com.zenlavo.mvp.Activity.MPChart;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.AppCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MPChartPresenter extends BasePresenter<IMPChartView> {

    public MPChartPresenter(Context context, IMPChartView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * dateType and scalePerformance arrive as the activity's timeTag and styleTag strings.
     * scalePerformance is sent under the key performanceType.
     */
    public void getChartInfo(String identityCard, String serverUrl,String dateType, String scalePerformance) {
        Map<String, String> param = new HashMap<>();
        param.put("token", Token.getToken());
        param.put("route", "jinfu/person-report");
        param.put("identityCard", identityCard );
        param.put("dateType", dateType);//  0-年度，1-季度，2-月度
        param.put("performanceType", scalePerformance);
        // The request is tagged with this presenter instance, so NXHttpManager can cancel it by
        // that tag.
        NXHttpManager.post(serverUrl)
                .params(param)
                .tag(this)
                .execute(new AppCallBack<ChartBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<ChartBean> response) {
                        // Only the data payload reaches the view, and the BaseBean wrapper fields
                        // stay here. The error and finish overrides below only defer to
                        // AppCallBack.
                        ChartBean.DataBean dataList = response.body().getData();
                        view.setDealSuccess(dataList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<ChartBean> response) {
                        super.onError(response);
                    }
                });
    }

}

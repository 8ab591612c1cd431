/*
 * Loads a person's performance figures in one of two ways and returns either reply through
 * setDataList. getData posts the month route with currentMonth, identityCard and a first page of
 * ConstantValue.pagesize rows. getDataSeason posts the season route with identityCard only. Both
 * post to the server URL passed in by the activity rather than a fixed one, and both tag the
 * request with this presenter.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

public class IndividualPerformancePresenter extends BasePresenter<IIndividualPerformanceView> {

    public IndividualPerformancePresenter(Context context, IIndividualPerformanceView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * currentMonth is expected in the activity's "yyyy年MM月" form. Only page "1" is ever requested,
     * so rows beyond ConstantValue.pagesize are never fetched.
     */
    public void getData(String currentMonth, String identityCard, String serverUrl) {
        NXHttpManager.post(serverUrl)
                .params("token", Token.getToken())
                .params("route", "jinfu/personal-yeji-month")
                .params("currentMonth", currentMonth)
                .params("identityCard", identityCard)
                .params("page", "1")
                .params("pageSize", ConstantValue.pagesize)
                .tag(this)
                .execute(new NTCommonCallBack<IndividualPerformanceBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<IndividualPerformanceBean> nxResponse) {

                        IndividualPerformanceBean data = nxResponse.body();
                        view.setDataList(data);

                    }

                    // Defers entirely to NTCommonCallBack, so error handling is whatever that base
                    // callback does.
                    @Override
                    public void onError(Response<IndividualPerformanceBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends no month. The reply's current season is what setDataList shows in the period line.
     */
    public void getDataSeason (String identityCard, String serverUrl) {

        NXHttpManager.post(serverUrl)
                .params("token", Token.getToken())
                .params("route", "jinfu/season-assess")
                .params("identityCard", identityCard)
                .tag(this)
                .execute(new NTCommonCallBack<IndividualPerformanceBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<IndividualPerformanceBean> nxResponse) {

                        IndividualPerformanceBean data = nxResponse.body();
                        view.setDataList(data);

                    }

                    @Override
                    public void onError(Response<IndividualPerformanceBean> response) {
                        super.onError(response);
                    }
                });
    }

}

/*
 * Fetches data for HomeView. getLoad posts the home-page route, and getReport posts a notice id as
 * tid to the report route; both go to ConstantValue.ServerURL with the user's token. Replies with
 * code "0000" go to setData or setReport, and other codes show the server's resMsg as a toast.
 * Both requests are tagged with this presenter so that onActivityDestroy can cancel them by tag.
 */
package com.zenlavo.mvp.Activity.Home;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter {
    private HomeView view;
    public HomePresenter(Context context, HomeView view) {
        super(view);
        this.view = view;
    }

    public void getLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.HomePage);
        // Uses the same cache settings as getReport; the tag lets onActivityDestroy find this
        // request.
        PostRequest<HomeListBean> request = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1).tag(this);
        request.execute(new NTCommonCallBack<HomeListBean>(view) {
            @Override
            public void onNuoXinJinFuSuccess(Response<HomeListBean> response) {
                HomeListBean body = response.body();
                // Only code "0000" reaches setData. Any other reply shows resMsg and leaves the
                // view's lists as they were.
                if (TextUtils.equals(body.getResCode(), "0000")) {
                    HomePresenter.this.view.setData(body);
                } else {
                    HomePresenter.this.view.showToastMessage(body.getResMsg());
                }
            }

            @Override
            public void onError(Response<HomeListBean> response) {
                // Failure handling is left entirely to NTCommonCallBack.
                super.onError(response);
            }
        });
    }


    /**
     * 聊天
     */
    public void getReport(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // tid is the notice id of the tapped announcement.
        params.put("tid", tid);
        params.put("route", ConstantValue.report);
        PostRequest<ReportBean> request = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1).tag(this);
        request.execute(new NTCommonCallBack<ReportBean>(view) {
            @Override
            public void onNuoXinJinFuSuccess(Response<ReportBean> response) {
                // is_expire is read, and reaches the view, only when the code is "0000"; other
                // replies may carry no data.
                if (TextUtils.equals(response.body().getResCode(), "0000")) {
                    String is_expire = response.body().getData().getIs_expire();
                    HomePresenter.this.view.setReport(is_expire);
                } else {
                    HomePresenter.this.view.showToastMessage(response.body().getResMsg());
                }

            }

            @Override
            public void onError(Response<ReportBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels requests tagged with this presenter, which includes every request made by
        // getLoad and getReport.
        NXHttpManager.getInstance().cancelTag(this);
    }

}

/*
 * Loads one honour ranking for a WallFameView. getLoad posts the token, honorType and a route to
 * the shared server URL, then passes the body's data list straight to view.setData. Each request
 * is tagged with this presenter so onActivityDestroy can cancel it.
 */
package com.zenlavo.mvp.Activity.WallFame;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallFamePresent extends BasePresenter<WallFameView> {

    public WallFamePresent(Context context, WallFameView mView) {
        super(context, mView);
    }

    public void getLoad(int honorType) {

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // The activity sends 1 for individual and 2 for workplace.
        params.put("honorType", honorType+"");
        params.put("route", ConstantValue.HonorListUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<WallFameBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<WallFameBean> data) {
                        // Passed on as is, so the view gets null if the response carried no data.
                        List<WallFameBean.DataBean> listitem = data.body().getData();
                        view.setData(listitem);
                    }

                    @Override
                    public void onFinish() {
                        // Adds nothing to the base onFinish.
                        super.onFinish();

                    }

                    @Override
                    public void onError(Response<WallFameBean> data) {
                        super.onError(data);
                    }

                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels pending ranking requests so no result reaches a destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }
}

package com.zenlavo.mvp.Activity.MyReservation;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's reservations and cancels one by its id.
 */
public class MyReservationPresenter extends BasePresenter<MyReservationView> {

    public MyReservationPresenter(Context context, MyReservationView view) {
        super(context, view);
    }

    public void getLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.mySubscribe);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        if (response.body().isSucceed()) {
                            view.setData(response.body().getListData("list"));
                        } else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }
                });
    }

    public void cancel(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.cancelMySubscribe);
        params.put("id", id);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        view.showToastMessage(response.body().getResMsg());
                        if (response.body().isSucceed()) {
                            // Reloads, so the cancelled reservation leaves the list.
                            getLoad();
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(context);
    }
}

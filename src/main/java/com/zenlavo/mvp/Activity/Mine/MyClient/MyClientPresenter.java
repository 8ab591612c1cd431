package com.zenlavo.mvp.Activity.Mine.MyClient;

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
 * Loads the clients of the user given by userPhone.
 */
public class MyClientPresenter extends BasePresenter<MyClientView> {

    public MyClientPresenter(Context context, MyClientView view) {
        super(context, view);
    }

    public void getLoad(String userPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.CustomerListUrl);
        params.put("userPhone", userPhone);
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

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(context);
    }
}

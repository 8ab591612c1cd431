/*
 * Loads the current user's pass data for the pass screen. getLoad posts the stored token and a
 * route value to the shared server URL. On success it hands the response's data object to the
 * view's setData. Each request is tagged with the presenter's context so onActivityDestroy can
 * cancel those still pending for this screen.
 */
package com.zenlavo.mvp.Activity.AYardPass;

import android.content.Context;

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

public class AYardPassPresent extends BasePresenter<AYardPassView> {

    public AYardPassPresent(Context context, AYardPassView view) {
        super(context, view);
    }


    public void getLoad() {

        Map<String ,String> params = new HashMap<>();
        // Every call in these presenters goes to the same ServerURL; the route value is what
        // differs between operations.
        params.put("token" , Token.getToken());
        params.put("route" , ConstantValue.QrcodeUrl);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<AYardPassBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<AYardPassBean> response) {
                        // Only the data part of the body is passed to the view; finish and error
                        // handling defer to the base callback.
                        AYardPassBean.DataBean listitem = response.body().getData();

                        view.setData(listitem);


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<AYardPassBean> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this context, so requests from this screen stop when
        // it is destroyed.
        NXHttpManager.getInstance().cancelTag(context);

    }
}

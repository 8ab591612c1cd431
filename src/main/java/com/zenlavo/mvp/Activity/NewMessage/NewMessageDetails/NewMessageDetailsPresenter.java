/*
 * Fetches one message for NewMessageDetailsView. getLoad posts token, msgId and the MsgdetailUrl
 * route to ConstantValue.ServerURL, tagged with the context. It passes the body's title, time and
 * content strings to the view. onActivityDestroy cancels the requests still open under that tag.
 */
package com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails;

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
 * Loads one message by its msgId.
 */
public class NewMessageDetailsPresenter extends BasePresenter<NewMessageDetailsView> {

    public NewMessageDetailsPresenter(Context context, NewMessageDetailsView view) {
        super(context, view);
    }

    public void getLoad(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("msgId", msgId);
        params.put("route", ConstantValue.MsgdetailUrl);
        // REQUEST_FAILED_READ_CACHE lets a failed request fall back to a cached reply, so a
        // message read before can still be shown. This is the only presenter shown that sets a
        // cache mode.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        NXResponse body = response.body();
                        // No isSucceed check comes first, so whatever the body holds under these
                        // three keys is passed to the view on every reply that reaches this
                        // method.
                        view.setData(body.getString("title"), body.getString("time"), body.getString("content"));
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

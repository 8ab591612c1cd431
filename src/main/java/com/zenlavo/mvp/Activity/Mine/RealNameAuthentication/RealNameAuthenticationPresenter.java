/*
 * Sends the entered real name and ID-card number to the server and reports the outcome to
 * RealNameAuthenticationView. authenticate posts a form of token, route, realName and idCard to
 * ConstantValue.ServerURL, tagged with the context. It always toasts the server's message and
 * calls authenticationOk only when the body reports success. onActivityDestroy cancels the
 * requests still open under that tag.
 */
package com.zenlavo.mvp.Activity.Mine.RealNameAuthentication;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits the user's name and ID-card number for real-name authentication.
 */
public class RealNameAuthenticationPresenter extends BasePresenter<RealNameAuthenticationView> {

    public RealNameAuthenticationPresenter(Context context, RealNameAuthenticationView view) {
        super(context, view);
    }

    /**
     * One server address serves many actions, and the route entry selects this one. The message is
     * toasted before the success check, so the user sees the server's reason on failure as well as
     * on success.
     */
    public void authenticate(String realName, String idCard) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.MyRealNameAuthenticationUrl);
        params.put("realName", realName);
        params.put("idCard", idCard);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        view.showToastMessage(response.body().getResMsg());
                        if (response.body().isSucceed()) {
                            view.authenticationOk();
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels by the same context tag that authenticate sets, so it reaches the requests
        // started by this presenter.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

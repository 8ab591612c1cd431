/*
 * Sends a gender update for the current user. modifyGender posts the token, route and new sexType
 * to the shared server URL. On success it calls modifySuccess or modifyFail on the view, depending
 * on whether the response is successful. The request is tagged with the stored context so
 * onActivityDestroy can cancel it.
 */
package com.zenlavo.mvp.Activity.AccountDetail;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountDetailPresent extends BasePresenter {

    /**
     * Kept here because the constructor passes only the view to the base presenter; it serves as
     * the request tag.
     */
    private Context context;

    private AccountDetailView view;

    public AccountDetailPresent(Context context, final AccountDetailView view) {
        super(view);
        this.context = context;
        this.view = view;
    }


    public void modifyGender(String sexType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.ModifyGenderUrl);
        params.put("sexType", sexType);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        //修改性别成功
                        if (response.isSuccessful()) {
                            view.modifySuccess();
                        } else {
                            //修改性别失败
                            view.modifyFail();
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request still pending under this presenter's context tag.
        NXHttpManager.getInstance().cancelTag(context);

    }
}

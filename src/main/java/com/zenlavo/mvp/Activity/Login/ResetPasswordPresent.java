/*
 * Sends the password reset request for ResetPasswordActivity and reports the result through
 * RegisterView. Both entered passwords are hashed and posted with the confirm code under route
 * ResetpasswordUrl. onActivityDestroy cancels the request by its context tag.
 */
package com.zenlavo.mvp.Activity.Login;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordPresent extends BasePresenter {
    private Context context;
    private RegisterView view;

    public ResetPasswordPresent( Context context,RegisterView view) {
        super(view);
        this.context=context;
        this.view=view;
    }

    public void getResetPasswordOk(String newPassword, String newPasswordTwo, String confirmcode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // Each entry is hashed separately and then hashed again, MD5 of MD5, matching the scheme
        // LoginPresenter uses for login.
        String firstnewPasswordMd5 = StringUtil.MD5(newPassword);
        String firstnewPasswordTwoMd5 = StringUtil.MD5(newPasswordTwo);
        params.put("password", StringUtil.MD5(firstnewPasswordMd5));
        params.put("repassword", StringUtil.MD5(firstnewPasswordTwoMd5));
        // confirm_code carries the code the activity received in its intent.
        params.put("confirm_code", confirmcode);
        params.put("route", ConstantValue.ResetpasswordUrl);
        PostRequest request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //缓存策略为请求失败读取缓存.参见缓存策略
                .cacheTime(-1)
                .tag(context)//加上一个tag标签，取消该tag标签所有的网络请求
                ;
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            public void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                // On success the view is told first, which finishes the activity, and the server
                // message is toasted after; on failure only the message is shown. Transport errors
                // fall to NTCommonCallBack's default onError.
                if (response.body().isSucceed()) {
                    view.ResetPassWordOk();
                    view.showToastMessage(response.body().getResMsg());

                }else {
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
        // Cancels requests tagged with context, the tag set on the post above.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

/*
 * Sends the two forgot-password requests to ConstantValue.ServerURL, choosing the endpoint through
 * a "route" parameter, and reports results to ForgotPasswordView. getInvitationCode asks for an
 * SMS code with sms_type "3" and, on success, gives the response's confirm_code to the view.
 * getNextPage checks the entered code and calls NextOK on success. Both requests are tagged with
 * context, so onActivityDestroy can cancel any still pending.
 */
package com.zenlavo.mvp.Activity.Login;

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
 * 忘记密码
 */

public class ForgotPasswordPresenter extends BasePresenter{
    private Context mcontext;
    /**
     * Callback target for both requests; the same object is handed to NTCommonCallBack.
     */
    private ForgotPasswordView view;//进行其他操作
    public ForgotPasswordPresenter(Context context, ForgotPasswordView view){
        super(view);
        this.mcontext = context;
        this.view = view;
    }
    //重新获取验证码
    public void getInvitationCode(String phone){
        Map<String,String> params = new HashMap<>();
        // Each request carries the current token plus the mobile number; the route value picks the
        // server action.
        params.put("token", Token.getToken());
        params.put("mobile",phone);
        params.put("sms_type","3");
        params.put("route", ConstantValue.SendmsgUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//
                .cacheTime(-1)//
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        // Both branches show the server's resMsg; only success passes confirm_code
                        // on and starts the countdown.
                        if(response.body().isSucceed()){
                            view.getInvitationCode(response.body().getString("confirm_code"));
                            view.showToastMessage(response.body().getResMsg());
                        }else{
                            view.getInvitationCodeFail();
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }
                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                        // Runs after the base callback's own error handling and re-enables the
                        // code button.
                        view.getInvitationCodeFail();
                    }
                });
    }
    //下一步
    public void getNextPage(String phoneNum,String verificationCode){
        Map<String,String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile",phoneNum);
        params.put("code",verificationCode);
        params.put("route", ConstantValue.VerifymsgUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//
                .cacheTime(-1)//
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        // On a failed verification only the message is shown; the fields, the
                        // countdown and the stored confirm code are left unchanged.
                        if(response.body().isSucceed()){
                            view.NextOK();
                        }else{
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }
                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                        // A network error on verification also goes through getInvitationCodeFail,
                        // which re-enables the code button.
                        view.getInvitationCodeFail();
                    }
                });
    }
    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels in-flight requests tagged with context, so their callbacks do not reach a
        // destroyed screen.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

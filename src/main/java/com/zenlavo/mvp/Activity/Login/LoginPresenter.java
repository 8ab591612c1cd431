/*
 * Drives the login screen's three server calls: password login, sending an SMS code, and
 * registration. Each method builds a form map with the current Token token and a route value. It
 * posts the map to ConstantValue.ServerURL through NXHttpManager, tagged with context, and reports
 * back through LoginView. Login and registration write the returned account fields into Token, and
 * onActivityDestroy cancels every request carrying that tag.
 */
package com.zenlavo.mvp.Activity.Login;

import android.content.Context;
import android.util.Log;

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

public class LoginPresenter extends BasePresenter {
private LoginView view;
private Context mcontext;


public LoginPresenter( Context context,LoginView view) {
    super(view);
    this.view=view;
    this.mcontext=context;
}

    /**
     * 登录接口
     */
    public void login(String mobile, String password) {

        // Each request here goes to the same server URL and is told apart by its route parameter;
        // for login that is ConstantValue.LoginUrl.
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // The password is not sent as typed: it is hashed with StringUtil.MD5, and the second hash
        // below is taken over the output of this first one.
        String firstMd5 = StringUtil.MD5(password);
        params.put("mobile", mobile);
        //二次md5加密
        params.put("password", StringUtil.MD5(firstMd5));
        params.put("route", ConstantValue.LoginUrl);

        PostRequest request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //缓存策略为请求失败读取缓存.参见缓存策略
                .cacheTime(-1)
                .tag(context)//加上一个tag标签，取消该tag标签所有的网络请求
                ;
        request.execute(new NTCommonCallBack<NXResponse>(view) {

            @Override
            public void onNuoXinJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                // Success needs both a successful HTTP response and a resCode of "0000"; any other
                // result shows the server's resMsg as a toast.
                if (response.isSuccessful() && response.body().getResCode().equals("0000")) {
                    // The returned token replaces the one read at the top of this method, so later
                    // calls that put Token.getToken() into their params send it; accid and
                    // accToken are also kept, as AccId and AccPwd.
                    Token.setToken(response.body().getString("token"));
                    Token.setUser_name(response.body().getString("user_name"));
                    Token.setNick_name(response.body().getString("nick_name"));
                    Token.setHeader_img(response.body().getString("header_img"));
                    Token.setAccId(response.body().getString("accid"));
                    Token.setAccPwd(response.body().getString("accToken"));
                    Log.i("jsmith",response.body().getString("accid")+"login====================云信号");
                    view.loginSucceed();
                }else {
                    view.showToastMessage(response.body().getResMsg());
                }
            }
            @Override
            public void onError(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                // Runs NTCommonCallBack's own error handling before the view is told.
                super.onError(response);

                view.getInvitationCodeFail();
            }
        });
    }

    //获取验证码
    public void getInvitationCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile", phone);
        // sms_type is sent as the fixed value "1", together with the mobile number and route
        // SendmsgUrl.
        params.put("sms_type", "1");
        params.put("route", ConstantValue.SendmsgUrl);

        PostRequest request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //缓存策略为请求失败读取缓存.参见缓存策略
                .cacheTime(-1)
                .tag(context)//加上一个tag标签，取消该tag标签所有的网络请求
                ;
        request.execute(new NTCommonCallBack<NXResponse>(view) {

            @Override
            public void onNuoXinJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {


                // Unlike login, only body().isSucceed() is checked here; on success the server
                // message is toasted before the view is told the code was sent.
                if (response.body().isSucceed()) {

                    view.showToastMessage(response.body().getResMsg());

                    view.getInvitationCode();
                } else {
                    view.getInvitationCodeFail();

                }
            }

            @Override
            public void onError(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                super.onError(response);

                view.getInvitationCodeFail();

            }
        });
    }

    //注册走得接口
    public void registerQuest(String mobile, String password, String code, String inviteCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile", mobile);

        // Same double hashing as login: MD5 of the MD5 of the typed password.
        params.put("password", StringUtil.MD5(StringUtil.MD5(password)));
        params.put("code", code);
        params.put("inviteCode", inviteCode);
        params.put("route", ConstantValue.RegisterUrl);
        PostRequest request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //缓存策略为请求失败读取缓存.参见缓存策略
                .cacheTime(-1)
                .tag(context)//加上一个tag标签，取消该tag标签所有的网络请求
                ;
        request.execute(new NTCommonCallBack<NXResponse>(view) {

            @Override
            public void onNuoXinJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                // On success the returned token and profile fields go into Token as in login, but
                // no accid or accToken is stored; failures toast resMsg. There is no onError
                // override here, so transport errors get only NTCommonCallBack's handling.
                if (response.isSuccessful() && response.body().isSucceed()) {
                    Token.setToken(response.body().getString("token"));
                    Token.setUser_name(response.body().getString("user_name"));
                    Token.setNick_name(response.body().getString("nick_name"));
                    Token.setHeader_img(response.body().getString("header_img"));
                    view.registerSuccesed();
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
        // Cancels all requests tagged with context, which covers the three posts above.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

/*
 * Sends a new nickname to the server. When the server accepts it, the presenter stores it and
 * tells NicknameView. resetNickname posts token, the ResetnicknameUrl route and the nickname to
 * ConstantValue.ServerURL under the context tag. The server's message is toasted whatever the
 * result. onActivityDestroy cancels the requests still open under that tag.
 */
package com.zenlavo.mvp.Activity.Nickname;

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
 * Sets the nickname once and keeps it in Token, where the account and mine pages read it back.
 */
public class NicknamePresenter extends BasePresenter<NicknameView> {

    public NicknamePresenter(Context context, NicknameView view) {
        super(context, view);
    }

    /**
     * nickname is final so the callback can store exactly the value that was sent.
     */
    public void resetNickname(final String nickname) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.ResetnicknameUrl);
        params.put("nickname", nickname);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        view.showToastMessage(response.body().getResMsg());
                        if (response.body().isSucceed()) {
                            // Token is updated only on success and before nicknameOk closes the
                            // screen, so a rejected name never replaces the stored one.
                            Token.setNick_name(nickname);
                            view.nicknameOk();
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

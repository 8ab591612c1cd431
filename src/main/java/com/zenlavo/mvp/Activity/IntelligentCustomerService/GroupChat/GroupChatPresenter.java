package com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat;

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
 * Loads the chat history of one group; a null group id asks for all of the user's chats.
 */
public class GroupChatPresenter extends BasePresenter<GroupChatView> {

    public GroupChatPresenter(Context context, GroupChatView view) {
        super(context, view);
    }

    public void getLoad(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("tid", tid == null ? "" : tid);
        params.put("route", ConstantValue.toolChatList);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> response) {
                        view.setData(response.body().getListData("list"));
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

/*
 * Loads one video article's details and changes whether the user follows it, reporting both to
 * VideoArticelDetailsView. launch posts token, the DetailsUrl route and contentId to
 * ConstantValue.ServerURL. On success it copies five string fields from the body into a
 * VideoArticelDetailsBean and passes it to setViewData. getAttention posts contentId,
 * attentionType and state to the AttentionUrl route and calls setAttentionOK on success. Unlike
 * the other presenters shown, both methods toast the server's message only on failure.
 * onActivityDestroy cancels the requests still open under the context tag.
 */
package com.zenlavo.mvp.Activity.VideoArticleDetails;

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
 * Loads a video article's details and sends follow / unfollow requests for it.
 */
public class VideoArticelDetailsPresenter extends BasePresenter<VideoArticelDetailsView> {

    public VideoArticelDetailsPresenter(Context context, VideoArticelDetailsView view) {
        super(context, view);
    }

    /**
     * getAttention later takes the same contentId, together with the attentionType that this
     * method puts into the bean.
     */
    public void launch(String contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.DetailsUrl);
        params.put("contentId", contentId);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> data) {
                        if (data.body().isSucceed()) {
                            // Each response key is copied into the bean field of the same name.
                            // Adding a field means adding a key read here as well as a field in
                            // the bean.
                            VideoArticelDetailsBean bean = new VideoArticelDetailsBean();
                            bean.setAttentionType(data.body().getString("attentionType"));
                            bean.setReadNum(data.body().getString("readNum"));
                            bean.setIsFocus(data.body().getString("isFocus"));
                            bean.setFileUrl(data.body().getString("fileUrl"));
                            bean.setUrl(data.body().getString("url"));
                            view.setViewData(bean);
                        } else {
                            view.showToastMessage(data.body().getResMsg());
                        }
                    }
                });
    }

    /**
     * state "1" follows the article, "0" unfollows it.
     */
    public void getAttention(String contentId, String attentionType, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.AttentionUrl);
        params.put("contentId", contentId);
        params.put("attentionType", attentionType);
        params.put("state", state);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<NXResponse> data) {
                        if (data.body().isSucceed()) {
                            // setAttentionOK carries no data, so the view has to keep track of
                            // which state it asked for.
                            view.setAttentionOK();
                        } else {
                            view.showToastMessage(data.body().getResMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // This cancels requests from both launch and getAttention, since both use the same context
        // tag.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

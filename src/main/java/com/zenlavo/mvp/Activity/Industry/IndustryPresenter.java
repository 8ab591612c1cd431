/*
 * Fetches the two tabs of the industry screen from the single server endpoint, choosing the call
 * by the route parameter. Both calls send the token and are tagged with the context. They fall
 * back to the cached reply when the request fails, and hand the parsed rows to the view in the
 * success callback. onActivityDestroy cancels the requests still under that tag.
 */
package com.zenlavo.mvp.Activity.Industry;

import android.content.Context;

import com.zenlavo.mvp.Activity.Home.HomeListBean;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListBean;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the news tab (read like the home page) and the first page of the video tab.
 */
public class IndustryPresenter extends BasePresenter<IndustryView> {

    public IndustryPresenter(Context context, IndustryView view) {
        super(context, view);
    }

    public void getNews() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.NewsUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<HomeListBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<HomeListBean> response) {
                        // getRecomendList gives an empty list when the list is absent, so setNews
                        // then clears the rows instead of receiving null.
                        view.setNews(response.body().getData().getRecomendList());
                    }
                });
    }

    public void getVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.VideosUrl);
        // Only the first page is requested. pageSize comes from ConstantValue.pagesize, turned
        // into a string by concatenation with an empty string.
        params.put("page", "1");
        params.put("pageSize", "" + ConstantValue.pagesize);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<VideoListBean>(view) {
                    @Override
                    protected void onNuoXinJinFuSuccess(Response<VideoListBean> response) {
                        view.setVideos(response.body().getData().getList());
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancelling by the same tag that both requests used stops any reply still pending once
        // the activity is gone.
        NXHttpManager.getInstance().cancelTag(context);
    }
}

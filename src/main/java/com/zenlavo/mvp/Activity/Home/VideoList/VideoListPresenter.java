/*
 * Requests one page of the recommended-video list from ConstantValue.ServerURL and hands the rows
 * to VideoListView. The request sends the token, the route, the page number and
 * ConstantValue.pagesize as form params. It is tagged with this presenter, and onActivityDestroy
 * cancels whatever is still pending under that tag.
 */
package com.zenlavo.mvp.Activity.Home.VideoList;

import android.content.Context;

import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.AppCallBack;
import com.zenlavo.mvp.Common.ConstantValue;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class VideoListPresenter extends BasePresenter<VideoListView>{


    public VideoListPresenter(Context context, VideoListView view) {
        super(context, view);
    }

    public void getLoadData(final String page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.RECOMMENDVIDEOLISTURL);//推荐视频列表
        params.put("page", page);
        params.put("pageSize", "" + ConstantValue.pagesize);

        NXHttpManager.post(ConstantValue.ServerURL).tag(this).params(params).execute(new AppCallBack<VideoListBean>(view) {
            @Override
            protected void onNuoXinJinFuSuccess(Response<VideoListBean> nxResponse) {
                VideoListBean videoListBean = nxResponse.body();
                // The page string picks the path. "1" replaces the shown list through setData. Any
                // other value appends through addData, which is also where the activity advances
                // its page counter.
                if ("1".equals(page)) {
                    view.setData(videoListBean.getData().getList());
                } else {
                    view.addData(videoListBean.getData().getList());
                }
            }
        });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }
}

package com.zenlavo.mvp.Activity.Industry;

import com.zenlavo.mvp.Activity.Home.HomeListBean;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * Receives the rows of the two tabs, news and videos.
 */
public interface IndustryView extends IBaseView {
    void setNews(List<HomeListBean.DataBean.RecomendListBean> news);

    void setVideos(List<VideoListBean.DataBean.ListBean> videos);
}

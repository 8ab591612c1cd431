/*
 * Callbacks the presenter uses to deliver a fetched page: setData replaces the rows for page 1,
 * and addData appends a later page.
 */
package com.zenlavo.mvp.Activity.Home.VideoList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface VideoListView extends IBaseView {

    void setData(List<VideoListBean.DataBean.ListBean> data);

    void addData(List<VideoListBean.DataBean.ListBean> data);

}

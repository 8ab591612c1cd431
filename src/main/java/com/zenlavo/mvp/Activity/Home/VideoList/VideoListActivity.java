/*
 * Shows a pull-to-refresh list of recommended videos, fetched one page at a time through
 * VideoListPresenter. initData asks for the current page, a pull-down asks for page 1 again, and
 * load-more asks for the page after the current one. The presenter answers page "1" with setData
 * and any other page with addData. Both callbacks feed the one VideoListAdapter built over datas
 * in initView, so that adapter has to exist before a reply arrives.
 */
package com.zenlavo.mvp.Activity.Home.VideoList;

import android.view.View;
import android.widget.AbsListView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends EduActivity<VideoListPresenter> implements VideoListView {

    private RefreshListView listView;
    private VideoListAdapter adapter;
    /**
     * The page is 1-based. A pull-down resets it to 1, load-more asks for the next one, and only a
     * page that arrives advances it, so a failed page is asked for again.
     */
    private int page = 1;
    private List<VideoListBean.DataBean.ListBean> datas = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_videolist;
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.lv_videolist);
        listView.setHeadAndFoot(true, true);
        adapter = new VideoListAdapter(this, datas, R.layout.item_video);
        listView.setAdapter(adapter);

    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "推荐视频");
    }

    @Override
    protected void initData() {
        // page is still 1 here, so the first load comes back through setData, which replaces the
        // rows rather than appending.
        mPresenter.getLoadData("" + page);
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getLoadData("" + page);
            }

            @Override
            public void onLoadMoring() {
                mPresenter.getLoadData("" + (page + 1));
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setData(List<VideoListBean.DataBean.ListBean> data) {
        // setData leaves page alone, so after a pull-down page stays at 1 and the next load-more
        // asks for 2.
        adapter.setData(data);
        listView.onRefreshFinish();
    }

    @Override
    public void addData(List<VideoListBean.DataBean.ListBean> data) {
        // Worked case: page 1 is shown, load-more requests 2, this reply raises page to 2, and the
        // next load-more requests 3. The counter rises even when the page comes back empty.
        page++;
        if (!StringUtil.isEmpty(data)) {
            adapter.addData(data);
            // A page shorter than ConstantValue.pagesize is taken as the last one, so the footer
            // reports no more data; a full page keeps load-more open. A null or empty page is also
            // treated as the end.
            if (data.size() < ConstantValue.pagesize) {
                listView.showNoMoreData();
            } else {
                listView.hideNoMoreData();
            }

        } else {
            listView.showNoMoreData();
        }

    }
}

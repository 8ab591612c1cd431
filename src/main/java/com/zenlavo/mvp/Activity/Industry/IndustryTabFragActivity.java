/*
 * Shows industry news and videos in one ListView under a tab bar. selectTab recolours both labels,
 * swaps in that tab's adapter and asks the presenter for fresh rows. The presenter answers through
 * setNews or setVideos, which fill the adapters built in initView. Both adapters live as long as
 * the activity, so switching back shows the previous rows until the new ones arrive.
 */
package com.zenlavo.mvp.Activity.Industry;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Home.HomeFragmentAdapter;
import com.zenlavo.mvp.Activity.Home.HomeListBean;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListAdapter;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListBean;
import com.zenlavo.mvp.Common.EduActivity;

import java.util.List;

/**
 * Two tabs, 资讯 (0) and 视频 (1), sharing one list whose adapter is switched. The int extra XTab
 * picks the tab it opens on; each tab tap reloads that tab.
 */
public class IndustryTabFragActivity extends EduActivity<IndustryPresenter> implements IndustryView {
    private TextView mTvNews;
    private TextView mTvVideo;
    private ListView mLvIndustry;
    private HomeFragmentAdapter newsAdapter;
    private VideoListAdapter videoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_tab;
    }

    @Override
    public void initView() {
        mTvNews = (TextView) findViewById(R.id.tv_industry_news);
        mTvVideo = (TextView) findViewById(R.id.tv_industry_video);
        mLvIndustry = (ListView) findViewById(R.id.lv_industry);
        // Both adapters start with null data. Rows arrive only through setNews and setVideos,
        // after selectTab has attached the adapter.
        newsAdapter = new HomeFragmentAdapter(this, null, R.layout.item_list);
        videoAdapter = new VideoListAdapter(this, null, R.layout.item_video);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "行业资讯");
    }

    @Override
    protected void initListener() {
        mTvNews.setOnClickListener(this);
        mTvVideo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Any value but 0 opens the video list, because selectTab sends everything except 0 down
        // its video branch.
        selectTab(getIntent().getIntExtra("XTab", 0));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_industry_news:
                selectTab(0);
                break;
            case R.id.tv_industry_video:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int tab) {
        // Orange marks the selected tab and grey the other. Each label is recoloured on every
        // call, so the previous highlight is cleared.
        mTvNews.setTextColor(Color.parseColor(tab == 0 ? "#ff9500" : "#666666"));
        mTvVideo.setTextColor(Color.parseColor(tab == 1 ? "#ff9500" : "#666666"));
        if (tab == 0) {
            mLvIndustry.setAdapter(newsAdapter);
            // The adapter is attached before the request, so the reply lands in the adapter
            // already on screen.
            mPresenter.getNews();
        } else {
            mLvIndustry.setAdapter(videoAdapter);
            mPresenter.getVideos();
        }
    }

    @Override
    public void setNews(List<HomeListBean.DataBean.RecomendListBean> news) {
        newsAdapter.setData(news);
    }

    @Override
    public void setVideos(List<VideoListBean.DataBean.ListBean> videos) {
        videoAdapter.setData(videos);
    }
}

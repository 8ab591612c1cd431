/*
 * Drives the home screen: a pull-to-refresh list with two headers (an image carousel, then a block
 * of entry links with a rotating announcement line), rows of recommended articles, and a footer
 * grid of recommended videos. init builds the views and starts a background ticker. initData
 * creates HomePresenter and requests the page, and the presenter answers through setData or
 * setReport. Announcements are read from local storage and reloaded on MainEvent refreshes. The
 * ticker's handler and the announcement tap share the counter nump to agree on which announcement
 * is on screen. onDestroy stops the ticker and unregisters from EventBus.
 */
package com.zenlavo.mvp.Activity.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.GuanpeiClub.GuanpeiClubActivity;
import com.zenlavo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.zenlavo.mvp.Activity.Home.VideoList.VideoListActivity;
import com.zenlavo.mvp.Activity.Industry.IndustryTabFragActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.zenlavo.mvp.Activity.Main.MainEvent;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageActivity;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.zenlavo.mvp.Activity.SchoolOfFinance.SchoolOfFinanceMainActivity;
import com.zenlavo.mvp.Activity.experience.ExperienceCenterActivity;
import com.zenlavo.mvp.Bean.IndexLitapal;
import com.zenlavo.mvp.Bean.NoticeLitapal;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Dialog.HowToUseSalarySearchDialog.HowToUseSalarySearchDialog;
import com.zenlavo.mvp.UI.AutoVerticalScrollTextView;
import com.zenlavo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.BaseFragment.BaseFragment;
import com.nx.viewlibrary.TagsGridView.TagsGridView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;
import com.nx.viewlibrary.nximagesliderview.NXImageSliderView;
import com.nx.viewlibrary.nximagesliderview.OnNXSliderClickListener;
import com.nx.viewlibrary.nximagesliderview.SliderLayout;
import com.nx.viewlibrary.nximagesliderview.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements HomeView, OnNXSliderClickListener {
    /**
     * The ticker thread keeps looping while this is true; onDestroy ends it.
     */
    private volatile boolean isLooper = true;
    private RefreshListView listView;
    /**
     * Empty list handed to the adapter at setup; loaded rows arrive later through adapter.setData
     * in setData.
     */
    private List<HomeListBean.DataBean.RecomendListBean> datas = new ArrayList<>();
    private HomeFragmentAdapter adapter;

    private HomePresenter presenter;

    private int page = 1;

    /**
     * Number of ticker advances. nump modulo the announcement count is the index on screen, used
     * by both the handler and the announcement tap.
     */
    private int nump = 0;
    private LoaderImage loaderImage = null;

    private LinearLayout mLlHomeNewannouncement;
    private AutoVerticalScrollTextView mTvHomeNewAnnouncement;
    private LinearLayout mLlHomeBrand;
    private LinearLayout mLlHomeInformation;
    private LinearLayout mLlHomeCollege;
    private LinearLayout mLlHomeHot;
    private LinearLayout mLlHomeSubScribe;
    private View mHeaderView;
    private LayoutInflater mInflater;
    private ImageView mIvHomeNewAnnouncementRightBack;
    private LinearLayout mLlHomeNewAnnouncementRightBack;
    private LinearLayout mLlSuggestedVideos;
    private TagsGridView mGvVideo;
    private FootVideoAdapter mVideoAdapter;
    private List<HomeListBean.DataBean.RecomendListBean> mArticleList = new ArrayList<>();
    private List<HomeListBean.DataBean.RecomendListBean> mVideoList = new ArrayList<>();
    private HowToUseSalarySearchDialog mHowToUseSalarySearchDialog;
    private List<IndexLitapal> mTypeIndexLitapal;
    /**
     * Stored announcements, read at setup, again after the messages entry is tapped, and on
     * MainEvent refreshes.
     */
    private List<NoticeLitapal> noticeLitapalLitapal;
    private String is_expirel;
    /**
     * Announcement last tapped; setReport reads its notice id when the report reply arrives.
     */
    private NoticeLitapal item;

    public HomeFragment() {

    }

    private int poi;

    @SuppressLint("ValidFragment")
    public HomeFragment(int poi) {
        this.poi = poi;

    }

    /**
     * initView must run first, because initHeadView adds mHeaderView and writes to the
     * announcement text view, both created in initView.
     */
    @Override
    protected void init(View mContentView) {
        initView();
        initHeadView(mContentView);
    }


    @Override
    protected void initHeadData(View rootView) {

    }

    /**
     * mLlSuggestedVideos is assigned only in initFootView, so this relies on init having already
     * run.
     */
    @Override
    protected void initListener() {
        mLlSuggestedVideos.setOnClickListener(this);
    }

    private void initHeadView(View mContentView) {
        // Paired with the unregister in onDestroy; getEvent receives MainEvent posts while
        // registered.
        EventBus.getDefault().register(this);
        mHowToUseSalarySearchDialog = new HowToUseSalarySearchDialog(getContext());
        listView = (RefreshListView) mContentView.findViewById(R.id.list);
        //滚动公告
        noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
        // With no stored announcements the text is left untouched; the ticker also skips empty
        // lists.
        if (noticeLitapalLitapal.size() > 0) {
            mTvHomeNewAnnouncement.setText(noticeLitapalLitapal.get(0).getNotice_title());
        }
        //图片
        mTypeIndexLitapal = IndexLitapal.getTypeIndexLitapal();
        List<String> listS = new ArrayList<>();
        List<Bundle> listB = new ArrayList<>();
        // Each image URL gets a Bundle at the same index. onNXSliderClick reads carousel_type and
        // indexJump back from the tapped slide's bundle.
        for (IndexLitapal bean : mTypeIndexLitapal) {
            listS.add(bean.getCarousel_url());
            Bundle bundle = new Bundle();
            bundle.putString("carousel_id",bean.getCarousel_id());
            bundle.putString("carousel_type",bean.getCarousel_type());
            bundle.putString("type",bean.getType());
            bundle.putString("indexJump",bean.getIndexJump());
            listB.add(bundle);
        }
        NXImageSliderView addData = new NXImageSliderView(mContext)
                .setDefaultIndicatorSize(10.0f, 10.0f)
                .addData(listS,listB,false);
        addData.setTransformer(SliderLayout.Transformer.Accordion).setOnNXSliderClick(this);
        // Headers appear in the order added, so the carousel sits above the entry-link block.
        listView.addHeaderView(addData);
        listView.addHeaderView(mHeaderView);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // A pull-down reloads the whole page. setData ends the refresh state when the
                // reply arrives.
                presenter.getLoad();
            }

            @Override
            public void onLoadMoring() {

            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setHeadAndFoot(true, false);
        adapter = new HomeFragmentAdapter(getActivity(), datas, R.layout.item_list);
        listView.setAdapter(adapter);
        // Ticker that sleeps 6000 ms and then posts message 0 to handler, which rotates the
        // announcement. After onDestroy clears isLooper, the loop ends only once the sleep in
        // progress finishes, so one more message can still be posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLooper) {
                    SystemClock.sleep(6000);
                    // 让handler发送消息
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();

        // The footer is added after the adapter is set, so it sits below the article rows.
        initFootView();
    }

    /**
     * 初始化头部控件
     */
    private void initView() {
        loaderImage = new LoaderImage(getActivity());
        // The inflater is created once and reused if initView runs again.
        if (mInflater == null) {
            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated without a parent because it is attached later through addHeaderView.
        mHeaderView = mInflater.inflate(R.layout.head_home, null);
        mLlHomeNewannouncement = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_newannouncement);
        mLlHomeNewannouncement.setOnClickListener(this);
        mTvHomeNewAnnouncement = (AutoVerticalScrollTextView) mHeaderView.findViewById(R.id.tv_home_newannouncement);
        mTvHomeNewAnnouncement.setOnClickListener(this);
        mIvHomeNewAnnouncementRightBack = (ImageView) mHeaderView.findViewById(R.id.iv_home_newannouncement_right_back);
        mLlHomeNewAnnouncementRightBack = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_newannouncement_right_back);
        mLlHomeNewAnnouncementRightBack.setOnClickListener(this);
        mLlHomeBrand = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_brand);
        mLlHomeBrand.setOnClickListener(this);
        mLlHomeInformation = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_information);
        mLlHomeInformation.setOnClickListener(this);
        mLlHomeCollege = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_college);
        mLlHomeCollege.setOnClickListener(this);
        mLlHomeHot = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_hot);
        mLlHomeHot.setOnClickListener(this);
        mLlHomeSubScribe = (LinearLayout) mHeaderView.findViewById(R.id.ll_home_subscribe);
        mLlHomeSubScribe.setOnClickListener(this);
    }

    /**
     * 初始化底部控件
     */
    private void initFootView() {
        View mFooterHomeView = View.inflate(getActivity(), R.layout.footer_home_video, null);
        mLlSuggestedVideos = (LinearLayout) mFooterHomeView.findViewById(R.id.ll_suggested_videos);
        mLlSuggestedVideos.setOnClickListener(this);
        mGvVideo = (TagsGridView) mFooterHomeView.findViewById(R.id.gv_video);
        mGvVideo.setIsIntercept(false);
        // Bound to mVideoList, which setData clears and refills before notifying this adapter.
        mVideoAdapter = new FootVideoAdapter(getActivity(), mVideoList, R.layout.item_footer_video);
        mGvVideo.setAdapter(mVideoAdapter);
        listView.addFooterView(mFooterHomeView);
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public Integer getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // The presenter must exist before any pull-down or announcement tap, since both call it.
        presenter = new HomePresenter(getActivity(), this);
        presenter.getLoad();
    }

    @Override
    public void setData(HomeListBean bean) {
        // Both lists are emptied first so that a repeated load replaces entries instead of
        // appending to them.
        mVideoList.clear();
        mArticleList.clear();
        HomeListBean.DataBean data = bean.getData();
        if (data != null) {
            //是否展示体验中心
            if (TextUtils.equals(data.getSubscribeQuery(), "1")) {
                // Only ever made visible here; a later reply without "1" does not hide it again.
                mLlHomeSubScribe.setVisibility(View.VISIBLE);
            }
            //使用说明弹窗
            if (TextUtils.equals(data.getIsShowDialog(), "1")) {
                showSalaryDialog(data.getSecrecyUrl());
            }
            List<HomeListBean.DataBean.RecomendListBean> recomendList = data.getRecomendList();
            // Type 1 entries go to the footer video grid and every other type goes to the article
            // rows; for example, types [1, 2, 1, 3] give two videos and two articles.
            for (HomeListBean.DataBean.RecomendListBean recomendBean : recomendList) {
                if (recomendBean.getType() == 1) {
                    mVideoList.add(recomendBean);
                } else {
                    mArticleList.add(recomendBean);
                }
            }
            adapter.setData(mArticleList);
            mVideoAdapter.notifyDataSetChanged();
        }
        // Runs whether or not data is null, so every delivered reply ends the pull-down state.
        listView.onRefreshFinish();
    }

    @Override
    public void setReport(String isExpire) {
        // "1" opens the customer-service screen. Any other value, null included, opens the group
        // chat for the notice in item, which the announcement tap set before calling getReport.
        if ("1".equals(isExpire)) {
            Token.IntentActivity(getActivity(), IntelligentCustomerServiceActivity.class, null);
        } else {
            ConstantValue.ischat = 0;
            Intent intent = new Intent(mContext, GroupChatActivity.class);
            intent.putExtra("GroupId", item.getNotice_id());
            intent.putExtra("GroupName", "人工客服");
            startActivity(intent);
        }
    }

    private void showSalaryDialog(String secrecyUrl) {
        // The URL is stored even when empty, but the dialog opens only for a non-empty URL and
        // never while it is already showing.
        mHowToUseSalarySearchDialog.setSecrecyUrl(secrecyUrl);
        if (!TextUtils.isEmpty(secrecyUrl) && !mHowToUseSalarySearchDialog.isShowing()) {
            mHowToUseSalarySearchDialog.show();
        }
    }

    @Override
    public void onNXSliderClick(BaseSliderView slider) {
        // Slides whose carousel_type is "1" do nothing on tap; other slides open the detail screen
        // with their indexJump as webUrl.
        if(!"1".equals(slider.getBundle().get("carousel_type").toString())){
            Bundle bundle = new Bundle();
            bundle.putString("webUrl",slider.getBundle().getString("indexJump"));
            Token.IntentActivity(getActivity(), CarouseDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The brand and hot entries both open the industry tabs, with XTab set to 0.
            case R.id.ll_home_brand: //品牌
                Bundle ibundle = new Bundle();
                ibundle.putInt("XTab", 0);
                Token.IntentActivity(mContext, IndustryTabFragActivity.class, ibundle);
                break;
            case R.id.ll_home_information: //关培汇
                Token.IntentActivity(mContext, GuanpeiClubActivity.class, null);
                break;
            case R.id.ll_home_college: //金融学堂
                Token.IntentActivity(mContext, SchoolOfFinanceMainActivity.class, null);
                break;
            case R.id.ll_home_hot: //热门
                Bundle xbundle = new Bundle();
                xbundle.putInt("XTab", 0);
                Token.IntentActivity(mContext, IndustryTabFragActivity.class, xbundle);
                break;
            case R.id.ll_home_newannouncement_right_back: //消息
                Log.i("dev_tag", "onClick:GroupId=0000== " + noticeLitapalLitapal.size());
                // Deletes the stored announcements and rereads them before opening the message
                // list, so the ticker and the announcement tap then work on the list as it stands
                // after the deletion.
                if (noticeLitapalLitapal != null) {
                    NoticeLitapal.deleteNoticeLitapalLitapal();
                }
                noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
                Log.i("dev_tag", "onClick:GroupId=1111== " + noticeLitapalLitapal.size());
                Token.IntentActivity(mContext, NewMessageActivity.class, null);
                break;
            case R.id.ll_home_subscribe: //体验中心
                Token.IntentActivity(mContext, ExperienceCenterActivity.class, null);
                break;
            case R.id.ll_suggested_videos: //推荐视频
                Token.IntentActivity(mContext, VideoListActivity.class, new Bundle());
                break;

            case R.id.tv_home_newannouncement:
                if (noticeLitapalLitapal.size() > 0) {
                    // Uses the same index as the handler, so the tap acts on the announcement on
                    // screen; for example, 3 notices and nump 4 pick index 1.
                    item = noticeLitapalLitapal.get(nump % noticeLitapalLitapal.size());
                    // Chat notices first ask the server and continue in setReport; other notices
                    // open the message details by notice id.
                    if (item.isChat()) {
                        presenter.getReport(item.getNotice_id());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("msgId", item.getNotice_id());
                        Token.IntentActivity(mContext, NewMessageDetailsActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the thread that
     * constructed the fragment.
     */
    private Handler handler = new Handler() { //轮播处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With a missing or empty list nothing rotates and nump stays unchanged.
                    if (noticeLitapalLitapal == null || noticeLitapalLitapal.size() <= 0) {
                        return;
                    }
                    // With a single notice, nump is reset and the notice is shown in place without
                    // scrolling.
                    if (noticeLitapalLitapal.size() - 1 == 0) {
                        nump = 0;
                        mTvHomeNewAnnouncement.setCurrentText(noticeLitapalLitapal.get(0).getNotice_title());
                    } else {
                        //numP表示当前正在显示的位置，
                        mTvHomeNewAnnouncement.next();
                        // With several notices the view scrolls to the next one; for 3 notices,
                        // nump values 1, 2, 3 show indices 1, 2, 0.
                        nump++;
                        mTvHomeNewAnnouncement.setText(noticeLitapalLitapal.get(nump % noticeLitapalLitapal.size()).getNotice_title());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Subscribe
    public void getEvent(MainEvent event) {
        // Only refresh events reload the list; the new list takes effect on the next tick or tap.
        if (event.isRefresh()) {
            noticeLitapalLitapal = NoticeLitapal.getNoticeLitapalLitapal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the ticker loop after its current sleep.
        isLooper = false;
        EventBus.getDefault().unregister(this);
    }
}

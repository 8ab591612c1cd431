/*
 * Shows an honour ranking list with two tabs, individual and workplace. The selected tab is kept
 * in type (0 or 1) and sent to the presenter as honorType type+1, so 1 means individual and 2
 * means workplace. The initial load, each tab tap and each pull-down refresh all call getLoad for
 * the current tab. setData passes type and the rows to WallfameAdapter and ends the refresh state.
 * The adapter starts on the empty datas list, and later rows go through adapter.setData.
 */
package com.zenlavo.mvp.Activity.WallFame;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WallFameActivity extends EduActivity<WallFamePresent> implements WallFameView{


    //布局
    private TextView mTvTitle;
    private RefreshListView mLvWallfame;
    //界面一：个人排行榜
    private LinearLayout mLlIndividualRanking;
    private TextView mTvIndividualRanking;
    private View mViewIndividualRanking;
    //界面二：工作单位排行榜
    private LinearLayout mLlWorkplaceRanking;
    private TextView mTvWorkplaceRanking;
    private View mViewWorkplaceRanking;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallfame;
    }
    @Override
    public void initView() {
        mLlIndividualRanking = (LinearLayout) findViewById(R.id.ll_individual_ranking);
        mTvIndividualRanking = (TextView) findViewById(R.id.tv_individual_ranking);
        mViewIndividualRanking = findViewById(R.id.view_individual_ranking);

        mLlWorkplaceRanking = (LinearLayout) findViewById(R.id.ll_workplace_ranking);
        mTvWorkplaceRanking = (TextView) findViewById(R.id.tv_workplace_ranking);
        mViewWorkplaceRanking = findViewById(R.id.view_workplace_ranking);

        mLvWallfame = (RefreshListView) findViewById(R.id.lv_wallfame);
        mLvWallfame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Refresh reloads the current tab; for example, type 1 sends honorType 2.
                mPresenter.getLoad(type+1);
            }

            @Override
            public void onLoadMoring() {

            }

            @Override
            public void onScrollListener(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvWallfame.setHeadAndFoot(true, false);

        // Built here around the still-empty datas list; rows arrive later through setData.
        adapter = new WallfameAdapter(this, datas, R.layout.item_wallfame);
        mLvWallfame.setAdapter(adapter);

    }

    //请求的服务器端数据 type  0 为个人 1:工作单位
    private int type =0;
    //绑定适配器集合
    private ArrayList<WallFameBean.DataBean> datas = new ArrayList<>();
    private WallfameAdapter adapter;



    @Override
    protected void initHeadData() {
        // Header title, meaning "honour list".
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("荣誉榜单");

    }

    @Override
    protected void initData() {
        // The first load is the individual tab: type 0 sends honorType 1.
        mPresenter.getLoad(type+1);
    }

    @Override
    protected void initListener() {
        mLlIndividualRanking.setOnClickListener(this);//个人排行榜
        mLlWorkplaceRanking.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.ll_individual_ranking://个人排行榜
                // Highlights the tapped tab and shows its underline, dims the other tab, then
                // reloads with the new type.
                mTvIndividualRanking.setTextColor(getResources().getColor(R.color.main_color));
                mViewIndividualRanking.setVisibility(View.VISIBLE);
                mTvWorkplaceRanking.setTextColor(getResources().getColor(R.color.text_666666));
                mViewWorkplaceRanking.setVisibility(View.GONE);
                type = 0;
                mPresenter.getLoad(type+1);
                break;
            case R.id.ll_workplace_ranking:
                mTvWorkplaceRanking.setTextColor(getResources().getColor(R.color.main_color));
                mViewWorkplaceRanking.setVisibility(View.VISIBLE);
                mTvIndividualRanking.setTextColor(getResources().getColor(R.color.text_666666));
                mViewIndividualRanking.setVisibility(View.GONE);
                type = 1;
                mPresenter.getLoad(type+1);
                break;

        }
    }

    @Override
    public void setData(List<WallFameBean.DataBean> WallFameList) {
        // type is handed over before the rows so the adapter picks the matching row layout when it
        // rebinds.
        adapter.setType(type);
        adapter.setData(WallFameList);
        // Called after every load, not only after a pull-down, to end the list's refresh state.
        mLvWallfame.onRefreshFinish();
    }
}

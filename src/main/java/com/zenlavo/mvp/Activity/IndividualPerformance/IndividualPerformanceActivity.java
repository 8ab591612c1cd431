/*
 * Shows one person's performance figures in two tabs and reloads them from the server whenever the
 * tab or the month changes. The identity card and server URL come from the launching intent.
 * initData, the type "1" tab and the month picker call getData with a month in the "yyyy年MM月"
 * form, while the type "2" tab calls getDataSeason. Both replies arrive in setDataList, which
 * reads the type field to choose headings and row layout, so type must be set before its request
 * goes out. The chart row opens MPChartActivity with the same identity card and server URL.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.MPChart.MPChartActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.UI.myListView;
import com.zenlavo.mvp.Utils.DatePickerUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IndividualPerformanceActivity extends EduActivity<IndividualPerformancePresenter> implements IIndividualPerformanceView {

    private TextView mtvTitle;
    private myListView myListView;
    private TextView mTvName;
    private TextView mTvPosition;
    private RelativeLayout mRelChart;
    private LinearLayout mLlIndividualRanking;
    private TextView mTvIndividualRanking;
    private View mViewIndividualRanking;
    private LinearLayout mLlMonthAssessment;
    private TextView mTvMonth;
    private View mViewMonth;
    private LinearLayout mLlDataChose;
    private TextView mTvTaskUnfinished;
    private TextView mTvTaskResults;
    private TextView mTvTaskResultsUnfinished;
    private TextView mTvTaskDetail;
    private TextView mTvTaskMonth;
    private TextView mTvChoseData;
    private ImageView mIconPulldown;
    private IndividualPerformanceAdapter mAdapter;
    private TextView mTvJiduTime;

    String identityCard;
    String serverUrl;
    /**
     * The month sent as currentMonth. It is kept so that switching back to tab "1" reloads the
     * month last picked rather than the current one.
     */
    String mySelectDate;
    /**
     * "1" for the month view and "2" for the other tab. Each tab click sets it before sending its
     * request, so setDataList and the adapter render the reply in the matching mode. It starts at
     * "1" because initData loads a month.
     */
    private String type = "1";
    /**
     * Formats both the shown month label and the currentMonth parameter, so the two always agree.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");

    @Override
    public int getLayoutId() {
        return R.layout.activity_individual_performance;
    }

    @Override
    public void initView() {

        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvTitle.setText("个人业绩考核");
        myListView = (myListView) findViewById(R.id.lv_individual_performance);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
        mRelChart = (RelativeLayout) findViewById(R.id.rel_chart);
        mRelChart.setOnClickListener(this);
        mLlIndividualRanking = (LinearLayout) findViewById(R.id.ll_individual_ranking);
        mLlIndividualRanking.setOnClickListener(this);
        mTvIndividualRanking = (TextView) findViewById(R.id.tv_individual_ranking);
        mViewIndividualRanking = findViewById(R.id.view_individual_ranking);
        mLlMonthAssessment = (LinearLayout) findViewById(R.id.ll_month_assessment);
        mLlMonthAssessment.setOnClickListener(this);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mViewMonth = findViewById(R.id.view_month);
        mLlDataChose = (LinearLayout) findViewById(R.id.ll_data_chose);
        mTvTaskUnfinished = (TextView) findViewById(R.id.tv_task_unfinished);
        mTvTaskResults = (TextView) findViewById(R.id.tv_task_results);
        mTvTaskResultsUnfinished = (TextView) findViewById(R.id.tv_task_results_unfinished);
        mTvTaskDetail = (TextView) findViewById(R.id.tv_task_detail);
        mTvTaskMonth = (TextView) findViewById(R.id.tv_task_month);
        mTvChoseData = (TextView) findViewById(R.id.tv_chose_data);
        mIconPulldown = (ImageView) findViewById(R.id.icon_pulldown);
        mTvJiduTime = (TextView) findViewById(R.id.tv_jidu_time);
    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        identityCard = getIntent().getStringExtra("identityCard");
        serverUrl = getIntent().getStringExtra("serverUrl");
        // The adapter starts with a null list and gets rows only from setDataList.
        mAdapter = new IndividualPerformanceAdapter(this, null, R.layout.item_individual_performance);
        myListView.setAdapter(mAdapter);
        // Defaults to the current month, shows it, and loads it. This first request runs while
        // type is "1".
        mySelectDate = format.format(new Date());
        mTvChoseData.setText(mySelectDate);
        mPresenter.getData(mySelectDate, identityCard, serverUrl);
    }

    @Override
    protected void initListener() {
        mLlDataChose.setOnClickListener(this);
    }

    /**
     * Dispatches by view id the clicks on the month chooser, the two tab rows and the chart row.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_data_chose:
                // The month picker opens only on tab "1". On tab "2" this row does nothing, and
                // that tab also hides the picker icon.
                if ("1".equals(type)) {
                    Calendar selectedDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    // Calendar months start at 0, so 7 is the eighth month. Day 0 rolls back to
                    // the last day of the month before, which makes the earliest pickable day the
                    // end of that year's seventh month. Both the latest day and the preselected
                    // day are now.
                    startDate.set(2018, 7, 0);
                    DatePickerUtil.getInstance().showDatePicker(this, startDate, endDate, selectedDate, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // getTime and format use the same pattern, so the label and the
                            // currentMonth sent are identical strings.
                            mTvChoseData.setText(getTime(date));
                            mySelectDate = format.format(date);
                            mPresenter.getData(mySelectDate, identityCard, serverUrl);
                        }
                    });
                }
                break;

            case R.id.ll_individual_ranking:
                // Reloads with the stored month, not the current one, so an earlier pick survives
                // a tab switch.
                type = "1";
                mTvIndividualRanking.setTextColor(0xffC20F22);
                mViewIndividualRanking.setVisibility(View.VISIBLE);
                mTvMonth.setTextColor(0xffBBBBBB);
                mViewMonth.setVisibility(View.GONE);
                mPresenter.getData(mySelectDate, identityCard, serverUrl);
                break;

            case R.id.ll_month_assessment:
                type = "2";
                // Only the picker icon is hidden here. setDataList hides the month label and shows
                // the period line once the reply arrives.
                mIconPulldown.setVisibility(View.GONE);
                mTvMonth.setTextColor(0xffC20F22);
                mViewMonth.setVisibility(View.VISIBLE);
                mTvIndividualRanking.setTextColor(0xffBBBBBB);
                mViewIndividualRanking.setVisibility(View.GONE);
                mPresenter.getDataSeason(identityCard, serverUrl);
                break;

            case R.id.rel_chart:
                Bundle b = new Bundle();
                b.putString("identityCard", identityCard);
                b.putString("serverUrl", serverUrl);
                Token.IntentActivity(this, MPChartActivity.class, b);
        }

    }

    /**
     * Builds its own formatter with the same pattern as the format field.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    @Override
    public void setDataList(IndividualPerformanceBean data) {
        // A reply without a data object leaves the screen unchanged, so the figures of the
        // previous request stay visible.
        IndividualPerformanceBean.DataBean feedResponse = data.getData();
        if (feedResponse != null) {
            // type is read when the reply arrives, not when the request was sent.
            if ("1".equals(type)) {
                mTvChoseData.setVisibility(View.VISIBLE);
                mIconPulldown.setVisibility(View.VISIBLE);
                mTvJiduTime.setVisibility(View.GONE);
                mTvTaskMonth.setText("本月任务");
            } else {
                mTvChoseData.setVisibility(View.GONE);
                mIconPulldown.setVisibility(View.GONE);
                mTvJiduTime.setVisibility(View.VISIBLE);
                mTvJiduTime.setText("本次考核期： " + data.getData().getCurrentSeason());
                mTvTaskMonth.setText("考核期任务");
            }
            mTvName.setText(data.getData().getName());
            mTvPosition.setText(data.getData().getPosition());
            mTvTaskResults.setText(data.getData().getCurrentTask());
            mTvTaskResultsUnfinished.setText(data.getData().getShowTask());
            // A finish tag of "1" shows the exceeded-task text. Any other value, null included,
            // shows the unfinished text, because equals is called on the literal.
            if ("1".equals(data.getData().getFinishTag())) {
                mTvTaskUnfinished.setText("已超出任务");
            } else
                mTvTaskUnfinished.setText("未完成任务");

            List<IndividualPerformanceBean.DataBean.ListBean> listBeen = feedResponse.getList();
            // A null list leaves the rows and the detail header as they were. An empty list hides
            // tv_task_detail and still clears the rows through setData.
            if (listBeen != null) {
                if (listBeen.size() == 0) {
                    mTvTaskDetail.setVisibility(View.GONE);
                } else {
                    mTvTaskDetail.setVisibility(View.VISIBLE);
                }
                // Passing type lets the adapter decide whether the rows show the work place.
                mAdapter.setData(listBeen, type);
                mTvName.setFocusable(true);
                mTvName.setFocusableInTouchMode(true);
                mTvName.requestFocus();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses the picker held by the DatePickerUtil singleton before the activity is torn
        // down.
        DatePickerUtil.getInstance().dismissDatePicker();
        super.onDestroy();
    }
}

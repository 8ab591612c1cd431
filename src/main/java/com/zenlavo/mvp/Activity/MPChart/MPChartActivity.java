/*
 * Shows a combined bar-and-line chart of performance and order counts, and lets the user switch
 * the period and the metric type. Two string tags are shared state: timeTag holds the period and
 * styleTag the performance type. Each tab click updates one tag, restyles the tabs, and asks the
 * presenter to fetch again with both tags, plus the identity card and server URL taken from the
 * launching intent. The presenter answers through setDealSuccess, which replaces the three series
 * and redraws the chart. The full-screen toggle and the back key share the same orientation logic:
 * in landscape, back returns to portrait instead of closing.
 */
package com.zenlavo.mvp.Activity.MPChart;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Utils.chart.MPChartHelper;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

public class MPChartActivity extends EduActivity<MPChartPresenter> implements IMPChartView {
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private RelativeLayout mRlYear;
    private TextView mTvYear;
    private TextView mTvYearGang;
    private RelativeLayout mRlQuarter;
    private TextView mTvQuarter;
    private TextView mTvQuarterGang;
    private RelativeLayout mRlMonth;
    private TextView mTvMonth;
    private TextView mTvMonthGang;
    private TextView mTvPerformance;
    private TextView mTvStandard;
    private TextView mTvFullScren;
    private CombinedChart combineChart;

    /**
     * The chart series are replaced as whole lists by each successful response. These empty lists
     * only serve until the first response arrives.
     */
    private List<String> xAxisValues = new ArrayList<String>();

    private List<Float> lineValues = new ArrayList<Float>();

    private List<Float> barValues = new ArrayList<Float>();
    /**
     * Sent as dateType: "0" is year, "1" is quarter and "2" is month, matching the three period
     * tab handlers. It starts at "0", so the first request from initHeadData asks for the year
     * period.
     */
    private String timeTag = "0";
    /**
     * Sent as performanceType: "0" when the performance tab is chosen, "1" when the standard tab
     * is chosen.
     */
    private String styleTag = "0";
    /**
     * Both values are read once from the launching intent's extras and reused unchanged for every
     * later request. getStringExtra gives null if an extra is absent.
     */
    private String identityCard;
    private String serverUrl;

    @Override
    public int getLayoutId() {

        return R.layout.activity_combine_chart;
    }

    @Override
    public void initView() {
        combineChart = (CombinedChart) this.findViewById(R.id.combineChart);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlYear = (RelativeLayout) findViewById(R.id.rl_year);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mTvYearGang = (TextView) findViewById(R.id.tv_year_gang);
        mRlQuarter = (RelativeLayout) findViewById(R.id.rl_quarter);
        mTvQuarter = (TextView) findViewById(R.id.tv_quarter);
        mTvQuarterGang = (TextView) findViewById(R.id.tv_quarter_gang);
        mRlMonth = (RelativeLayout) findViewById(R.id.rl_month);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mTvMonthGang = (TextView) findViewById(R.id.tv_month_gang);
        mTvPerformance = (TextView) findViewById(R.id.tv_performance);
        mTvStandard = (TextView) findViewById(R.id.tv_standard);
        mTvFullScren = (TextView) findViewById(R.id.tv_full_scren);
    }

    @Override
    protected void initHeadData() {
        identityCard = getIntent().getStringExtra("identityCard");
        serverUrl = getIntent().getStringExtra("serverUrl");
        // This first fetch needs identityCard and serverUrl, so the two intent reads above must
        // come before it.
        mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);
        mTvTitle.setText("2018业绩报表");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener for all seven views, and onClickEvent tells
        // them apart by view id.
        mLlBack.setOnClickListener(this);
        mRlYear.setOnClickListener(this);
        mRlQuarter.setOnClickListener(this);
        mRlMonth.setOnClickListener(this);
        mTvPerformance.setOnClickListener(this);
        mTvStandard.setOnClickListener(this);
        mTvFullScren.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // In portrait, back closes the screen. In landscape it only rotates back to portrait
            // and resets the toggle label to the landscape prompt, the same as onKeyDown does for
            // the hardware back key.
            case R.id.ll_back:
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    this.finish();
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mTvFullScren.setText("横屏查看");
                }

                break;
            // Each period tab follows the same order: set timeTag, clear every tab highlight with
            // allGone, show this tab's underline and colour its text, then fetch again with the
            // new period and the unchanged styleTag.
            case R.id.rl_year:
                timeTag = "0";
                allGone();
                mTvYearGang.setVisibility(View.VISIBLE);
                mTvYear.setTextColor(0xFFC20F22);
                mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);

                break;
            case R.id.rl_quarter:
                timeTag = "1";
                allGone();
                mTvQuarterGang.setVisibility(View.VISIBLE);
                mTvQuarter.setTextColor(0xFFC20F22);
                mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);

                break;
            case R.id.rl_month:
                timeTag = "2";
                allGone();
                mTvMonthGang.setVisibility(View.VISIBLE);
                mTvMonth.setTextColor(0xFFC20F22);
                mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);

                break;
            // The two metric tabs recolour each other directly instead of using allGone, and they
            // keep the current timeTag.
            case R.id.tv_performance:
                styleTag = "0";
                mTvPerformance.setTextColor(0xFFC20F22);
                mTvStandard.setTextColor(0xFF999999);
                mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);
                break;
            case R.id.tv_standard:
                styleTag = "1";
                mTvPerformance.setTextColor(0xFF999999);
                mTvStandard.setTextColor(0xFFC20F22);
                mPresenter.getChartInfo(identityCard, serverUrl, timeTag, styleTag);
                break;
            case R.id.tv_full_scren:
                // The check reads the current configuration, so the label set here names the next
                // action. Going to landscape shows "竖屏查看" (view in portrait); going back to
                // portrait restores "横屏查看" (view in landscape).
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mTvFullScren.setText("竖屏查看");
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mTvStandard.setFocusable(true);
                    mTvStandard.setFocusableInTouchMode(true);
                    mTvStandard.requestFocus();
                    mTvStandard.requestFocusFromTouch();
                } else {
                    mTvFullScren.setText("横屏查看");
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    /**
     * Resets all three period tabs to the unselected look: underline views set to GONE and text
     * set to the unselected colour. Each caller then highlights one tab, so exactly one period tab
     * stays marked.
     */
    private void allGone() {
        mTvYearGang.setVisibility(View.GONE);
        mTvQuarterGang.setVisibility(View.GONE);
        mTvMonthGang.setVisibility(View.GONE);
        mTvYear.setTextColor(0xFF999999);
        mTvQuarter.setTextColor(0xFF999999);
        mTvMonth.setTextColor(0xFF999999);
    }

    @Override
    public void setDealSuccess(ChartBean.DataBean chartBean) {
        // The response lists are taken as they are. The order-count list is drawn as the line
        // series and the performance list as the bars, with labels in the same order: "单数（个）" for
        // the line and "业绩（万元）" for the bars.
        xAxisValues = chartBean.getListX();
        lineValues = chartBean.getListOrderNum();
        barValues = chartBean.getListPerformance();
        MPChartHelper.setCombineChart(combineChart, xAxisValues, lineValues, barValues, "单数（个）", "业绩（万元）");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, so the system's default back handling does not run after
        // the custom orientation logic. Other keys are passed to the base class, and its result is
        // returned.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.finish();
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mTvFullScren.setText("横屏查看");
            }

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

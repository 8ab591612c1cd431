package com.zenlavo.mvp.Utils.chart;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.List;

/**
 * 柱状图 + 折线图
 */
public class MPChartHelper {

    /**
     * @param xAxisValues x 轴标签
     * @param lineValues  折线数据
     * @param barValues   柱状数据
     */
    public static void setCombineChart(CombinedChart combineChart, List<String> xAxisValues, List<Float> lineValues,
                                       List<Float> barValues, String lineTitle, String barTitle) {
        combineChart.setData(xAxisValues, barValues, lineValues, barTitle, lineTitle);
    }
}

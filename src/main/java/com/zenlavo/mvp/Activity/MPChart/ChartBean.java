/*
 * Holds the parsed response of the chart request: the fields inherited from BaseBean plus a data
 * payload whose three lists give the x-axis labels and the two value series plotted against them.
 * The presenter reads getData() and hands the DataBean straight to the view.
 */
package com.zenlavo.mvp.Activity.MPChart;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

public class ChartBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field stays null until it is set, for example by a response parser. Nothing here
     * defaults the lists to empty, so a missing key in the response leaves its list null.
     */
    public static class DataBean {
        private List<String> listX;
        private List<Float> listPerformance;
        private List<Float> listOrderNum;

        public List<String> getListX() {
            return listX;
        }

        public void setListX(List<String> listX) {
            this.listX = listX;
        }

        public List<Float> getListPerformance() {
            return listPerformance;
        }

        public void setListPerformance(List<Float> listPerformance) {
            this.listPerformance = listPerformance;
        }

        public List<Float> getListOrderNum() {
            return listOrderNum;
        }

        public void setListOrderNum(List<Float> listOrderNum) {
            this.listOrderNum = listOrderNum;
        }
    }
}

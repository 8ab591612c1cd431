/*
 * Binds each performance row's day and two figures to its row views, and adds the work place only
 * in mode "1". setData swaps in the list and the mode together and then refreshes, so rows are
 * always drawn in the mode their data came with. Until setData runs, type is null and rows show no
 * work place.
 */
package com.zenlavo.mvp.Activity.IndividualPerformance;

import android.content.Context;

import com.zenlavo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class IndividualPerformanceAdapter extends CommonAdapter<IndividualPerformanceBean.DataBean.ListBean> {
    private Context mContext;
    private String type;

    public IndividualPerformanceAdapter(Context context, List<IndividualPerformanceBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mContext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, IndividualPerformanceBean.DataBean.ListBean item) {
        // tv_address shows the work place only when type is "1"; otherwise it is emptied, as rows are reused.
        helper.setText(R.id.tv_address, "1".equals(type) ? item.getWorkPlace() : "");
        helper.setText(R.id.tv_data, item.getDay());
        helper.setText(R.id.tv_size, item.getGmyj());
        helper.setText(R.id.tv_standard, item.getBzyj());
    }

    public void setData(List<IndividualPerformanceBean.DataBean.ListBean> data, String type) {
        this.type = type;
        // Replaces the list reference the base adapter draws from rather than appending to it.
        this.datas = data;
        notifyDataSetChanged();
    }

}

/*
 * Supplies chat rows to a ListView through converters built by ICSBUtils and keyed by view type.
 * Each row's type string picks a converter, which provides the item layout for the recycled
 * ViewHolder and then binds the row into it. The row list is set or appended through the data
 * methods, each of which calls notifyDataSetChanged.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBConvert.BaseAdapterConvert;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBConvert.ICSBUtils;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntelligentCustomerServiceAdapter extends BaseAdapter {
    protected Context context = null;
    protected List<ICSBean> mDatas = null;
    /**
     * Maps view type to converter. Because getViewTypeCount returns the map's size, ListView needs
     * its keys to be exactly 0 through size-1, and key 0 must exist as the fallback.
     */
    private Map<Integer, BaseAdapterConvert> convert;

    public IntelligentCustomerServiceAdapter(Context context) {
        this.context = context;
        convert = ICSBUtils.addAdapterConvert(this.context);
    }

    public List<ICSBean> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // Having no list yet counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ICSBean getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return convert.size();
    }

    @Override
    public int getItemViewType(int position) {
        ICSBean message = mDatas.get(position);
        // The type string must parse as an int, or NumberFormatException is thrown. A type with no
        // converter is shown as type 0.
        int value = Integer.parseInt(message.getType());
        return convert.containsKey(value) ? value : 0;
    }
    public void clearData() {
        if (mDatas != null)
            mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(ICSBean data) {
        // Both addData overloads create the list on first use, so they work before any setData.
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addData(List<ICSBean> datas) {
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setData(List<ICSBean> datas) {
        // Keeps the caller's list itself, so later changes the caller makes to it show after the
        // next notifyDataSetChanged.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Any failure while getting or binding the holder is printed, and null is returned in
        // place of a row view.
        try {
            ViewHolder viewHolder = getViewHolder(position, convertView, parent);
            convert(position, viewHolder, getItem(position));
            return viewHolder.getConvertView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        try {
            // getItemViewType already maps unknown types to 0, so this check fails only when key 0
            // is missing; a type string that does not parse throws here and also ends up with the
            // converter-0 layout below.
            if(convert.containsKey(getItemViewType(position))) {
                int itemLayoutId = convert.get(getItemViewType(position)).getItemLayoutId();
                return ViewHolder.get(context, convertView, parent, itemLayoutId, position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 未注册的类型使用默认(0)布局
        return ViewHolder.get(context, convertView, parent,
                convert.get(0).getItemLayoutId(), position);
    }

    /**
     * A type with no converter is bound by converter 0, whose layout it has.
     */
    public void convert(int position, ViewHolder helper, ICSBean item) {
        if(convert.containsKey(getItemViewType(position))) {
            convert.get(getItemViewType(position)).convert(helper, item);
        }
    }
}

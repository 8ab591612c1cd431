// Stand-in for the com.nx.commonlibrary library: a list adapter with one row layout, bound through convert().
package com.nx.commonlibrary.BaseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    private final int itemLayoutId;

    /** A null list is taken as an empty one. */
    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(int position, ViewHolder helper, T item);

    /** Replaces the rows. */
    public void setData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** Appends the rows. */
    public void addData(List<T> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<T>();
        }
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder helper = ViewHolder.get(context, convertView, parent, itemLayoutId, position);
        convert(position, helper, getItem(position));
        return helper.getConvertView();
    }
}

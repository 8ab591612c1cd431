package com.zenlavo.mvp.Common;

import android.content.Context;
import android.view.View;

import com.zenlavo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Two-line rows (item_two_line) of a server list read with NXResponse.getListData: the value of
 * titleKey on the first line, the value of subKey on the second (none when subKey is null).
 */
public class MapListAdapter extends CommonAdapter<Map<String, String>> {
    private final String titleKey;
    private final String subKey;

    public MapListAdapter(Context context, List<Map<String, String>> datas, String titleKey, String subKey) {
        super(context, datas, R.layout.item_two_line);
        this.titleKey = titleKey;
        this.subKey = subKey;
    }

    @Override
    public void convert(int position, ViewHolder helper, Map<String, String> item) {
        helper.setText(R.id.tv_item_title, item.get(titleKey));
        helper.setText(R.id.tv_item_sub, item.get(subKey));
        helper.setVisibility(R.id.tv_item_sub, subKey == null ? View.GONE : View.VISIBLE);
    }
}

package com.zenlavo.mvp.Common;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Receives a server list (data.list), a map per row.
 */
public interface ListDataView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

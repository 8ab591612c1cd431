// Stand-in for com.nx.viewlibrary's OnRefreshListener: the callbacks of RefreshListView.
package com.nx.viewlibrary.customlistview;

import android.widget.AbsListView;

public interface OnRefreshListener {
    void onPullDownRefresh();

    void onLoadMoring();

    void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

package com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import com.zenlavo.mvp.Activity.IntelligentCustomerService.ICSBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * Row layout and binding for one view type of IntelligentCustomerServiceAdapter.
 */
public interface BaseAdapterConvert {

    int getItemLayoutId();

    void convert(ViewHolder helper, ICSBean item);
}

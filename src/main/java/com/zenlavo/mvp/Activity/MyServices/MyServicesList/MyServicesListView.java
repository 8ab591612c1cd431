package com.zenlavo.mvp.Activity.MyServices.MyServicesList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

public interface MyServicesListView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

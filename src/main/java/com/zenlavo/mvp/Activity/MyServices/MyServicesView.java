package com.zenlavo.mvp.Activity.MyServices;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

public interface MyServicesView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

package com.zenlavo.mvp.Activity.Mine.MyClient;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

public interface MyClientView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

package com.zenlavo.mvp.Activity.MyAttention;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

public interface MyAttentionView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

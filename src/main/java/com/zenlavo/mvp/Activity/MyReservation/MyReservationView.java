package com.zenlavo.mvp.Activity.MyReservation;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;
import java.util.Map;

public interface MyReservationView extends IBaseView {
    void setData(List<Map<String, String>> list);
}

/*
 * Shows the user's reservations and lets the user cancel one after a confirmation dialog. initData
 * has MyReservationPresenter load ConstantValue.mySubscribe. The list arrives in setData and fills
 * a CommonAdapter that puts productName and time on each row. Each row's cancel view opens a
 * CancelReservationDialog. Its callback calls the presenter's cancel with the row's id, and on
 * success the presenter reloads the list.
 */
package com.zenlavo.mvp.Activity.MyReservation;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Dialog.CancelReservationDialog.CancelReservationDialog;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的预约: a row per reservation; 取消 asks through CancelReservationDialog, then cancels it.
 */
public class MyReservationTabFragActivity extends EduActivity<MyReservationPresenter> implements ListDataView {

    private CommonAdapter<Map<String, String>> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        // The adapter starts with an empty ArrayList, and setData replaces it with the loaded
        // rows. Each row uses the item_reservation layout.
        adapter = new CommonAdapter<Map<String, String>>(this, new ArrayList<Map<String, String>>(), R.layout.item_reservation) {
            @Override
            public void convert(int position, ViewHolder helper, final Map<String, String> item) {
                helper.setText(R.id.tv_item_title, item.get("productName"));
                helper.setText(R.id.tv_item_sub, item.get("time"));
                helper.getView(R.id.tv_reservation_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CancelReservationDialog(MyReservationTabFragActivity.this, new CancelReservationDialog.CancelReservation() {
                            @Override
                            public void cancelReservation() {
                                // Sends this row's id to the presenter, which toasts the result
                                // and reloads the list if the server accepts.
                                mPresenter.cancel(item.get("id"));
                            }
                        }).show();
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的预约");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getLoad(ConstantValue.mySubscribe);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> list) {
        adapter.setData(list);
    }
}

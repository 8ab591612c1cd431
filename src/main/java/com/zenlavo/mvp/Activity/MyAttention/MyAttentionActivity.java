package com.zenlavo.mvp.Activity.MyAttention;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的关注: a row per followed item.
 */
public class MyAttentionActivity extends EduActivity<MyAttentionPresenter> implements MyAttentionView {

    private CommonAdapter<Map<String, String>> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        adapter = new CommonAdapter<Map<String, String>>(this, new ArrayList<Map<String, String>>(), R.layout.item_two_line) {
            @Override
            public void convert(int position, ViewHolder helper, Map<String, String> item) {
                helper.setText(R.id.tv_item_title, item.get("newsName"));
                helper.setVisibility(R.id.tv_item_sub, View.GONE);
            }
        };
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的关注");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getLoad();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> list) {
        adapter.setData(list);
    }
}

/*
 * Lists the items the user follows. initData asks the shared ListPresenter to load
 * ConstantValue.AttentionListUrl. The presenter hands the rows back through setData, which passes
 * them to a MapListAdapter that shows each row's newsName.
 */
package com.zenlavo.mvp.Activity.MyAttention;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 我的关注: a row per followed item.
 */
public class MyAttentionActivity extends EduActivity<ListPresenter> implements ListDataView {

    private MapListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        // The adapter starts with a null list and a null second key, so newsName is the only field
        // it names; setData supplies the rows later.
        adapter = new MapListAdapter(this, null, "newsName", null);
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
        // The reply goes to setData, which writes into the adapter, so initView must already have
        // created it.
        mPresenter.getLoad(ConstantValue.AttentionListUrl);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> list) {
        adapter.setData(list);
    }
}

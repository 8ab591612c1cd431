/*
 * Lists the user's clients from one ListPresenter request, showing each row's name and phone
 * values. The request sends the userPhone extra under that key, and the rows arrive in setData,
 * which hands them to the adapter. The isCheck extra chooses between single choice and no choice
 * on the list.
 */
package com.zenlavo.mvp.Activity.Mine.MyClient;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的客户: a row per client (name, phone). isCheck false leaves the rows unselectable.
 */
public class MyClientActivity extends EduActivity<ListPresenter> implements ListDataView {

    private ListView mLvList;
    private MapListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mLvList = (ListView) findViewById(R.id.lv_list);
        // Starts empty so the ListView has an adapter before the reply arrives. The two strings
        // are the map keys the adapter reads for each row.
        adapter = new MapListAdapter(this, new ArrayList<Map<String, String>>(), "name", "phone");
        mLvList.setAdapter(adapter);
        mLvList.setChoiceMode(getIntent().getBooleanExtra("isCheck", false) ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的客户");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The route, the parameter name and its value go to ListPresenter; the same presenter
        // serves GroupChatActivity with another route and key.
        mPresenter.getLoad(ConstantValue.CustomerListUrl, "userPhone", getIntent().getStringExtra("userPhone"));
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> list) {
        adapter.setData(list);
    }
}

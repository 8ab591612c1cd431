package com.zenlavo.mvp.Activity.MyServices;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.EduActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常见问题 categories; a tap opens the category's questions.
 */
public class MyServicesActivity extends EduActivity<MyServicesPresenter> implements MyServicesView {

    private ListView mLvList;
    private List<Map<String, String>> list = new ArrayList<>();
    private CommonAdapter<Map<String, String>> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mLvList = (ListView) findViewById(R.id.lv_list);
        adapter = new CommonAdapter<Map<String, String>>(this, list, R.layout.item_two_line) {
            @Override
            public void convert(int position, ViewHolder helper, Map<String, String> item) {
                helper.setText(R.id.tv_item_title, item.get("name"));
                helper.setVisibility(R.id.tv_item_sub, View.GONE);
            }
        };
        mLvList.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("常见问题");
    }

    @Override
    protected void initListener() {
        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).get("id"));
                bundle.putString("keyword", "");
                Token.IntentActivity(MyServicesActivity.this, MyServicesListActivity.class, bundle);
            }
        });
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
        this.list = list;
        adapter.setData(list);
    }
}

/*
 * Lists the questions for one category or keyword and opens the answer page for the one the user
 * taps. initData reads the id and keyword extras and passes them as name/value pairs to
 * ListPresenter.getLoad with ConstantValue.commonProblemsList. Rows come back through setData into
 * a MapListAdapter that shows each title. A tap starts MyServicesDetailsActivity with the row's
 * url under the extra key url, which that page reads to load the answer.
 */
package com.zenlavo.mvp.Activity.MyServices.MyServicesList;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The questions of a category (extra id) or of a keyword (extra keyword); a tap opens the answer
 * page.
 */
public class MyServicesListActivity extends EduActivity<ListPresenter> implements ListDataView {

    private ListView mLvList;
    private MapListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mLvList = (ListView) findViewById(R.id.lv_list);
        adapter = new MapListAdapter(this, null, "title", null);
        mLvList.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("问题列表");
    }

    @Override
    protected void initListener() {
        mLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The key must stay "url" because MyServicesDetailsActivity reads that extra by
                // default.
                bundle.putString("url", adapter.getItem(position).get("url"));
                Token.IntentActivity(MyServicesListActivity.this, MyServicesDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments after the route alternate between a name and a value: id then its value,
        // keyword then its value. getStringExtra returns null for an extra that is absent. For
        // example, if the screen is opened with only keyword set, null is passed on as the id
        // value.
        mPresenter.getLoad(ConstantValue.commonProblemsList, "id", getIntent().getStringExtra("id"), "keyword", getIntent().getStringExtra("keyword"));
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> list) {
        adapter.setData(list);
    }
}
